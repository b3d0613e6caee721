package netstate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * The current connection: its type and whether it goes through a proxy.
 */
public class NetworkHelper {

    /**
     * "WIFI", "5G", "4G", "3G", "2G", "ETHERNET", "UNKNOWN" or "NO" (no connection).
     */
    public static String getNetworkType(Context context) {
        return NetworkUtils.getNetworkType().name().replace("NETWORK_", "");
    }

    public static boolean isProxyConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ProxyInfo proxy = manager == null ? null : manager.getDefaultProxy();
        return proxy != null && proxy.getHost() != null && proxy.getPort() > 0;
    }
}
