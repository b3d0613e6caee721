/*
 * A centered popup that renders HTML text in a scrollable view and reports a confirm tap through
 * an optional ConfirmListener.
 */
package com.solrino.module_main.ui.view.dialog;

import android.content.Context;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.solrino.module_main.R;

public class PdGrantDialog extends CenterPopupView {

    public PdGrantDialog(@NonNull Context context, String htmlContent) {
        super(context);
        this.htmlContent = htmlContent;
    }

    public String htmlContent;



    @Override
    public int getImplLayoutId() {
        return R.layout.main_xpopup_grant_dialog;
    }

    /**
     * The content is set in onCreate, so htmlContent must be set before the popup is first
     * created.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView)findViewById(R.id.tv_content)).setText(Html.fromHtml(htmlContent));
        ((TextView)findViewById(R.id.tv_content)).setMovementMethod(ScrollingMovementMethod.getInstance());

        // The confirm button does not dismiss the popup itself; the listener decides what happens
        // next.
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping confirm does nothing.
                if(confirmListener != null){
                    confirmListener.onConfirm();
                }
            }
        });

    }

    public interface ConfirmListener{
        void onConfirm();
    }

    public void setConfimListener(ConfirmListener confirmListener){
        this.confirmListener = confirmListener;
    }

    public ConfirmListener confirmListener;
}
