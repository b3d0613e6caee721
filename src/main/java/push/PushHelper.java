package push;

import android.content.Context;
import android.content.Intent;

import com.valrivel.lanvavan.service.KeepAliveService;
import com.valrivel.lanvavan.service.PushService;
import com.valrivel.lib_base.bean.Domain;

import app.push.ConnectionApi;
import app.push.UserApi;
import lanvavan.ServiceStarter;
import model.UserInfo;

/**
 * The app's push side of a logout: the push connection forgets the user who logs out, so that
 * the user's messages stop reaching this device (the socket is closed) and no more heartbeats or
 * replies are sent for them, and the push service and its keep-alive stop. The next login stores
 * its user again and starts them (register).
 */
public final class PushHelper {
    private static final PushHelper INSTANCE = new PushHelper();

    private PushHelper() {
    }

    public static PushHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The login's side: the push client keeps the user who logged in (the area's long-connection
     * address, as Domain derives it from the portal, unless the setting uxin.push_server_url
     * names the push server; the account, its token and login time), and the push service and
     * its keep-alive start.
     */
    public void register(Context context, String account, String token, String loginTime, Domain domain) {
        UserInfo user = new UserInfo();
        user.url = System.getProperty("uxin.push_server_url", domain.getLpUrlFromPortalUrl());
        user.account = account;
        user.token = token;
        user.loginTime = loginTime;
        UserApi.getInstance().saveUser(context, user);
        ServiceStarter.startServiceCompat(context, new Intent(context, PushService.class));
        ServiceStarter.startServiceCompat(context, new Intent(context, KeepAliveService.class));
    }

    public void unregister(Context context) {
        UserApi.getInstance().clearUser(context);
        ConnectionApi.getInstance().closeConnection2(context);
        context.stopService(new Intent(context, PushService.class));
        context.stopService(new Intent(context, KeepAliveService.class));
    }
}
