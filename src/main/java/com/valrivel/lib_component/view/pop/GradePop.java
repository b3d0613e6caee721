/*
 * Bottom sheet that offers six fixed grade labels and two term labels, each set shown as a
 * four-column grid with its own single choice. onCreate builds both label lists, wraps each in a
 * separate adapter and attaches a click listener that rewrites the selected flag across that whole
 * list and redraws it. The two grids keep their selections apart, so picking a term never clears
 * the grade. The confirm button closes the sheet.
 */
package com.valrivel.lib_component.view.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.valrivel.lib_component.R;
import com.valrivel.lib_component.adapter.TermGradeAdapter;
import com.valrivel.lib_component.bean.TermGrade;

import java.util.ArrayList;
import java.util.List;

import display.DisplayUtils;

/**
 * 年级选择弹框
 */
public class GradePop extends BottomPopupView {

    public GradePop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.component_widget_grade_pop;
    }

    @Override
    public int getMaxHeight() {
        // Caps the sheet at 60% of the screen height, truncated to whole pixels; for example, a
        // 2000 px tall screen gives 1200.
        return (int) (DisplayUtils.getScreenHeight(getContext()) * .6f);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both lists are locals captured by the click listeners below, so the selection state
        // lives only as long as this popup's views.
        List<TermGrade> gradeList = new ArrayList<>();
        List<TermGrade> termList = new ArrayList<>();

        gradeList.add(new TermGrade("一年级"));
        gradeList.add(new TermGrade("二年级"));
        gradeList.add(new TermGrade("三年级"));
        gradeList.add(new TermGrade("四年级"));
        gradeList.add(new TermGrade("五年级"));
        gradeList.add(new TermGrade("六年级"));
        termList.add(new TermGrade("上学期"));
        termList.add(new TermGrade("下学期"));

        TermGradeAdapter gradeAdapter = new TermGradeAdapter(gradeList);
        TermGradeAdapter termAdapter = new TermGradeAdapter(termList);

        RecyclerView rv_grade = findViewById(R.id.rvGrade);
        RecyclerView rv_term = findViewById(R.id.rvTerm);
        // Four columns lay the six grades out as two rows (4 + 2) and the two terms as one partly
        // filled row.
        rv_grade.setLayoutManager(new GridLayoutManager(getContext(),4));
        rv_term.setLayoutManager(new GridLayoutManager(getContext(),4));
        rv_grade.setAdapter(gradeAdapter);
        rv_term.setAdapter(termAdapter);
        gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: the clicked position becomes selected and every other item is
                // cleared. Clicking the same item again keeps it selected.
                for (int i = 0; i < gradeList.size(); i++) {
                    gradeList.get(i).setSelected(i == position);
                }
                // The whole list is redrawn because both the newly selected and the previously
                // selected cells change.
                gradeAdapter.notifyDataSetChanged();
            }
        });

        termAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < termList.size(); i++) {
                    termList.get(i).setSelected(i == position);
                }
                termAdapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm only closes the sheet.
                dismiss();
            }
        });
    }
}
