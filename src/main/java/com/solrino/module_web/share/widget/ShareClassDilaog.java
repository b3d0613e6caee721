/*
 * Centered dialog that lists classes with checkboxes and offers two buttons. The class list goes
 * to ShareClassAdapter, which toggles each class's checked flag in place. The confirm button then
 * hands that same list, with selected and unselected entries alike, to
 * ClassDialogListener.onConfirm. The exit button dismisses the dialog and then calls onCancle,
 * while confirm leaves dismissing to the listener. A listener must be set with setOnButtonClick
 * before either button is tapped.
 */
package com.solrino.module_web.share.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.solrino.module_web.R;
import com.solrino.module_web.share.adapter.ShareClassAdapter;
import com.valrivel.lib_base.bean.ShareClassInfo;

import java.util.List;

import com.lxj.xpopup.util.XPopupUtils;

public class ShareClassDilaog extends CenterPopupView {

    public ClassDialogListener listener;
    public TextView exitView, okView;
    public RecyclerView classRecycler;
    public List<ShareClassInfo> classes;
    public Context context;

    public ShareClassDilaog(@NonNull Context context, List<ShareClassInfo> classes) {
        super(context);
        this.context=context;
        this.classes=classes;
    }

    @Override
    public int getMaxHeight() {
        // Height is capped at 60% of XPopupUtils.getAppHeight(getContext()); 2000 gives 1200, with the cast dropping
        // any fraction.
        return (int)(XPopupUtils.getAppHeight(getContext())*0.6f);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_share_class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        classRecycler=(RecyclerView)findViewById(R.id.rvClass);
        // Classes are listed one per row, top to bottom.
        LinearLayoutManager manager=new LinearLayoutManager(context);
        classRecycler.setLayoutManager(manager);
        ShareClassAdapter adapter=new ShareClassAdapter(context, classes);
        classRecycler.setAdapter(adapter);

        exitView = (TextView) findViewById(R.id.exit);
        okView = (TextView) findViewById(R.id.ok);
        exitView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so it is already closing when
                // onCancle runs.
                dismiss();
                listener.onCancle();
            }
        });
        okView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open here. The caller must pick out the checked entries itself
                // using isChecked.
                listener.onConfirm(classes);
            }
        });
    }

    public void setOnButtonClick(ClassDialogListener listener) {
        this.listener = listener;
    }
    public interface ClassDialogListener {


        void onConfirm(List<ShareClassInfo> classes);

        void onCancle();
    }
}
