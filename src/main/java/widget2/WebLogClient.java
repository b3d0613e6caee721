/*
 * Log client for the TBS web engine that keeps verbose, debug, info, warning and error output
 * going through the TbsLogClient base methods unchanged. The calls that bind a TextView, show a
 * message, write a message or write the log to disk are overridden with empty bodies, so this
 * client never sends log text to a view or to disk.
 */
package widget2;

import android.content.Context;
import android.widget.TextView;

import com.tencent.smtt.utils.TbsLogClient;

public class WebLogClient extends TbsLogClient {
    public WebLogClient(Context context) {
        super(context);
    }

    @Override // com.tencent.smtt.utils.TbsLogClient
    public void d(String tag, String msg) {
        super.d(tag, msg);
    }

    @Override // com.tencent.smtt.utils.TbsLogClient
    public void e(String tag, String msg) {
        super.e(tag, msg);
    }

    @Override // com.tencent.smtt.utils.TbsLogClient
    public void i(String tag, String msg) {
        super.i(tag, msg);
    }

    /**
     * Empty, so the given view is never bound or updated.
     */
    @Override // com.tencent.smtt.utils.TbsLogClient
    public void setLogView(TextView textView) {
    }

    @Override // com.tencent.smtt.utils.TbsLogClient
    public void showLog(String msg) {
    }

    @Override // com.tencent.smtt.utils.TbsLogClient
    public void v(String tag, String msg) {
        super.v(tag, msg);
    }

    @Override // com.tencent.smtt.utils.TbsLogClient
    public void w(String tag, String msg) {
        super.w(tag, msg);
    }

    @Override // com.tencent.smtt.utils.TbsLogClient
    public void writeLog(String msg) {
    }

    @Override // com.tencent.smtt.utils.TbsLogClient
    public void writeLogToDisk() {
    }
}
