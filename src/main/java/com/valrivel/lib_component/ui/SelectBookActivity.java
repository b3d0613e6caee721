/*
 * Lets the user pick one book for a subject from a three-column grid and save it. onCreate reads
 * subjectCode and bookId from the launching Intent, passes the subject code to the view model,
 * then calls initContent. initContent titles the screen from the cached stage, wires the adapter,
 * observers and click handler, and asks the view model to reload. Each book list the view model
 * delivers replaces the adapter data and re-marks the book whose id equals bookId. A tap moves the
 * mark, a successful save closes the screen and posts a RefreshPageEvent, and a grade-change
 * broadcast refreshes the title and reloads.
 */
package com.valrivel.lib_component.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_component.R;
import com.valrivel.lib_component.adapter.BookListAdapter;
import com.valrivel.lib_component.bean.BookItem;
import com.valrivel.lib_component.bean.RefreshPageEvent;
import com.valrivel.lib_component.bean.SelectStageInfo;
import com.valrivel.lib_component.databinding.ComponentActivitySelectBookBinding;
import com.valrivel.lib_component.vm.SelectBookActivityVM;
import com.blankj.utilcode.util.ToastUtils;

import app.core.StageCacheReader;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/Component/SelectBookActivity")
public class SelectBookActivity extends BaseComponentActivity<ComponentActivitySelectBookBinding, SelectBookActivityVM> {

    /**
     * Both come from Intent extras; bookId is the book to pre-mark and is compared with every
     * loaded item's id.
     */
    public String subjectCode, bookId;

    public BookListAdapter bookAdapter;

    /**
     * Set in initContent when the stage code is "0003"; it hides the title arrow and turns
     * switchGrade into a no-op.
     */
    public boolean isHighSchool = false;

    /**
     * The book currently flagged as selected, or null when none matches or has been tapped;
     * onSelectBook refuses to save while it is null.
     */
    public BookItem selectedBook;

    /**
     * Static wrappers let the anonymous observers below reach the private instance methods.
     */
    public static void refreshTitle(SelectBookActivity activity) {
        activity.updateTitle();
    }

    public static void refreshSelection(SelectBookActivity activity) {
        activity.markSelectedBook();
    }

    @Override
    public int getLayoutId() {
        return R.layout.component_activity_select_book;
    }

    @Override
    public SelectBookActivityVM createViewModel() {
        // Reuses the field when set; otherwise ViewModelProvider returns the instance kept in this
        // activity's ViewModelStore, so it survives configuration changes.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                    .get(SelectBookActivityVM.class);
        }
        return viewModel;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        subjectCode = intent.getStringExtra("subjectCode");
        bookId = intent.getStringExtra("bookId");

        // The subject code must be set before initContent, because initContent ends up calling
        // viewModel.reload().
        viewModel.setSubjectCode(subjectCode);
        initContent();
    }

    /**
     * --------------------- private method ---------------------- *
     */

    /**
     * 根据bookId标记当前选中的课本
     */
    private void markSelectedBook() {
        // Cleared first so a list without bookId leaves nothing selected; with duplicate ids every
        // match is flagged and the last one becomes selectedBook.
        selectedBook = null;
        List<BookItem> bookList = bookAdapter.getData();
        for (int i = 0; i < bookList.size(); i++) {
            String bookId = bookList.get(i).getBookId();
            bookList.get(i).setSelected(bookId.equals(this.bookId));
            if (bookId.equals(this.bookId)) {
                selectedBook = bookList.get(i);
            }
        }
        // Items were changed in place, so the whole grid is redrawn to show the new flags.
        bookAdapter.notifyDataSetChanged();
    }

    /**
     * 通过学段code获取默认年级名称
     *
     * @param gradeCode 学段code
     * @return 年级名称
     */
    private String gradeNameFromCode(String gradeCode) {
        // Returned when the code is empty, lacks "000", or is "0001" or any other value; "0002"
        // gives "七年级" and "0003" gives "高中".
        String name = "一年级";

        if (!TextUtils.isEmpty(gradeCode) && gradeCode.contains("000")) {
            boolean is00 = "0001".equals(gradeCode);
            boolean is01 = "0002".equals(gradeCode);
            boolean is02 = "0003".equals(gradeCode);
            if (!is00) {
                if (is01) {
                    name = "七年级";
                } else if (is02) {
                    name = "高中";
                }
            }
        }

        return name;
    }

    /**
     * Rereads the cache on a grade change and always passes isHigh false, so the arrow stays;
     * unlike initContent it applies no "null" fallbacks.
     */
    private void updateTitle() {
        SelectStageInfo currentStageData = StageCacheReader.loadSelectedStage(subjectCode);
        String gradeName = currentStageData.getGradeName();
        String termName = currentStageData.getTermName();
        setTitleText(binding.stageText, gradeName + " " + termName, false);
    }

    private void setTitleText(TextView titleTv, String name, boolean isHigh) {
        if (titleTv == null) {
            return;
        }

        titleTv.setText(name);

        if (isHigh) {
            titleTv.setCompoundDrawables(null, null, null, null);
        } else {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to the
            // intrinsic size or the icon would not show.
            Drawable nav_up = getDrawable(R.drawable.icon_line_down);
            nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getIntrinsicHeight());
            titleTv.setCompoundDrawables(null, null, nav_up, null);
        }
    }

    private void initContent() {
        SelectStageInfo currentStageData = StageCacheReader.loadSelectedStage(subjectCode);

        String gradeCode = currentStageData.getGradeCode();
        String gradeName = currentStageData.getGradeName();
        String stageCode = currentStageData.getStageCode();
        String stageName = currentStageData.getStageName();
        String termCode = currentStageData.getTermCode();
        String termName = currentStageData.getTermName();

        // The cache may hold the literal text "null", which is treated the same as an empty value.
        if (TextUtils.isEmpty(termName) || "null".equals(termName)) {
            termName = "上学期";
        }

        if (TextUtils.isEmpty(gradeName) || "null".equals(gradeName)) {
            // The fallback is computed from the stage code, not the grade code.
            gradeName = gradeNameFromCode(stageCode);
        }

        String title = "";
        isHighSchool = "0003".equals(stageCode);
        if (isHighSchool) {
            title = "高中";
        } else {
            title = gradeName + " " + termName;
        }

        setTitleText(binding.stageText, title, isHighSchool);

        // Starts empty; the books observer fills it once the view model delivers data.
        bookAdapter = new BookListAdapter(new ArrayList(), isHighSchool);
        binding.booksRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        binding.booksRecycler.setAdapter(bookAdapter);

        viewModel.getBooks().observe(this, new Observer<List<BookItem>>() {
            @Override
            public void onChanged(final List<BookItem> bookItems) {
                // Every delivery, including reloads after a grade change, replaces the data and
                // re-marks the original bookId rather than the last tapped book.
                bookAdapter.setNewData(bookItems);
                refreshSelection(SelectBookActivity.this);
            }
        });

        viewModel.getSaveResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only a true result closes the screen; false leaves it open.
                if (aBoolean) {
                    finish();
                    // Grade and stage codes are read from the stage cache at save time, so a grade
                    // picked later is included.
                    SelectStageInfo savedStageData = StageCacheReader.loadSelectedStage(subjectCode);
                    LiveBus.get(RefreshPageEvent.class).post(new RefreshPageEvent(viewModel.getSubjectCode(), savedStageData.getGradeCode(), savedStageData.getStageCode(), selectedBook.getBookId()));
                }
            }
        });

        bookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped row is flagged; bookId is not updated, so a later reload brings
                // back the original mark.
                List<BookItem> bookList = adapter.getData();
                for (int i = 0; i < bookList.size(); i++) {
                    bookList.get(i).setSelected(i == position);
                    if (i == position) {
                        selectedBook = bookList.get(i);
                    }
                }
                bookAdapter.notifyDataSetChanged();
            }
        });

        viewModel.reload();

        // The posted string is ignored; a grade change just rebuilds the title from the cache,
        // reloads, and re-marks bookId on the current data.
        LiveBus.get("lb_key_uber_select_grade", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String stageData) {
                refreshTitle(SelectBookActivity.this);
                viewModel.reload();
                refreshSelection(SelectBookActivity.this);
            }
        });

    }

    /**
     * --------------------- public method ---------------------- *
     */
    public void goBack(View view) {
        finish();
    }

    public void onSelectBook(View view) {
        if (selectedBook == null) {
            ToastUtils.showShort("请选择课本");
            return;
        }
        // Saves with the codes carried by the selected book itself, not the ones in the stage
        // cache.
        viewModel.saveSelectedBook(selectedBook.getSectionCode(), selectedBook.getGradeCode(), selectedBook.getTermCode(), selectedBook.getSubjectCode(), selectedBook.getBookId());
    }

    public void switchGrade(View view) {
        // High-school stages have no grade picker, matching the arrow removed from their title.
        if (isHighSchool) {
            return;
        }
        // Opens the stage picker for the same subject with request code 110.
        ARouter.getInstance().build("/Main/StageSelectActivity").withString("subjectCode", createViewModel().getSubjectCode()).navigation(SelectBookActivity.this, 110);
    }
}
