package com.valrivel.umeng;

public final class R {
    public R() {
    }

    public final static class color {
        public static final int emui_color_gray_1 = 2131034430;
        public static final int emui_color_gray_10 = 2131034431;
        public static final int emui_color_gray_7 = 2131034432;
        public static final int upsdk_color_gray_1 = 2131034707;
        public static final int upsdk_color_gray_10 = 2131034708;
        public static final int upsdk_color_gray_7 = 2131034709;

        public color() {
        }
    }

    public final static class dimen {
        public static final int upsdk_margin_l = 2131100166;
        public static final int upsdk_margin_m = 2131100167;
        public static final int upsdk_margin_xs = 2131100168;
        public static final int upsdk_master_body_2 = 2131100169;
        public static final int upsdk_master_subtitle = 2131100170;

        public dimen() {
        }
    }

    public final static class drawable {
        public static final int umeng_socialize_back_icon = 2131165843;
        public static final int umeng_socialize_btn_bg = 2131165844;
        public static final int umeng_socialize_copy = 2131165845;
        public static final int umeng_socialize_copyurl = 2131165846;
        public static final int umeng_socialize_delete = 2131165847;
        public static final int umeng_socialize_ding = 2131165848;
        public static final int umeng_socialize_edit_bg = 2131165849;
        public static final int umeng_socialize_fav = 2131165850;
        public static final int umeng_socialize_menu_default = 2131165851;
        public static final int umeng_socialize_more = 2131165852;
        public static final int umeng_socialize_qq = 2131165853;
        public static final int umeng_socialize_qzone = 2131165854;
        public static final int umeng_socialize_share_music = 2131165855;
        public static final int umeng_socialize_share_video = 2131165856;
        public static final int umeng_socialize_share_web = 2131165857;
        public static final int umeng_socialize_sina = 2131165858;
        public static final int umeng_socialize_wechat = 2131165859;
        public static final int umeng_socialize_wxcircle = 2131165860;
        public static final int umeng_union_close = 2131165861;
        public static final int umeng_union_close2 = 2131165862;
        public static final int umeng_union_floating_admark = 2131165863;
        public static final int umeng_union_floating_close = 2131165864;
        public static final int umeng_union_mark = 2131165865;
        public static final int umeng_union_mark2 = 2131165866;
        public static final int upsdk_cancel_bg = 2131165867;
        public static final int upsdk_cancel_normal = 2131165868;
        public static final int upsdk_cancel_pressed_bg = 2131165869;
        public static final int upsdk_third_download_bg = 2131165870;

        public drawable() {
        }
    }

    public final static class id {
        public static final int action = 2131230796;
        public static final int allsize_textview = 2131230825;
        public static final int appsize_textview = 2131230835;
        public static final int cancel_bg = 2131230932;
        public static final int cancel_imageview = 2131230934;
        public static final int content_layout = 2131230981;
        public static final int content_textview = 2131230982;
        public static final int divider = 2131231048;
        public static final int download_info_progress = 2131231053;
        public static final int enable_service_text = 2131231073;
        public static final int hms_message_text = 2131231144;
        public static final int hms_progress_bar = 2131231145;
        public static final int hms_progress_text = 2131231146;
        public static final int name_layout = 2131231465;
        public static final int name_textview = 2131231466;
        public static final int notification_bar_image = 2131231490;
        public static final int progress_bar_parent = 2131231537;
        public static final int root = 2131231614;
        public static final int scroll_layout = 2131231692;
        public static final int size_layout = 2131231725;
        public static final int socialize_image_view = 2131231734;
        public static final int socialize_text_view = 2131231735;
        public static final int third_app_dl_progress_text = 2131231830;
        public static final int third_app_dl_progressbar = 2131231831;
        public static final int third_app_warn_text = 2131231832;
        public static final int tv = 2131231882;
        public static final int u_push_notification_banner_image = 2131232023;
        public static final int u_push_notification_content = 2131232024;
        public static final int u_push_notification_icon = 2131232025;
        public static final int u_push_notification_title = 2131232026;
        public static final int u_push_notification_top = 2131232027;
        public static final int umeng_ad_close = 2131232032;
        public static final int umeng_ad_floataction_layout = 2131232033;
        public static final int umeng_ad_img = 2131232034;
        public static final int umeng_ad_mark = 2131232035;
        public static final int umeng_back = 2131232036;
        public static final int umeng_del = 2131232037;
        public static final int umeng_image_edge = 2131232038;
        public static final int umeng_share_btn = 2131232039;
        public static final int umeng_share_icon = 2131232040;
        public static final int umeng_socialize_follow = 2131232041;
        public static final int umeng_socialize_follow_check = 2131232042;
        public static final int umeng_socialize_share_bottom_area = 2131232043;
        public static final int umeng_socialize_share_edittext = 2131232044;
        public static final int umeng_socialize_share_titlebar = 2131232045;
        public static final int umeng_socialize_share_word_num = 2131232046;
        public static final int umeng_socialize_titlebar = 2131232047;
        public static final int umeng_title = 2131232048;
        public static final int umeng_web_title = 2131232049;
        public static final int version_layout = 2131232070;
        public static final int version_textview = 2131232071;
        public static final int webView = 2131232100;

        public id() {
        }
    }

    public final static class layout {
        public static final int activity_endisable_service = 2131427378;
        public static final int hms_download_progress = 2131427499;
        public static final int hwpush_trans_activity = 2131427500;
        public static final int mfr_message_layout = 2131427584;
        public static final int socialize_share_menu_item = 2131427686;
        public static final int umeng_floataction_layout = 2131427718;
        public static final int umeng_socialize_oauth_dialog = 2131427719;
        public static final int umeng_socialize_share = 2131427720;
        public static final int upsdk_app_dl_progress_dialog = 2131427721;
        public static final int upsdk_ota_update_view = 2131427722;
        public static final int upush_bar_image_notification = 2131427723;
        public static final int upush_notification_banner = 2131427724;

        public layout() {
        }
    }

    public final static class string {
        public static final int ag_sdk_cbg_root = 2131820571;
        public static final int app_name = 2131820638;
        public static final int hms_abort = 2131820739;
        public static final int hms_abort_message = 2131820740;
        public static final int hms_bindfaildlg_message = 2131820741;
        public static final int hms_bindfaildlg_title = 2131820742;
        public static final int hms_cancel = 2131820743;
        public static final int hms_cancel_after_cancel = 2131820744;
        public static final int hms_cancel_install_message = 2131820745;
        public static final int hms_check_failure = 2131820746;
        public static final int hms_checking = 2131820747;
        public static final int hms_confirm = 2131820748;
        public static final int hms_download_failure = 2131820749;
        public static final int hms_download_no_space = 2131820750;
        public static final int hms_download_retry = 2131820751;
        public static final int hms_downloading_loading = 2131820752;
        public static final int hms_install = 2131820753;
        public static final int hms_install_after_cancel = 2131820754;
        public static final int hms_install_message = 2131820755;
        public static final int hms_is_spoof = 2131820756;
        public static final int hms_push_channel = 2131820757;
        public static final int hms_push_google = 2131820758;
        public static final int hms_push_vmall = 2131820759;
        public static final int hms_retry = 2131820760;
        public static final int hms_spoof_hints = 2131820761;
        public static final int hms_update = 2131820762;
        public static final int hms_update_continue = 2131820763;
        public static final int hms_update_message = 2131820764;
        public static final int hms_update_message_new = 2131820765;
        public static final int hms_update_nettype = 2131820766;
        public static final int hms_update_title = 2131820767;
        public static final int push_cat_body = 2131821088;
        public static final int push_cat_head = 2131821089;
        public static final int system_default_channel = 2131821160;
        public static final int umeng_socialize_sharetodouban = 2131821179;
        public static final int umeng_socialize_sharetolinkin = 2131821180;
        public static final int umeng_socialize_sharetorenren = 2131821181;
        public static final int umeng_socialize_sharetosina = 2131821182;
        public static final int umeng_socialize_sharetotencent = 2131821183;
        public static final int umeng_socialize_sharetotwitter = 2131821184;
        public static final int upsdk_app_download_info_new = 2131821185;
        public static final int upsdk_app_download_installing = 2131821186;
        public static final int upsdk_app_size = 2131821187;
        public static final int upsdk_app_version = 2131821188;
        public static final int upsdk_appstore_install = 2131821189;
        public static final int upsdk_cancel = 2131821190;
        public static final int upsdk_checking_update_prompt = 2131821191;
        public static final int upsdk_choice_update = 2131821192;
        public static final int upsdk_detail = 2131821193;
        public static final int upsdk_getting_message_fail_prompt_toast = 2131821194;
        public static final int upsdk_mobile_dld_warn = 2131821195;
        public static final int upsdk_no_available_network_prompt_toast = 2131821196;
        public static final int upsdk_ota_app_name = 2131821197;
        public static final int upsdk_ota_cancel = 2131821198;
        public static final int upsdk_ota_force_cancel_new = 2131821199;
        public static final int upsdk_ota_notify_updatebtn = 2131821200;
        public static final int upsdk_ota_title = 2131821201;
        public static final int upsdk_storage_utils = 2131821202;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131821203;
        public static final int upsdk_third_app_dl_install_failed = 2131821204;
        public static final int upsdk_third_app_dl_sure_cancel_download = 2131821205;
        public static final int upsdk_update_check_no_new_version = 2131821206;

        public string() {
        }
    }

    public final static class style {
        public static final int Base_Translucent = 2131886315;
        public static final int Theme_UMDefault = 2131886629;
        public static final int umeng_socialize_popup_dialog = 2131886905;

        public style() {
        }
    }
}
