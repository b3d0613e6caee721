/*
 * Shows a stage picker popup over an activity that sets no content view of its own. onCreate gets
 * an activity-scoped StageSelectActivityVM and waits for its gradeLoaded flag to turn true. It
 * then reads the cached selection and opens a StageSelectNewDialog preset to that grade and term.
 * Each pick is pushed into the view model's selectedStage. Confirming also saves the pick, returns
 * RESULT_OK and finishes, and any dismissal of the popup finishes the activity too.
 */
package com.solrino.module_main.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lxj.xpopup.core.BasePopupView;
import com.solrino.module_main.R;
import com.solrino.module_main.bean.StageSwitchItem;
import com.solrino.module_main.ui.view.stage.StageSelectNewDialog;
import com.solrino.module_main.viewmodel.StageSelectActivityVM;
import com.valrivel.lib_component.bean.SelectStageInfo;

import java.util.List;

import com.lxj.xpopup.interfaces.XPopupCallback;

import com.lxj.xpopup.XPopup;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.core.StageCacheReader;

@Route(path = "/Main/StageSelectActivity")
public class StageSelectActivity extends AppCompatActivity {
    public StageSelectActivityVM viewModel;
    public StageSelectNewDialog dialog;

    /**
     * Static entry point used by the gradeLoaded observer in onCreate; it only forwards to the
     * private method.
     */
    public static void invokeShowStageSelect(StageSelectActivity activity, String gradeCode, String termCode) {
        activity.showStageSelectDialog(gradeCode, termCode);
    }

    /**
     * Reads both lists from the view model's LiveData at call time, so it must run after grades
     * are loaded, which the gradeLoaded observer ensures.
     */
    private void showStageSelectDialog(String gradeCode, String termCode) {
        List<StageSwitchItem> stageList = this.viewModel.getStageList().getValue();
        List<StageSwitchItem> termList = this.viewModel.getTermList().getValue();
        // Without both codes the dialog cannot be preset, so nothing is shown.
        if (gradeCode == null || termCode == null) {
            return;
        }
        StageSelectNewDialog stageSelectNewDialog = this.dialog;
        // Guards against a second popup if gradeLoaded emits true again while one is already open.
        if (stageSelectNewDialog != null && stageSelectNewDialog.isShow()) {
            return;
        }
        StageSelectNewDialog builder = new StageSelectNewDialog(this);
        this.dialog = builder;
        builder.setTitle(getString(R.string.main_stage_select));
        // The view model turns each code into a list position so the dialog opens on the cached
        // choice.
        this.dialog.setGradeIndex(this.viewModel.findGradeIndexByCode(gradeCode));
        this.dialog.setTeamIndex(this.viewModel.findTermIndexByCode(termCode));
        this.dialog.setGradeItems(stageList);
        this.dialog.setTeamItems(termList);
        this.dialog.setCallback(new StageSelectNewDialog.StageCallback() {
            @Override
            public void onItemChanged(StageSwitchItem stageSwitchItem) {
                // Only updates the live selection; nothing is saved until onConfirmed.
                StageSelectActivity.this.viewModel.getSelectedStage().setValue(stageSwitchItem);
            }

            @Override
            public void onConfirmed(StageSwitchItem stageSwitchItem, String str) {
                StageSelectActivity.this.viewModel.getSelectedStage().setValue(stageSwitchItem);
                StageSelectActivity.this.viewModel.saveStageInfo(stageSwitchItem);
                // -1 is Activity.RESULT_OK; the caller receives an empty result Intent.
                StageSelectActivity.this.setResult(-1, new Intent());
                StageSelectActivity.this.finish();
            }
        });
        // The popup is destroyed on dismiss, and onDismiss finishes the activity, so closing it by
        // any route ends the screen.
        new XPopup.Builder(this).isDestroyOnDismiss(true).setPopupCallback(new XPopupCallback() {
            @Override
            public void onDrag(BasePopupView basePopupView, int i, float f, boolean z) {
            }

            @Override
            public void onKeyBoardStateChanged(BasePopupView basePopupView, int i) {
            }

            @Override
            public boolean onBackPressed(BasePopupView basePopupView) {
                // Returning false leaves back-press handling to the popup's default behaviour.
                return false;
            }

            @Override
            public void onCreated(BasePopupView basePopupView) {
            }

            @Override
            public void onShow(BasePopupView basePopupView) {
            }

            @Override
            public void beforeDismiss(BasePopupView basePopupView) {
            }

            @Override
            public void beforeShow(BasePopupView basePopupView) {
            }

            @Override
            public void onDismiss(BasePopupView basePopupView) {
                StageSelectActivity.this.finish();
            }
        }).asCustom(this.dialog).show();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Scoped to this activity, so the same view model is returned after a configuration
        // change.
        StageSelectActivityVM stageSelectActivityVM = (StageSelectActivityVM) new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(StageSelectActivityVM.class);
        this.viewModel = stageSelectActivityVM;
        // Registering it lets the view model receive this activity's lifecycle events.
        getLifecycle().addObserver(this.viewModel);
        this.viewModel.getGradeLoaded().observe(this, new Observer() {
            @Override
            public void onChanged(Object gradeLoaded) {
                // The raw Observer receives Object, so the value is cast to Boolean; the dialog
                // opens only on true.
                if (((Boolean) gradeLoaded).booleanValue()) {
                    // The stored grade and term codes become the dialog's initial selection.
                    SelectStageInfo selectStageInfo = StageCacheReader.loadSelectedStage("");
                    StageSelectActivity.invokeShowStageSelect(StageSelectActivity.this, selectStageInfo.getGradeCode(), selectStageInfo.getTermCode());
                }
            }
        });
    }
}
