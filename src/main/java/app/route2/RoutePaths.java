/*
 * Activity route paths grouped by feature module in nested classes, each built as the module ROOT
 * plus a page segment; for example, LoginPaths.FORGET_PASSWORD is "/Login2/forgetPassword". All
 * values are compile-time constants, so they can appear in annotations and are inlined into
 * callers, which must be recompiled when a value changes. Paths are matched as exact,
 * case-sensitive strings, so each value must equal its target's registered path character for
 * character.
 */
package app.route2;

public class RoutePaths {
    public static class LauncherPaths {
        /**
         * LAUNCHER resolves to "/Launcher/launcher"; the root and the tail differ only in the case
         * of the first letter.
         */
        public static final String ROOT = "/Launcher";
        public static final String LAUNCHER = ROOT + "/launcher";
    }

    public static class LoginPaths {
        public static final String ROOT = "/Login2";
        public static final String LOGIN = ROOT + "/login";
        public static final String FORGET_PASSWORD = ROOT + "/forgetPassword";
        public static final String BIND_PHONE = ROOT + "/bindPhone";
    }

    public static class AreaPaths {
        public static final String ROOT = "/Area";
        public static final String SELECT_AREA = ROOT + "/select_area";
    }

    public static class ContactPaths {
        public static final String ROOT = "/Contact";
        /**
         * For example, SELECT_PERSON resolves to "/Contact/SelectPerson" and USER_DETAIL to
         * "/Contact/UserDetail".
         */
        public static final String CONTACT_LIST = ROOT + "/ContactList";
        public static final String ORG_LIST = ROOT + "/OrgList";
        public static final String SELECT_PERSON = ROOT + "/SelectPerson";
        public static final String USER_DETAIL = ROOT + "/UserDetail";
        public static final String SEARCH_CONTACT = ROOT + "/SearchContact";
    }

    public static class MainPaths {
        /**
         * MainPaths and MePaths both define SETTING_ACTIVITY and REMIND_ACTIVITY with the same
         * tails, but their roots give distinct paths, such as "/Main/SettingActivity" and
         * "/Me/SettingActivity".
         */
        public static final String ROOT = "/Main";
        public static final String MAIN_ACTIVITY = ROOT + "/MainActivity";
        public static final String GUEST_MODE_DIALOG_ACTIVITY = ROOT + "/GuestModeDialogActivity";

        public static final String SETTING_ACTIVITY = ROOT + "/SettingActivity";
        public static final String REMIND_ACTIVITY = ROOT + "/RemindActivity";
        public static final String MULTI_LIST_TEST_ACTIVITY = ROOT + "/MultiListTestActivity";
        public static final String MAIN_COMPONENT_ACTIVITY = ROOT + "/MainComponentActivity";
        public static final String STAGE_SELECT_ACTIVITY = ROOT + "/StageSelectActivity";
        public static final String SELECT_GRADE_ACTIVITY = ROOT + "/SelectGradeActivity";
    }


    public static class ChatPaths {
        public static final String ROOT = "/Chat";
        public static final String CHAT_ACTIVITY = ROOT + "/ChatActivity";
    }


    public static class MePaths {
        public static final String ROOT = "/Me";
        public static final String SETTING_ACTIVITY = ROOT + "/SettingActivity";
        public static final String REMIND_ACTIVITY = ROOT + "/RemindActivity";

        //账户安全界面
        public static final String ACCOUNT_SECURITY_ACTIVITY = ROOT + "/AccountSecurityActivity";

        public static final String SETTING_ABOUT_ACTIVITY = ROOT + "/SettingAboutActivity";

        public static final String SETTING_PERMISSION_ACTIVITY = ROOT + "/SettingPermissionActivity";
        public static final String FOLLOW_OFFICIAL_ACCOUNT = ROOT + "/followOfficialAccount";

        //跳转电子学生卡界面
        public static final String ELECTRIC_STUDENT_CARD_ACTIVITY = ROOT + "/ElectricStudentCardActivity";

    }

    public static class RnPaths {
        public static final String ROOT = "/RN";
        /**
         * Distinct from MainPaths.MAIN_ACTIVITY, because this one resolves to "/RN/MainActivity".
         */
        public static final String MAIN_ACTIVITY = ROOT + "/MainActivity";
        public static final String BUZ1_ACTIVITY = ROOT + "/Buz1Activity";
        public static final String PERSON_INFO_ACTIVITY = ROOT + "/PersonInfoActivity";
        public static final String BUZ5_ACTIVITY = ROOT + "/Buz5Activity";

        public static final String BUZ4_ACTIVITY = ROOT + "/Buz4Activity";
    }

    public static class ScanCodePaths {
        /**
         * Upper-case root; since matching is case-sensitive, "/SCANCODE/ZbarActivity" and
         * "/ScanCode/ZbarActivity" would be different paths.
         */
        public static final String ROOT = "/SCANCODE";
        public static final String ZBAR_ACTIVITY = ROOT + "/ZbarActivity";
    }


    public static class NotifyPaths {
        /**
         * Also an upper-case root, giving paths such as "/NOTIFY/PublishNotifyActivity".
         */
        public static final String ROOT = "/NOTIFY";
        public static final String NOTIFY_ACTIVITY = ROOT + "/NotifyActivity";
        public static final String PUBLISH_NOTIFY_ACTIVITY = ROOT + "/PublishNotifyActivity";

        public static final String NOTIFY_MOULD_ACTIVITY = ROOT + "/NotifyMouldActivity";
        public static final String NOTIFY_RECEIVER_LIST_ACTIVITY = ROOT + "/NotifyReceiverListActivity";


        public static final String PERFORM_SEND_ACTIVITY = ROOT + "/PerformSendActivity";
    }


    public static class MessagePaths {
        /**
         * Resolves MESSAGE_CENTER_ACTIVITY to "/MESSAGE/MessageCenterActivity", with the root in
         * upper case.
         */
        public static final String ROOT = "/MESSAGE";
        public static final String MESSAGE_CENTER_ACTIVITY = ROOT + "/MessageCenterActivity";
    }


    public static class WebPaths {

        public static final String ROOT = "/Web";
        /**
         * Web routes use lower-case tails: COMMON is "/Web/common" and H5 is "/Web/h5".
         */
        public static final String COMMON = ROOT + "/common";
        public static final String VIDEO = ROOT + "/video";
        public static final String H5 = ROOT + "/h5";
        public static final String NATIVE = ROOT + "/native";
        public static final String AUDIO = ROOT + "/audio";
    }


    public static class MediaPaths {
        public static final String ROOT = "/Media";
        /**
         * PVIDEO and TVIDEO differ only in their first letter: "/Media/pvideo" and
         * "/Media/tvideo".
         */
        public static final String PVIDEO = ROOT + "/pvideo";

        public static final String TVIDEO = ROOT + "/tvideo";
    }

    public static class HealthPaths {

        public static final String ROOT = "/Health";
        public static final String TEMPERATURE = ROOT + "/temperature";
    }


    public static class EsCardPaths {

        public static final String ROOT = "/EsCard";
        /**
         * Shares its tail with MePaths.ELECTRIC_STUDENT_CARD_ACTIVITY but resolves to
         * "/EsCard/ElectricStudentCardActivity", which is a separate route.
         */
        public static final String ELECTRIC_STUDENT_CARD_ACTIVITY = ROOT + "/ElectricStudentCardActivity";
        public static final String BIND_STUDENT_CARD_ACTIVITY = ROOT + "/BindStudentCardActivity";
        public static final String PARENT_MSG_ACTIVITY = ROOT + "/ParentMsgActivity";
    }


    public static class HelpPaths {

        public static final String ROOT = "/Help";
        public static final String REPAIR_TOOLS_ACTIVITY = ROOT + "/RepairToolsActivity";
        public static final String NETWORK_CHECK_ACTIVITY = ROOT + "/NetworkCheckActivity";
    }


    public static class CallPaths {
        //呼叫ROOT
        public static final String ROOT = "/Call";
        /**
         * Full paths are "/Call/RTCCallListActivity" and "/Call/CalledRTCActivity".
         */
        public static final String RTC_CALL_LIST_ACTIVITY = ROOT + "/RTCCallListActivity";
        public static final String CALLED_RTC_ACTIVITY = ROOT + "/CalledRTCActivity";
    }

    public static class AppPaths{

        /**
         * Holds only the root "/App"; no page path is defined under it.
         */
        public static final String ROOT = "/App";
    }
}
