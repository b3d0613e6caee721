/*
 * Binds each TextItem's text into one row layout and registers btnTest for both child click and
 * child long-click, so presses on that button reach the activity's child listeners separately from
 * whole-row clicks.
 */
package com.valrivel.lib_widget.demo.recyclerview;

import androidx.annotation.NonNull;

import com.valrivel.lib_widget.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import ki.TextItem;

public class SimpleAdapter extends BaseQuickAdapter<TextItem, BaseViewHolder> {

    public SimpleAdapter(List<TextItem> list) {
        super(R.layout.widget_item_recyclerview_test, list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TextItem item) {
        helper.setText(R.id.tvText, item.getText());
        helper.addOnClickListener(R.id.btnTest);
        helper.addOnLongClickListener(R.id.btnTest);
    }
}
