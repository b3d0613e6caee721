package widget2;

import android.content.Context;
import android.view.ViewGroup;

import com.valrivel.lib_web.view.X5WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide pool of X5WebView instances reached through getInstance. initPool fills the shared
 * static list with poolSize views built up front; obtain takes the first pooled view or builds a
 * new one when the list is empty, counting each view handed out. recycleWebView and destroyWebView
 * clear a view's clients, cache and history, drop it from the list and lower the count, and
 * destroyWebView also destroys it.
 */
public class WebViewPool {
    /**
     * Static, so every WebViewPool instance shares one list; it is filled only by initPool.
     */
    public static List<X5WebView> pool;
    /**
     * Views handed out by obtain and not yet recycled or destroyed; at zero, recycle and destroy
     * return without touching the view.
     */
    public int count;
    /**
     * Zero-length array used only as a monitor for the list, count and poolSize updates.
     */
    public static final byte[] lock = new byte[0];
    /**
     * Read only by initPool, so a setPoolSize call affects only a later initPool.
     */
    public static int poolSize = 2;
    public static volatile WebViewPool instance = null;

    public static WebViewPool getInstance() {
        if (instance == null) {
            synchronized (WebViewPool.class) {
                if (instance == null) {
                    instance = new WebViewPool();
                }
            }
        }
        return instance;
    }

    static {
        pool = new ArrayList<>();
    }

    public WebViewPool() {
        this.count = 0;
    }

    public static void initPool(Context context) {
        for (int i = 0; i < poolSize; i++) {
            X5WebView x5WebView = new X5WebView(context);
            pool.add(x5WebView);
        }
    }

    public X5WebView obtain(Context context) {
        X5WebView x5WebView;
        synchronized (lock) {
            // Example: after initPool with size 2, the first two calls return the pre-built views
            // and the third builds a new one; count reaches 3.
            if (pool.size() > 0) {
                x5WebView = pool.get(0);
                pool.remove(0);
                this.count++;
            } else {
                x5WebView = new X5WebView(context);
                this.count++;
            }
        }
        return x5WebView;
    }

    public void recycleWebView(ViewGroup viewGroup, X5WebView x5WebView) {
        if (this.count == 0) {
            return;
        }
        viewGroup.removeView(x5WebView);
        x5WebView.loadUrl("");
        x5WebView.stopLoading();
        x5WebView.setWebChromeClient(null);
        x5WebView.setWebViewClient(null);
        x5WebView.clearCache(true);
        x5WebView.clearHistory();
        synchronized (lock) {
            if (pool.size() > 0) {
                pool.remove(x5WebView);
            }
            this.count--;
        }
    }

    public void destroyWebView(X5WebView x5WebView) {
        if (this.count == 0) {
            return;
        }
        x5WebView.loadUrl("");
        x5WebView.stopLoading();
        x5WebView.setWebChromeClient(null);
        x5WebView.setWebViewClient(null);
        x5WebView.clearCache(true);
        x5WebView.clearHistory();
        synchronized (lock) {
            if (pool.size() > 0) {
                pool.remove(x5WebView);
            }
            this.count--;
        }
        // Destroyed after the lock is released, so the engine teardown happens outside the
        // monitor.
        x5WebView.destroy();
    }

    public void setPoolSize(int size) {
        synchronized (lock) {
            poolSize = size;
        }
    }
}
