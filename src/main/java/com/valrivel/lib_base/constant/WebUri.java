/*
 * Constant catalogue of web page routes and document paths. Shared entries sit at the top level,
 * and role-specific ones sit in the nested PARENT and TEACHER interfaces, which reuse member names
 * so one name yields the parent or teacher variant. Most routes use custom schemes: vcom-area with
 * host portal_url, or vcom-center with host center_url. Protocol entries are bare paths. The
 * WeChat bind entries carry %1$s and %2$s slots for String.format, filled with the access token
 * and then the open id.
 */
package com.valrivel.lib_base.constant;

/**
 * Interface fields are implicitly public static final, so every entry here is a compile-time
 * constant referenced as, for example, WebUri.PARENT.URL_HOME_PAGE.
 */
public interface WebUri {
  /** -----------  通用 start  ----------- */

  /**
   * URL 个人中心-隐私保护协议
   */
  String URL_USER_PRIVACY_CONTENT = "http://content.example/A01/A01043/A01043015/list.json";

  /**
   * 注销账号页面 已登录
   */
  String URL_USER_ACCOUNT_CANCEL = "vcom-area://portal_url/ucsui/usercentermobile/cancelAccount";
  /**
   * 邀请码
   */
  String URL_INVITE = "vcom-area://portal_url/ucsui/usercentermobile/myClassManagement/myClass/myClassQr";
  /**
   * 学校二维码
   */
  String URL_SCHOOL_QRCODE = "vcom-area://portal_url/ucsui/usercentermobile/mySchool/mySchoolQr";
  /**
   * 在线帮助
   */
  String URL_UXIN_HELP_ONLINE = "https://cschat.antcloud.com.cn/index.htm?tntInstId=YOUR_TENANT_ID&scene=YOUR_SCENE_ID";
  /**
   * 学生班牌帮助
   */
  String URL_STUDY_CARD_HELP = "vcom-area://portal_url/ucsui/usercentermobile/studentCardManagement/modules/studentCardHelp";
  /**
   * 学生电子班牌
   */
  String URL_ES_CARD_HELP = "vcom-area://portal_url/ucsui/usercentermobile/studentCardManagement/modules/studentElectronHelp";

  /** -----------  通用 end  ----------- */

  /** -----------  家长 start  ----------- */
  interface PARENT {

    /**
     * 忘记密码
     */
    String URL_FORGET_PASSWORD = "vcom-center://center_url/ucsui/usercentermobilecn/changeMPNumps";
    /**
     * 手机号注册
     */
    String URL_PHONE_REGISTER = "vcom-center://center_url/ucsui/usercentermobilecn/parentManagement/studentParentRegistration";
    /**
     * 完善用户信息
     */
    String URL_PERFECT_USER_INFO = "vcom-area://portal_url/ucsui/usercentermobile/parentManagement/parentJoinClass/parentJoinClass";
    /**
     * 用户首页路由
     */
    String URL_HOME_PAGE = "vcom-area://portal_url/nrmsui/resourceapl/student";
    /**
     * 作业主页路由
     */
    String URL_HOMEWORK_MAIN = "vcom-area://portal_url/sui/tqms/student_mobile_home/v1";
    /**
     * 个人信息查看
     */
    String URL_USER_INFO_STUDENT =
        "vcom-area://portal_url/ucsui/usercentermobile/myInfo/student";
    /**
     * The parent's own info page; it differs from URL_USER_INFO_STUDENT only in the last path
     * segment.
     */
    String URL_USER_INFO_PARENT =
        "vcom-area://portal_url/ucsui/usercentermobile/myInfo/parent";

    //绑定手机的适配
    String URL_USER_CHANGE_PHONE =
        "vcom-area://portal_url/ucsui/usercentermobile/parentManagement/bindPhone";

    /**
     * URL 个人中心-用户协议
     */
    String URL_USER_SERVICE_PROTOCOL = "/A01/protect/new/yxgsservice.html";
    /**
     * Like the service protocol entry above, this has no scheme or host, so a caller must add a
     * base before loading it; TEACHER has a matching member with a different file name.
     */
    String URL_USER_PRIVATE_PROTOCOL = "/A01/protect/new/yxgspravite.html";
    /**
     * Child privacy document path, parallel to TEACHER.URL_USER_CHILD_PRIVATE_PROTOCOL.
     */
    String URL_USER_CHILD_PRIVATE_PROTOCOL = "/A01/protect/new/yxgsetpravite.html";

    /**
     * URL 个人中心-智能硬件
     */

    String URL_ESCARD_CONTRACT = "vcom-area://portal_url/ucsui/usercentermobile/parentManagement/contacts/parentContacts";
    /**
     * Lives under studentCardManagement, while the contacts route above lives under
     * parentManagement.
     */
    String URL_ESCARD_PHONE = "vcom-area://portal_url/ucsui/usercentermobile/studentCardManagement/modules/studentbindPhone";
    /**
     * SOS settings route under parentManagement.
     */
    String URL_ESCARD_SOS = "vcom-area://portal_url/ucsui/usercentermobile/parentManagement/sos/parentSOS";
    /**
     * Family number setting route under studentCardManagement.
     */
    String URL_ESCARD_FAMILYNO = "vcom-area://portal_url/ucsui/usercentermobile/studentCardManagement/modules/familyNumberSet";

    /**
     * 学科能力
     */
    String URL_UBER_MAIN = "vcom-area://portal_url/ui/sboc/mobile/v1/eval/student/integral";

    /**
     * 用户微信绑定路由
     */
    String URL_WECHAT_BIND
        = "vcom-center://center_url/ucsui/usercentermobilecn/weChatBind/parent?accessTokenWeixin=%1$s&openIdWeixin=%2$s";
    /**
     * 我的订单路由
     */
    String URL_MYORDER = "vcom-area://portal_url/mobparty/myOrder";
    /**
     * 会员中心路由
     */
    String URL_VIPLIST = "vcom-area://portal_url/mobparty/vipList";
  }
  /** -----------  家长 end  ----------- */

  /** -----------  老师 start  ----------- */
  interface TEACHER {
    /**
     * 忘记密码
     */
    String URL_FORGET_PASSWORD = "vcom-center://center_url/ucsui/usercentermobilecn/changeMPNum";
    /**
     * 手机号注册
     */
    String URL_PHONE_REGISTER = "vcom-center://center_url/ucsui/usercentermobilecn/teacherManagement/teacherRegistration";

    /**
     * 完善用户信息
     */
    String URL_PERFECT_USER_INFO = "vcom-area://portal_url/ucsui/usercentermobile/teacherManagement/teacherJoinClass/teacherJoinClass";

    /**
     * 用户首页路由
     */
    String URL_HOME_PAGE = "vcom-area://portal_url/sui/nrms/teacher_mobile_home";

    /**
     * Teacher-only entry with no PARENT counterpart; it shares the nrmsui/resourceapl prefix of
     * PARENT.URL_HOME_PAGE, not the sui/nrms path of TEACHER.URL_HOME_PAGE.
     */
    String URL_HOME_LITERACY_DEVELOP = "vcom-area://portal_url/nrmsui/resourceapl/mobile/attainmentExpand";

    /**
     * 作业主页路由
     */
    String URL_HOMEWORK_MAIN = "vcom-area://portal_url/sui/tqms/teacher_mobile_home/v1";
    /**
     * 个人信息查看
     */
    String URL_USER_INFO_TEACHER =
        "vcom-area://portal_url/ucsui/usercentermobile/myInfo/teacher";

    //绑定手机的适配
    String URL_USER_CHANGE_PHONE =
        "vcom-area://portal_url/ucsui/usercentermobile/teacherManagement/bindPhoneT";

    /**
     * 学科能力
     */
    String URL_UBER_MAIN = "vcom-area://portal_url/ub_mobile_ui/";

    /**
     * 用户微信绑定路由
     */
    String URL_WECHAT_BIND
        = "vcom-center://center_url/ucsui/usercentermobilecn/weChatBind/teacher?accessTokenWeixin=%1$s&openIdWeixin=%2$s";

    /**
     * URL 个人中心-用户协议
     */
    String URL_USER_SERVICE_PROTOCOL = "/A01/protect/new/service.html";
    /**
     * Teacher privacy document path, a bare path like the service protocol entry above.
     */
    String URL_USER_PRIVATE_PROTOCOL = "/A01/protect/new/pravite.html";
    /**
     * Teacher child privacy document path; it mirrors PARENT.URL_USER_CHILD_PRIVATE_PROTOCOL under
     * the same directory.
     */
    String URL_USER_CHILD_PRIVATE_PROTOCOL = "/A01/protect/new/etpravite.html";
  }
  /** -----------  老师 end  ----------- */
}
