/*
 * Lets the user pick a grade in one of two grade systems, each with its own list, current grade
 * and pending result. initData reads the cached stage, seeds the matching current grade, flips
 * stageIndex via toggleGradeSystem and asks the view model for grades. The onRetry observers store
 * each list, cache it as JSON and bind an adapter. A tap runs updateSelectItem over every group of
 * that list, marking the item and filling the result chosen by stageIndex. onComplete saves that
 * result as a StageSwitchItem, and a successful save closes the page, opening the main activity
 * first when isLogin is set.
 */
package com.solrino.module_main.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.StageCacheReader;

import app.route2.RouteNavigator;

import com.solrino.module_main.R;
import com.solrino.module_main.adapter.SelectGradeAdapter;
import com.solrino.module_main.bean.GradeItems;
import com.solrino.module_main.bean.GradeList;
import com.solrino.module_main.bean.SelectGradeResult;
import com.solrino.module_main.bean.SelectGradeResultBean;
import com.solrino.module_main.bean.StageSwitchItem;
import com.solrino.module_main.databinding.ActivitySelectGradeBinding;
import com.solrino.module_main.viewmodel.SelectGradeActivityViewModel;
import com.valrivel.lib_base.mvvm.BaseMvvmActivity;
import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;
import com.valrivel.lib_component.bean.SelectStageInfo;

import util.SpUtils;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;

import util.JsonUtils;

/**
 * 选择年级页面
 */
@Route(path = "/Main/SelectGradeActivity")
public final class SelectGradeActivity extends BaseMvvmActivity<ActivitySelectGradeBinding, SelectGradeActivityViewModel> {

    /**
     * Picks which pending result and button check apply: 0 means the liusan result, and any other
     * value means the wusi result. toggleGradeSystem flips it between 0 and 1.
     */
    public int stageIndex;
    /**
     * Pending choice for each grade system, written by updateSelectItem and read by
     * refreshConfirmButton and onComplete.
     */
    public SelectGradeResult mSelectGradeResultLiusan = new SelectGradeResult();
    public SelectGradeResult mSelectGradeResultWusi = new SelectGradeResult();

    /**
     * Groups of grades for each system, replaced whole by the setters when the view model delivers
     * data; each adapter is built from the list current at fill time.
     */
    public ArrayList<GradeItems> gradeItemsWusi = new ArrayList<>();
    public ArrayList<GradeItems> gradeItemsLiusan = new ArrayList<>();


    public boolean isLogin;
    /**
     * Grade read from the cached stage in initData; when set, it is marked selected once the
     * matching list arrives.
     */
    public GradeList currentWusiGradeCode;
    public GradeList currentLiusanGradeCode;
    /**
     * Compared with the cached eduYears in initData and written into the StageSwitchItem by
     * onComplete.
     */
    public static final String WUSI_EDU_YEARS_CODE ="54";
    public static final String LIUSAN_EDU_YEARS_CODE ="63";
    public static final Companion Companion = new Companion(null);

    /**
     * Static entry points that the observers and tap listeners use to reach the private fill and
     * select methods.
     */
    public static final void onLiuSanDataLoaded(SelectGradeActivity activity) {
        activity.fillLiuSanData();
    }

    public static final void onWusiDataLoaded(SelectGradeActivity activity) {
        activity.fillWusiData();
    }

    public static final void onGradeSelected(SelectGradeActivity activity, GradeItems items, GradeList selected) {
        activity.updateSelectItem(items, selected);
    }

    /**
     * Enables the confirm text only when the result chosen by stageIndex has a non-empty grade
     * code, then swaps its background to the selected or normal drawable to match.
     */
    private void refreshConfirmButton() {
        int stage =this.stageIndex;
        if (stage == 0) {
            this.binding.completeText.setEnabled(!TextUtils.isEmpty(this.mSelectGradeResultLiusan.getGradeCode()));
        } else {
            this.binding.completeText.setEnabled(!TextUtils.isEmpty(this.mSelectGradeResultWusi.getGradeCode()));
        }
        if (binding.completeText.isEnabled()){
            binding.completeText.setBackground(getResources().getDrawable(R.drawable.shape_btn_green_selected));
        }else {
            binding.completeText.setBackground(getResources().getDrawable(R.drawable.shape_btn_green_normal));
        }

    }


    /**
     * Applies the cached liusan grade to every group, then binds a new adapter over
     * gradeItemsLiusan with a vertical layout; it must run after setGradeItemsLiusan so the
     * adapter sees the loaded data.
     */
    private void fillLiuSanData() {
        if (this.currentLiusanGradeCode != null) {
            Iterator iterator = this.getGradeItemsLiusan().iterator();

            while(iterator.hasNext()) {
                Object element = iterator.next();
                GradeItems gradeItems = (GradeItems)element;
                // Every group is checked, so only items whose code matches end up selected.
                this.updateSelectItem(gradeItems, this.getCurrentLiusanGradeCode());
            }
        }


        // Held in a Ref so the anonymous tap listener below can reach the adapter to redraw it.
        final Ref.ObjectRef adapter =   new Ref.ObjectRef();
        adapter.element = new SelectGradeAdapter(this.gradeItemsLiusan);
        RecyclerView liusanList = null;
        if (binding !=null){
            liusanList = binding.liusanList;
        }
        if (liusanList !=null){
            liusanList.setLayoutManager(new LinearLayoutManager(this));

        }
        // binding is read again before each use; a null binding leaves the list unbound.
        if (binding !=null){
            liusanList = binding.liusanList;
        }
        if (liusanList !=null){
            liusanList.setAdapter((RecyclerView.Adapter) adapter.element);
        }

        ((SelectGradeAdapter)adapter.element).setOnItemClickListener((SelectGradeAdapter.OnItemClickListener)(new SelectGradeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull GradeList selectItemBean) {
                Intrinsics.checkNotNullParameter(selectItemBean, "selectItemBean");
                // A tap resets selection across every group, not just the tapped one, so only
                // items with the tapped code stay selected; the whole adapter is then redrawn.
                Iterator itemIterator = getGradeItemsLiusan().iterator();

                while(itemIterator.hasNext()) {
                    Object element = itemIterator.next();
                    GradeItems gradeItems = (GradeItems)element;
                    onGradeSelected(SelectGradeActivity.this, gradeItems, selectItemBean);
                }

                ((SelectGradeAdapter)adapter.element).notifyDataSetChanged();
            }
        }));

    }

    /**
     * Same steps as fillLiuSanData, applied to the wusi list, its cached grade and its adapter.
     */
    private void fillWusiData() {
        if (this.currentWusiGradeCode != null) {
            Iterator iterator = this.getGradeItemsWusi().iterator();

            while(iterator.hasNext()) {
                Object element = iterator.next();
                GradeItems gradeItems = (GradeItems)element;
                this.updateSelectItem(gradeItems, this.getCurrentWusiGradeCode());
            }
        }

        final Ref.ObjectRef adapter =   new Ref.ObjectRef();
        adapter.element = new SelectGradeAdapter(this.gradeItemsWusi);

        RecyclerView wusiList = null;
        if (binding !=null){
            wusiList = binding.wusiList;
        }
        if (wusiList !=null){
            wusiList.setLayoutManager(new LinearLayoutManager(this));

        }
        if (binding !=null){
            wusiList = binding.wusiList;
        }
        if (wusiList !=null){
            wusiList.setAdapter((RecyclerView.Adapter) adapter.element);
        }
        ((SelectGradeAdapter)adapter.element).setOnItemClickListener((SelectGradeAdapter.OnItemClickListener)(new SelectGradeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull GradeList selectItemBean) {
                Intrinsics.checkNotNullParameter(selectItemBean, "selectItemBean");
                Iterator itemIterator = getGradeItemsWusi().iterator();

                while(itemIterator.hasNext()) {
                    Object element = itemIterator.next();
                    GradeItems gradeItems = (GradeItems)element;
                    onGradeSelected(SelectGradeActivity.this, gradeItems, selectItemBean);
                }

                ((SelectGradeAdapter)adapter.element).notifyDataSetChanged();
            }
        }));

    }

    /**
     * Back-arrow handler: closes the page without saving.
     */
    private void onNavigationClick(View v) {

        this.finish();
    }



    /**
     * Takes the tapped View so it can serve as a click handler; all it does is flip the grade
     * system.
     */
    public final void switchXz(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.toggleGradeSystem();
    }

    /**
     * Shows one list and hides the other according to the current stageIndex, then flips it. With
     * stageIndex 0 the liusan list becomes visible and stageIndex turns 1; with 1 the wusi list
     * shows and it turns 0. The switch label names the other system, and the confirm button is
     * rechecked for the new index.
     */
    private void toggleGradeSystem() {
        int stage =this.stageIndex;
        if (stage == 0) {
            RecyclerView liusanList = null;
            if (binding !=null){
                liusanList = binding.liusanList;
            }

            if (liusanList !=null){
                liusanList.setVisibility(View.VISIBLE);
            }
            RecyclerView wusiList = null;
            if (binding !=null){
                wusiList = binding.wusiList;
            }
            if (wusiList !=null){
                wusiList.setVisibility(View.GONE);
            }

            stageIndex =1;
            TextView switchText = null;
            if (binding !=null){
                switchText = binding.switchText;
            }
            if (switchText !=null){
                switchText.setText("切换到五四制年级");

            }
        } else {
            RecyclerView wusiList = null;
            if (binding !=null){
                wusiList = binding.wusiList;
            }

            if (wusiList !=null){
                wusiList.setVisibility(View.VISIBLE);
            }
            RecyclerView liusanList = null;
            if (binding !=null){
                liusanList = binding.liusanList;
            }
            if (liusanList !=null){
                liusanList.setVisibility(View.GONE);
            }

            stageIndex =0;
            TextView switchText = null;
            if (binding !=null){
                switchText = binding.switchText;
            }
            if (switchText !=null){
                switchText.setText("切换到六三制年级");
            }

        }
        refreshConfirmButton();
    }

    private void initView() {
        ImageView backImage = null;
        if (binding !=null){
            backImage = binding.backImage;
        }
        if (backImage !=null){
            backImage.setOnClickListener(v->{onNavigationClick(v);});
        }

    }

    /**
     * Walks one group's grades. The item whose code equals the selection is marked selected, and
     * the selection's code and name, with this group's stage code, go into the result picked by
     * stageIndex; all other items are unmarked. For example, selecting code B over a group A, B, C
     * marks only B.
     */
    private void updateSelectItem(GradeItems bean, GradeList selectItemBean) {

        Iterator gradeIterator = bean.getGradeList().iterator();
        while(gradeIterator.hasNext()) {
            Object element = gradeIterator.next();
            GradeList gradeList = (GradeList)element;
            // a blank selection leaves every item's state unchanged
            if (!StringsKt.isBlank(selectItemBean.getGradeCode())) {
                if (Intrinsics.areEqual(selectItemBean.getGradeCode(), gradeList.getGradeCode())) {
                    gradeList.setSelected(true);
                    if (this.stageIndex == 0) {
                        this.mSelectGradeResultLiusan.setGradeCode(selectItemBean.getGradeCode());
                        this.mSelectGradeResultLiusan.setGradeName(selectItemBean.getGradeName());
                        this.mSelectGradeResultLiusan.setStageCode(bean != null?bean.getStageCode():null);
                    } else {
                        this.mSelectGradeResultWusi.setGradeCode(selectItemBean.getGradeCode());
                        this.mSelectGradeResultWusi.setGradeName(selectItemBean.getGradeName());
                        this.mSelectGradeResultWusi.setStageCode(bean != null?bean.getStageCode():null);
                    }
                } else {
                    gradeList.setSelected(false);
                }
            }
        }

        // Runs even for a blank selection, so the button always reflects the current result.
        refreshConfirmButton();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_grade;
    }

    @Nullable
    public final GradeList getCurrentLiusanGradeCode() {
        return this.currentLiusanGradeCode;
    }

    @Nullable
    public final GradeList getCurrentWusiGradeCode() {
        return this.currentWusiGradeCode;
    }

    @NotNull
    public final ArrayList<GradeItems> getGradeItemsLiusan() {
        return this.gradeItemsLiusan;
    }

    @NotNull
    public final ArrayList<GradeItems> getGradeItemsWusi() {
        return this.gradeItemsWusi;
    }

    @NotNull
    public final SelectGradeResult getMSelectGradeResultWusi() {
        return this.mSelectGradeResultWusi;
    }

    @NotNull
    public final SelectGradeResult getMSelectGradeResultLiusan() {
        return this.mSelectGradeResultLiusan;
    }

    @Override
    public void initData() {
        // The cached stage decides the starting system. LIUSAN_EDU_YEARS_CODE sets stageIndex 0
        // and seeds the liusan current grade; WUSI_EDU_YEARS_CODE sets 1 and seeds the wusi one.
        // Other values, or no cache, leave stageIndex at 0 with nothing seeded. The gradeCode and
        // gradeName checks throw if the cache lacks them.
        SelectStageInfo it =   StageCacheReader.loadSelectedStage("");
        if (it !=null ){
            if (Intrinsics.areEqual(LIUSAN_EDU_YEARS_CODE, it.getEduYears())) {
                this.setStageIndex(0);
                String gradeCode = it.getGradeCode();
                Intrinsics.checkNotNullExpressionValue(gradeCode, "it?.gradeCode");
                String gradeName = it.getGradeName();
                Intrinsics.checkNotNullExpressionValue(gradeName, "it?.gradeName");
                this.setCurrentLiusanGradeCode(new GradeList(gradeCode, gradeName, true));
            } else if (Intrinsics.areEqual(WUSI_EDU_YEARS_CODE, it.getEduYears())) {
                this.setStageIndex(1);
                String gradeCode = it.getGradeCode();
                Intrinsics.checkNotNullExpressionValue(gradeCode, "it?.gradeCode");
                String gradeName = it.getGradeName();
                Intrinsics.checkNotNullExpressionValue(gradeName, "it?.gradeName");
                this.setCurrentWusiGradeCode(new GradeList(gradeCode, gradeName, true));
            }
        }

        // toggleGradeSystem flips the index just set, so a LIUSAN_EDU_YEARS_CODE cache shows the
        // liusan list and leaves stageIndex at 1.
        this.toggleGradeSystem();
        // Grade data arrives later through the gradeResultEvent observer registered in onRetry.
        viewModel.loadGrades();
    }

    public final int getStageIndex() {
        return this.stageIndex;
    }

    @Override
    @NotNull
    public SelectGradeActivityViewModel createViewModel() {
        // Builds the view model once through the Android view-model factory; later calls return
        // the same instance.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(SelectGradeActivityViewModel.class);
        }
        BaseViewModel baseViewModel = (BaseViewModel) viewModel;
        Intrinsics.checkNotNullExpressionValue(baseViewModel, "viewModule");
        return (SelectGradeActivityViewModel)baseViewModel;
    }

    // BaseMvvmActivity.onCreate runs showLoading2 before initData: the extras are read here.
    @Override
    public void showLoading2() {
        // isLogin stays false when the activity was started without extras.
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            isLogin = extras.getBoolean("isLogin");
        }
    }


    @Override
    public void hideLoading() {
        dismissLoading();
    }

    public final boolean isLogin() {
        return this.isLogin;
    }


    public final void setCurrentLiusanGradeCode(@Nullable GradeList gradeList) {
        this.currentLiusanGradeCode = gradeList;
    }


    public final void setCurrentWusiGradeCode(@Nullable GradeList gradeList) {
        this.currentWusiGradeCode = gradeList;
    }

    public final void setGradeItemsLiusan(@NotNull ArrayList<GradeItems> items) {
        Intrinsics.checkNotNullParameter(items, "<set-?>");
        this.gradeItemsLiusan = items;
    }

    // BaseMvvmActivity.onCreate runs onRetry once the binding is set: the observers go here.
    @Override
    public void onRetry() {
        super.onRetry();
        // The type field picks the target list: "54" fills gradeItemsWusi and "63" fills
        // gradeItemsLiusan. Each list is also saved to SpUtils as JSON before it is filled and
        // bound. Any other type is ignored.
        viewModel.getGradeResultEvent().observe(this, new Observer<SelectGradeResultBean>() {
            @Override
            public void onChanged(@Nullable SelectGradeResultBean it) {
                if (Intrinsics.areEqual("54", it == null ? null : it.getType())) {
                    SelectGradeActivity.this.setGradeItemsWusi((it == null ? null : it.getResult()).getData());
                    SpUtils.putString( "sp_eduyears_wusi_data",
                            JsonUtils.toJson(it == null ? null : it.getResult())
                    );
                    onWusiDataLoaded(SelectGradeActivity.this);
                } else if (Intrinsics.areEqual("63", it == null ? null : it.getType())) {
                    SelectGradeActivity.this.setGradeItemsLiusan((it == null ? null : it.getResult()).getData());
                    SpUtils.putString( "sp_eduyears_liusan_data",

                            JsonUtils.toJson(it == null ? null : it.getResult())
                    );
                    onLiuSanDataLoaded(SelectGradeActivity.this);
                }

            }
        });
        // Only a true save result acts; false or null leaves the page open.
        viewModel.getSaveResultEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean ok) {
                if (Intrinsics.areEqual(ok, true)) {
                    // When the page was opened from login, the main activity is started with
                    // isFromLoginActivity before this page finishes.
                    if (SelectGradeActivity.this.isLogin()) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isFromLoginActivity", true);

                        RouteNavigator.navigateWithBundle("/Main/MainActivity",bundle);
                    }

                    finish();
                }
            }
        });
        // A loading value of true goes to showError2 with an empty message; anything else hides
        // the loading view.
        viewModel.getUiChangeEvent().getLoadingEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean loading) {
                if (Intrinsics.areEqual(loading,  true)) {
                    SelectGradeActivity.this.showError2("");
                } else {
                    SelectGradeActivity.this.hideLoading();
                }

            }
        });

    }

    public final void setGradeItemsWusi(@NotNull ArrayList<GradeItems> items) {
        Intrinsics.checkNotNullParameter(items, "<set-?>");

        gradeItemsWusi = items;
    }

    public final void setLogin(boolean login) {
        isLogin = login;
    }

    public final void setMSelectGradeResultWusi(@NotNull SelectGradeResult result) {
        Intrinsics.checkNotNullParameter(result, "<set-?>");
        mSelectGradeResultWusi = result;
    }

    public final void setMSelectGradeResultLiusan(@NotNull SelectGradeResult result) {
        Intrinsics.checkNotNullParameter(result, "<set-?>");
        mSelectGradeResultLiusan = result;
    }

    public final void setStageIndex(int index) {
        stageIndex = index;
    }

    /**
     * Copies grade code, stage code and grade name from the result chosen by stageIndex. It sets
     * eduYears from stageIndex (0 gives WUSI_EDU_YEARS_CODE, otherwise LIUSAN_EDU_YEARS_CODE) and
     * hands the item to the view model; the page closes in the saveResultEvent observer.
     */
    public final void onComplete(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        StageSwitchItem stageSwitchItem = new StageSwitchItem();
        if (stageIndex == 0 )
        stageSwitchItem.setGradeCode( mSelectGradeResultLiusan.getGradeCode());
        else
            stageSwitchItem.setGradeCode( mSelectGradeResultWusi.getGradeCode());

        if (stageIndex == 0)
        stageSwitchItem.setStageCode( mSelectGradeResultLiusan.getStageCode());
        else stageSwitchItem.setStageCode( mSelectGradeResultWusi.getStageCode());

        stageSwitchItem.setEduYears(stageIndex == 0 ?WUSI_EDU_YEARS_CODE:LIUSAN_EDU_YEARS_CODE);

        if (stageIndex == 0)
        stageSwitchItem.setGradeName( mSelectGradeResultLiusan.getGradeName());
        else stageSwitchItem.setGradeName( mSelectGradeResultWusi.getGradeName());

        viewModel.saveStageInfo(stageSwitchItem);
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {


        // The base onCreate sets binding, so the view model and back click are wired after it.
        super.onCreate(savedInstanceState);

        binding.setViewModel(viewModel);
        this.initView();
    }


    /**
     * Empty holder whose marker-taking constructor forwards to the no-arg one; it carries no
     * state.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
