/*
 * Holds, as interface string constants, the keys under which the app's saved flags, settings and
 * user data are written and read back; the interface note names SPUtils as the store. Only each
 * string's value reaches storage, so renaming a constant keeps saved data reachable, while editing
 * a string leaves anything saved under the old key unread. Values need not match constant names:
 * SP_USER_STAGE_GRADE_TERM_CODE is stored as sp_user_stage_grede_term_code, USERD_TIME_REMIND as
 * time_remind_lenth, and SP_TODAY_PDGRANT_DIALOG_TIME as sp_pdgrant_dialog_time. Any two keys must
 * keep distinct values, or their entries overwrite each other.
 */
package com.valrivel.lib_base.global;

/**
 * @decrpitption    用于SPUtils保存的数据的key
 *
 */
public interface SPKeyGlobal {

    /**
     * 记录用户首次使用App状态  true  不是首次  false 第一次
     */
    String SP_FIRST_USE = "sp_first_use";

    /**
     * 登录信息
     */
    String USER_INFO = "user_info";

    /**
     * 详细信息
     */
    String USER_DETAIL_INFO = "user_detail_info";

    /**
     * 年级学科信息
     */
    String USER_GRADE_INFO = "user_grade_info";

    /**
     * 年级学科是否已选标记
     */
    String SP_USER_GRADE_INFO_SELECTED = "sp_user_grade_info_selected";

    /**
     * 账号
     */
    String USER_ACCOUNT = "user_account";

    /**
     * 用户学段是否 已经被选择
     */
    String SP_USER_STAGE_SELECTED = "sp_user_stage_selected";

    /**
     * 用户选择的 学段Code
     */
    String SP_USER_STAGE_GRADE_TERM_CODE = "sp_user_stage_grede_term_code";

    /**
     * 用户选择的 当前学段Code
     */
    String SP_USER_STAGE_TERM_CODE = "sp_user_stage_term_code";

    /**
     * 是否注册成功
     */
    String SP_REGISTER_SUCCESS = "sp_register_success";

    /**
     * 所有年级
     */
    String SP_ALL_STAGE_INFO = "sp_all_stage_info";

    /**
     * 每个学段的 所有学科信息  录播 精品课禁止字段被选择
     */
    String SP_BIZPOP_ALL_DATA = "sp_bizpop_ALL_data";

    /**
     * 支持拍照搜题机型
     */
    String SP_BIZPOP_HOST_DATA = "sp_bizpop_host_data";

    /**
     * deviceId
     */
    String SP_DEVICE_ID = "sp_device_id";

    /**
     * 龙抬头接入 年级
     */
    String SP_EDUYEARS_LIUSAN_DATA = "sp_eduyears_liusan_data";

    /**
     * 龙抬头接入 年级
     */
    String SP_EDUYEARS_WUSI_DATA = "sp_eduyears_wusi_data";

    /**
     * 新增的手机域名详细信息
     */
    String SP_DOMAIN_DETAIL = "sp_domain_detail";

    /**
     * 域名临时存储信息
     */
    String SP_DOMAIN_DETAIL_TEMPORARY = "sp_domain_detail_temporary";

    /**
     * 记录当前选中的 环境
     */
    String SP_DOMAIN_SELECT = "sp_domain_select";

    /**
     * 是否进入调试模式
     */
    String SP_DOMAIN_DEBUG_MODE = "sp_domain_debug_mode";

    /**
     * 上welogcomm管理Token
     */
    String SP_LOG_FILE_TOKEN = "sp_log_file_token";

    /**
     * 上welogcomm上最新的一个管理Token的返回
     */
    String SP_LAST_UPLOAD_LOG_RCODE = "sp_last_upload_log_rcode";

    /**
     * 上welogcomm上最新的一个管理Token的成功的响应时间
     */
    String SP_LAST_UPLOAD_LOG_TIME = "sp_last_upload_log_time";

    /**
     * 用户同意的隐私政策版本
     */
    String USER_PRIVACY_VERSION = "user_privacy_version";

    /**
     * vip信息
     */
    String USER_VIP_INFO = "user_vip_info";

    /**
     * 应用启动时间
     */
    String SP_APP_START_TIME = "sp_app_start_time";

    /**
     * 今日是否弹出过学习小助手
     */
    String SP_TODAY_CHAT_NUM = "sp_today_chat_num";

    /**
     * 上次点击跑马灯时间
     */
    String SP_TODAY_MARQUEE_TIME = "sp_today_marquee_time";

    /**
     * 上次启动授权时间
     */
    String SP_TODAY_PDGRANT_DIALOG_TIME = "sp_pdgrant_dialog_time";



    /**
     * 用户计时提醒（使用时长）
     */
    String USERD_TIME_REMIND = "time_remind_lenth";

    /**
     * 推送设置铃声开关
     */
    String PUSH_RING_SWITH = "push_ring_swith";
    /**
     * This is the only key here without a note of its own. Its stored string is
     * is_screen_health_light, so a hand-written lookup must match that value rather than the
     * constant's name.
     */
    String IS_SET_HEALTH_LIGHT = "is_screen_health_light";

    /**
     * 推送设置振动开关
     */
    String PUSH_VIBRATION_SWITH = "push_vibration_swith";

    /**
     * 开启apm工具的关闭 类选择重定向
     */
    String SP_APM_TOOLS_OPENED = "sp_apm_tools_opened";

    /**
     * 播放移动网络提示
     */
    String SETTING_MOBILE_PLAY_SWITCH = "setting_mobile_play_switch";

    /**
     * 推送设置通知开关
     */
    String PUSH_NOTIFY_SWITH = "push_notify_swith";

    /**
     * WebKernelSystem
     */
    String SP_WEB_KERNEL_SWITCH_SYSTEM = "sp_web_kernel_switch_system";


}
