package com.valrivel.lib_base.global;

/**
 * @decrpitption    livebug消息总线KEY值
 *
 */
public interface LiveBusKeyGlobal {

    /**
     * 刷新主页面数据
     */
    String LB_KEY_HOME_FRAGMENT = "lb_key_home_fragment";

    /**
     * 自动登录
     */
    String LB_KEY_AUTO_LOGIN = "lb_key_auto_login";

    /**
     * 重新认证   token失效时
     */
    String LB_KEY_RE_AUTH = "lb_key_re_auth";

    /**
     * 学段  学期 信息
     */
    String LB_KEY_STAGE_INFO = "lb_key_stage_info";

    /**
     * 广告信息获取
     */
    String LB_KEY_BIZPOP = "lb_key_bizpop";

    /**
     * 学霸卡领取
     */
    String LB_KEY_UBER_GET = "lb_key_uber_get";

    /**
     * 选择学霸卡学科
     */
    String LB_KEY_UBER_SELECT_GRADE = "lb_key_uber_select_grade";

    /**
     * 区域选择
     */
    String LB_KEY_TO_SELECTAREA = "lb_key_selectarea";

    /**
     * 账号信息
     */
    String LB_KEY_USER_DETAIL_INFO = "lb_key_user_detail_info";

    /**
     * 支付
     */
    String LB_KEY_PAY_RESP = "lb_key_pay_resp";

    /**
     * 获取积分信息livebus
     */
    String LB_KEY_SCORE_GET = "lb_key_score_get";

    /**
     * 绑卡livebus
     */
    String LB_KEY_BIND_CARD = "lb_key_bind_card";

    /**
     * 学霸卡签到livebus
     */
    String LB_KEY_UBER_SIGN_STATUS_GET = "lb_key_uber_status_get";

    /**
     * 学霸卡累计签到次数livebus
     */
    String LB_KEY_UBER_SIGN_COUNT_GET = "lb_key_uber_sign_count_get";

    /**
     * 学霸卡切换学科
     */
    String LB_KEY_PROD_SUITES_STATE_USER = "lb_key_prod_suites_state_user";

    /**
     * 滑动认证 成功
     */
    String LB_KEY_CAPTCHASLIDERVERIFY_SUCCESS = "lb_key_captchasliderverify_success";

    /**
     * 滑动认证  返回码
     */
    String LB_KEY_SLIDER_RESP = "lb_key_slider_resp";

    /**
     * 版本更新
     */
    String LB_KEY_VERSION_INFO = "lb_key_version_info";


    /**
     * 告刷新token
     */
    String LB_KEY_REFRESH_TOKEN = "lb_key_refresh_token";

    /**
     * 刷新启动授权弹框
     */
    String LB_KEY_REFRESH_PDGRANT = "lb_key_refresh_pdgrant";

    /**
     * 选择班级更新学段、学期
     */
    String LB_KEY_USER_CHILDREN_INFO = "lb_key_user_children_info";

    /**
     * 切换角色
     */
    String LB_KEY_USER_SWITCH_ROLE = "lb_key_user_switch_role";

    /**
     * 个人中心ui改变
     */
    String LB_KEY_UI_CONFIG_ME_CHANGE = "lb_key_ui_config_me_change";

    /**
     * 好地学习切换（优学、习家长）ui改变
     */
    String LB_KEY_UI_CONFIG_HDXX_CHANGE = "lb_key_ui_config_hdxx_change";

    /**
     * 刷新启动授权
     */
    String LB_KEY_PLATFORM_CODE = "lb_key_platform_code";


}
