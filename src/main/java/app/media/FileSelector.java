/*
 * Starts choosers built through r0.a for an activity and hands their string results to one of two
 * listener interfaces.
 */
package app.media;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class FileSelector {

    public interface FileSelectListener {
        void onSuccess(String url);
        void onCancel();
    }

    public interface ImageSelectListener {
        void onSuccess(String url);
        void onResult(String filePathJson);
    }

    /**
     * Passes d(true) and forwards each non-null string to onSuccess; a null result reaches no
     * listener method.
     */
    public void selectImage(Activity activity, final ImageSelectListener listener) {
        r0.a.a(activity).d(true).forResult(new o0.d() {
            @Override
            public void a(String s) {
                if (s != null) {
                    listener.onSuccess(s);
                }
            }
        });
    }

    /**
     * Passes d(false) and the onlyCompressed flag to e. Results that are neither null nor empty go
     * to onSuccess, and the callback's b maps to onCancel.
     */
    public void selectFile(Activity activity, boolean onlyCompressed, final FileSelectListener listener) {
        r0.a.a(activity)
            .d(false).e(onlyCompressed).b(new o0.e() {
            @Override
            public void a(@Nullable String s) {
                if (!TextUtils.isEmpty(s)) {
                    listener.onSuccess(s);
                }
            }

            @Override
            public void b() {
                listener.onCancel();
            }
        });
    }

}
