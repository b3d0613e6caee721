/*
 * Bottom sheet that shows one book's chapter catalog as an expandable three-level list and scrolls
 * to a previously chosen entry. The constructor stores the catalog JSON and ids. onCreate parses
 * the JSON into level items, and in the same pass records in scrollTarget where the selected id
 * sits. It then hands the items to the adapter, expands the needed groups and scrolls there after
 * a short delay. A button opens the book selection screen through a router path with the subject
 * and book ids, then closes the sheet.
 */
package com.valrivel.lib_component.view.pop;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lxj.xpopup.core.BottomPopupView;
import com.valrivel.lib_component.R;
import com.valrivel.lib_component.adapter.ExpandableItemAdapter;
import com.valrivel.lib_component.bean.Level0Item;
import com.valrivel.lib_component.bean.Level1Item;
import com.valrivel.lib_component.bean.Level2Item;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import display.DisplayUtils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 课本目录弹框
 */
public class MuluPop extends BottomPopupView {

    /**
     * Expected to be a JSON object with an "id" and a "childList" array, nested three levels deep,
     * where every entry carries "name", "id" and, above the last level, its own "childList".
     */
    public String catalogJson;
    public String subjectCode;
    public String bookId;
    /**
     * Compared by equals with each node's id while parsing; null or an unmatched id leaves
     * scrollTarget null.
     */
    public String selectedCatalogId;
    /**
     * Filled by buildCatalogItems, so it is only meaningful after onCreate has run.
     */
    public ScrollTarget scrollTarget = null;

    /**
     * All four values must be in place before onCreate, which reads them to build and scroll the
     * list.
     */
    public MuluPop(@NonNull Context context,String catalogJson,String subjectCode,String bookId,String selectedCatalogId) {
        super(context);
        this.catalogJson = catalogJson;
        this.subjectCode = subjectCode;
        this.bookId = bookId;
        this.selectedCatalogId = selectedCatalogId;
    }

    /**
     * 构建课本章节目录
     */
    private ArrayList<MultiItemEntity> buildCatalogItems() {
        ArrayList<MultiItemEntity> level0Items = new ArrayList<>();
        // A null or empty catalog string skips parsing and yields an empty list with no scroll
        // target.
        if(!TextUtils.isEmpty(catalogJson)){
            try {
                JSONObject obj = new JSONObject(catalogJson);
                // The catalog's own top-level "id" is stamped on every node as its book id. It
                // shadows the bookId field, which is used only for the version-switch navigation.
                String bookId = obj.getString("id");
                JSONArray level0ListAry  =obj.getJSONArray("childList");
                for (int i = 0; i <level0ListAry.length() ; i++) {
                    JSONObject item = level0ListAry.getJSONObject(i);
                    Level0Item level0Item = new Level0Item(item.getString("name"));
                    level0Item.setCatalogId(item.getString("id"));
                    level0Item.setBookId(bookId);
                    // Each match replaces scrollTarget, so if an id occurs more than once, the
                    // last node in walk order wins.
                    if(level0Item.getCatalogId().equals(selectedCatalogId)) {
                        scrollTarget = new ScrollTarget(0);
                        scrollTarget.setGroupIndex(i);
                    }
                    JSONArray level1ListAry  =item.getJSONArray("childList");
                    for (int j = 0; j < level1ListAry.length(); j++) {
                        JSONObject item1 = level1ListAry.getJSONObject(j);
                        Level1Item level1Item = new Level1Item(item1.getString("name"));
                        level1Item.setCatalogId(item1.getString("id"));
                        level1Item.setBookId(bookId);
                        if(level1Item.getCatalogId().equals(selectedCatalogId)) {
                            scrollTarget = new ScrollTarget(1);
                            scrollTarget.setGroupIndex(i);
                            // Child index is i + j + 1; for example, group 1, child 2 gives 4.
                            scrollTarget.setChildIndex(i + j + 1);
                        }
                        JSONArray level2ListAry  =item1.getJSONArray("childList");
                        for (int k = 0; k < level2ListAry.length() ; k++) {
                            JSONObject item2 = level2ListAry.getJSONObject(k);
                            Level2Item level2Item = new Level2Item(item2.getString("name"));
                            level2Item.setCatalogId(item2.getString("id"));
                            level2Item.setBookId(bookId);
                            level1Item.addSubItem(level2Item);
                            if(level2Item.getCatalogId().equals(selectedCatalogId)) {
                                scrollTarget = new ScrollTarget(2);
                                scrollTarget.setGroupIndex(i);
                                scrollTarget.setChildIndex(i + j + 1);
                                // Sub-child index is i + j + k + 2; for example, group 0, child 1,
                                // sub-child 0 gives child index 2 and sub-child index 3.
                                scrollTarget.setSubChildIndex(i + j + k + 2);
                            }
                        }
                        level0Item.addSubItem(level1Item);
                    }
                    level0Items.add(level0Item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return level0Items;
    }

    /**
     * RecyclerView滚动到选定的位置
     */
    private void scrollToSelected(ExpandableItemAdapter adapter, RecyclerView rvMulu) {
        // Without a match nothing is expanded or scrolled.
        if (scrollTarget != null) {
            if(scrollTarget.getLevel() == 0) {
                // A level 0 match only scrolls; the group stays collapsed.
                rvMulu.scrollToPosition(scrollTarget.getGroupIndex());
            } else if(scrollTarget.getLevel() == 1) {
                final int groupIndex = scrollTarget.getGroupIndex();
                final int childIndex = scrollTarget.getChildIndex();
                // The group is expanded first. The scroll is posted 100 ms later so it runs after
                // the expansion has been handled. The no-argument Handler posts to the calling
                // thread's looper.
                adapter.expand(groupIndex);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 父菜单列表展开后，直接滚动到二级菜单位置
                        if((childIndex + 1) < adapter.getItemCount()) {
                            rvMulu.scrollToPosition(childIndex + 1);
                        } else {
                            rvMulu.scrollToPosition(childIndex);
                        }
                    }
                }, 100);
            } else if (scrollTarget.getLevel() == 2) {
                final int groupIndex = scrollTarget.getGroupIndex();
                final int childIndex = scrollTarget.getChildIndex();
                final int subChildIndex = scrollTarget.getSubChildIndex();
                // Expands the group and then the stored child index before a 200 ms delayed scroll
                // that follows the same one-past rule as level 1.
                adapter.expand(groupIndex);
                adapter.expand(childIndex);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 父菜单列表展开后，直接滚动到三级菜单位置
                        if((subChildIndex + 1) < adapter.getItemCount()) {
                            rvMulu.scrollToPosition(subChildIndex + 1);
                        } else {
                            rvMulu.scrollToPosition(subChildIndex);
                        }
                    }
                }, 200);
            }
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.component_widget_mulu_pop;
    }

    @Override
    public int getMaxHeight() {
        // The catalog sheet may use up to 80% of the screen height, versus 60% for the grade
        // picker.
        return (int) (DisplayUtils.getScreenHeight(getContext()) * .8f);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ArrayList<MultiItemEntity> level0Items = buildCatalogItems();

        ExpandableItemAdapter adapter = new ExpandableItemAdapter(level0Items,this);
        adapter.setBookId(subjectCode);

        RecyclerView rv_mulu = findViewById(R.id.rvMulus);
        rv_mulu.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_mulu.setAdapter(adapter);

        // Runs after the adapter is attached, because expanding and scrolling act on the adapter's
        // rows and the RecyclerView.
        scrollToSelected(adapter,rv_mulu);

        findViewById(R.id.switchVersion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the subject code and the constructor's bookId as string extras to the
                // book selection route.
                ARouter.getInstance().build("/Component/SelectBookActivity")
                        .withString("subjectCode",subjectCode)
                        .withString("bookId",bookId)
                        .navigation();
                smartDismiss();
            }
        });
    }

    /**
     * Where the selected catalog node sits. Level 0 sets only groupIndex, level 1 adds childIndex,
     * and level 2 adds subChildIndex; unset indexes keep their default of 0.
     */
    public class ScrollTarget {

        public int level;
        public int groupIndex;
        public int childIndex;
        public int subChildIndex;

        public ScrollTarget(int level){
            this.level = level;
        }

        public int getGroupIndex() {
            return groupIndex;
        }

        public int getChildIndex() {
            return childIndex;
        }

        public int getSubChildIndex() {
            return subChildIndex;
        }

        public int getLevel() {
            return level;
        }

        public void setGroupIndex(int groupIndex) {
            this.groupIndex = groupIndex;
        }

        public void setChildIndex(int childIndex) {
            this.childIndex = childIndex;
        }

        public void setSubChildIndex(int subChildIndex) {
            this.subChildIndex = subChildIndex;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
