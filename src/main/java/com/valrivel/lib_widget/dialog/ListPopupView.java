/*
 * Bottom sheet that lists strings with an optional title and cancel row. Setters store the title,
 * a copy of the items, the cancel text, a select listener and a selected index, and
 * initPopupContent binds them once into a RecyclerView through a BaseQuickAdapter. Tapping a row
 * reports its position and text, may update the selected index, and closes the sheet after a short
 * delay when autoDismiss is on. The cancel row simply closes the sheet.
 */
package com.valrivel.lib_widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.valrivel.lib_widget.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Arrays;

public class ListPopupView extends BottomPopupView {
    public ListPopupView(@NonNull Context context) {
        super(context);
    }

    public RecyclerView recyclerView;
    public TextView cancelView;
    public TextView titleView;
    public String[] items;
    public CharSequence title;
    public CharSequence cancelText;
    public com.lxj.xpopup.interfaces.OnSelectListener itemSelectListener;
    /**
     * A value of -1 means selection is not tracked. Any other value makes each tap overwrite it
     * with the tapped position and refresh the list; for example, starting at 0 and tapping row 3
     * sets it to 3.
     */
    public int selectedIndex = -1;

    public ListPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ListPopupView setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        return this;
    }

    public ListPopupView setOnItemSelectListener(com.lxj.xpopup.interfaces.OnSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
        return this;
    }

    public ListPopupView setTitleAndItems(CharSequence title, String[] items) {
        if (items != null) {
            // Cloning keeps later writes to the caller's array out of the list. A null array
            // leaves any earlier items in place.
            this.items = items.clone();
        }
        this.title = title;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.widget_dialog_list;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        recyclerView = findViewById(R.id.rv_me_remind_time);
        cancelView = findViewById(R.id.tv_me_remind_time_cancel);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(title);
        cancelView.setText(cancelText);
        // A null or empty title or cancel text hides that row with GONE.
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        cancelView.setVisibility(TextUtils.isEmpty(cancelText) ? GONE : VISIBLE);

        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.widget_item_dialog_list_popup) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_me_item_remind, item);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                if (itemSelectListener!=null)
                    itemSelectListener.onSelect(position, (String) baseQuickAdapter.getData().get(position));
                if (selectedIndex != -1) {
                    selectedIndex = position;
                    baseQuickAdapter.notifyDataSetChanged();
                }

                // The dismissal is posted to run 100 ms later, and autoDismiss is checked when it
                // runs, not at tap time.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (popupInfo.autoDismiss) dismiss();
                    }
                }, 100);
            }
        });
        // With null items the adapter gets no data and the list shows empty.
        if (items != null) adapter.setNewData(Arrays.asList(items));
        recyclerView.setAdapter(adapter);
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the sheet without calling the select listener.
                dismiss();
            }
        });
    }
}
