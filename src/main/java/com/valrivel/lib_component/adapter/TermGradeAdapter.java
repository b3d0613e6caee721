/*
 * Shows each TermGrade as a text cell whose background is the green rounded drawable when selected
 * and plain white otherwise, set on every bind so recycled cells follow the item's state.
 */
package com.valrivel.lib_component.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivel.lib_component.R;
import com.valrivel.lib_component.bean.TermGrade;

import java.util.List;

public class TermGradeAdapter extends BaseQuickAdapter<TermGrade, BaseViewHolder> {


    public TermGradeAdapter(@Nullable List<TermGrade> data) {
        super(R.layout.component_termgrade_item_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TermGrade item) {
        helper.setText(R.id.tvText, item.getText());
        helper.setBackgroundRes(R.id.tvText, item.isSelected() ? R.drawable.bg_menu_green_with_corner : R.color.white);
    }
}
