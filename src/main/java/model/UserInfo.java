package model;

/**
 * The push client's user, saved by the main process (MMKV "push_user_key"): the WebSocket address
 * (must start with "ws"), the account, the device id, type and JWT, and the client login time.
 */
public class UserInfo {
    public String url;
    public String account;
    public String deviceId;
    public String token;
    public String deviceType;
    public String loginTime;

    public String getUrl() {
        return url;
    }

    public String getAccount() {
        return account;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getToken() {
        return token;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getLoginTime() {
        return loginTime;
    }
}
