/*
 * Asks whether to continue a video that was not finished, with an exit button and an ok button.
 * Each button dismisses the popup and then reports the choice through the callback.
 */
package com.valrivel.module_video.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.valrivel.module_video.R;

public class NoCompleteDilaog extends CenterPopupView {
    /**
     * Resume mode keeps the layout's own text, while restart mode rewrites the prompt and the exit
     * label.
     */
    public static final int MODE_RESUME = 1;
    public static final int MODE_RESTART = 2;
    public TextView exitButton;
    public TextView okButton;
    public NoCompleteDilaogCallback callback;
    public int mode;

    public interface NoCompleteDilaogCallback{
        void onExit();
        void onOk();
    }

    /**
     * Mode is read only in onCreate, so it must be set here before the popup is shown.
     */
    public NoCompleteDilaog(@NonNull Context context,int mode, NoCompleteDilaogCallback callback) {
        super(context);
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_video_no_complete ;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        exitButton = findViewById(R.id.exit);
        okButton = findViewById(R.id.ok);

        // Any value other than MODE_RESTART, including MODE_RESUME, leaves the layout text
        // unchanged. In restart mode the exit button is relabelled to start over from the
        // beginning.
        if(mode == MODE_RESTART){
            ((TextView)findViewById(R.id.tv_text)).setText("上次还没学习完，要继续学习吗？");
            exitButton.setText("从头开始");
        }


        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The callback is not null-checked, so a null one fails on the first click.
                callback.onExit();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onOk();
            }
        });

    }



}
