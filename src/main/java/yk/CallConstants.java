package yk;

/**
 * The call module's keys and the RTC parameters the backend signs for this user (sig, app id,
 * key), written by CallWebSocketService and CalledViewModel and read by the call screen. The code
 * also named it config.CallConfig, config.RtcConfig and constants.RtcConstants.
 */
public class CallConstants {
    public static String userSig;
    public static int sdkAppId;
    public static String secretKey;

    // socket message data and the call screen's extras
    public static final String KEY_TYPE = "type";
    public static final String KEY_STATUS = "status";
    public static final String RESULT_CODE_KEY = KEY_STATUS;
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_USER_INFO = "account_info";
    public static final String KEY_ROOM_TOKEN = "room_token";
    public static final String KEY_PUSH_PAYLOAD = "payload";
    public static final String KEY_GROUP_ID = "group_id";
    public static final String EXTRA_GROUP_ID = KEY_GROUP_ID;
    public static final String KEY_CALLER_ID = "caller_id";
    public static final String KEY_CALLER_AVATAR = "caller_avatar";
    /** 0 video, any other value audio only. */
    public static final String KEY_CALL_MODE = "call_mode";
    public static final String EXTRA_CALL_TYPE = KEY_CALL_MODE;
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_CALL_SOURCE = "call_source";

    /** Preference holding the id whose call minutes are asked when the school's answer is "-". */
    public static final String DURATION_KEY = "call_duration_id";
    /** The type asked for with the school's RTC parameters. */
    public static final String DEFAULT_TYPE = "1";
}
