/*
 * Shows a three-level expandable catalog inside a popup, with a separate row layout for each
 * level. Rows that have children expand or collapse on click. Leaf rows dismiss the popup and save
 * the chosen catalog as reading progress for bookId. Each bind also starts a background query of
 * saved progress for bookId and checks the row's learning box when its catalogId matches the first
 * saved record. Both the queries and the clicks read bookId, so setBookId needs to run before rows
 * are bound or clicked.
 */
package com.valrivel.lib_component.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lxj.xpopup.core.BasePopupView;
import com.valrivel.lib_component.R;
import com.valrivel.lib_component.bean.Level0Item;
import com.valrivel.lib_component.bean.Level1Item;
import com.valrivel.lib_component.bean.Level2Item;
import com.valrivel.lib_component.cache.DatabaseHelper;
import com.valrivel.lib_component.cache.SyncProgress;

import app.core.ThreadUtils;

import java.util.List;

import app.sync.SyncRepository;

public class ExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    public static final int TYPE_LEVEL_2 = 2;
    /**
     * When true, expanding a top-level row first collapses every other expanded row.
     */
    public boolean singleExpand = true;

    public BasePopupView popupView;
    public String bookId;

    public ExpandableItemAdapter(List<MultiItemEntity> data, BasePopupView view) {
        super(data);

        this.popupView = view;

        //不同的ViewType绑定不同的布局ID
        addItemType(TYPE_LEVEL_0, R.layout.component_item_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.component_item_expandable_lv1);
        addItemType(TYPE_LEVEL_2, R.layout.component_item_expandable_lv2);
    }

    /**
     * A fresh token is stored on the row view before the query starts. The main-thread callback
     * applies its result only if that token is still on the view, so the result from an earlier
     * bind of a recycled holder is dropped.
     */
    private void refreshLearningState(BaseViewHolder holder, String catalogId) {
        final Object token = new Object();
        holder.itemView.setTag(R.id.tvLearning, token);
        new Thread() {
            @Override
            public void run() {
                super.run();
                // This runs off the main thread. Only the first record's catalogId is compared,
                // and a null or empty result leaves the id null, so the row shows unchecked.
                List<SyncProgress> data = DatabaseHelper.INSTANCE.getSyncDb().getSyncProgressDao().queryAll(bookId);
                String id = null;
                if (data != null && data.size() > 0) {
                    id = data.get(0).getCatalogId();
                }
                String dbCatalogId = id;
                ThreadUtils.INSTANCE.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skip the result if the holder has since been bound to another row.
                        if (holder.itemView.getTag(R.id.tvLearning) != token) {
                            return;
                        }
                        // Both ids must be non-empty and equal; for example, catalogId "c3" with
                        // saved "c3" checks the box, while an empty catalogId never does.
                        if (!TextUtils.isEmpty(catalogId) && !TextUtils.isEmpty(dbCatalogId) && catalogId.equals(dbCatalogId)) {
                            ((CheckBox) holder.getView(R.id.tvLearning)).setText("正在学");
                            ((CheckBox) holder.getView(R.id.tvLearning)).setChecked(true);
                        } else {
                            ((CheckBox) holder.getView(R.id.tvLearning)).setText("去学习");
                            ((CheckBox) holder.getView(R.id.tvLearning)).setChecked(false);
                        }
                    }
                });
            }
        }.start();
    }

    @Override
    public void convert(@NonNull final BaseViewHolder holder, MultiItemEntity item) {
        // The top spacer shows only at adapter position 0, and the bottom spacer only at the last
        // data index.
        holder.setVisible(R.id.viewTop, holder.getAdapterPosition() ==0);
        holder.setVisible(R.id.viewBottom, holder.getAdapterPosition() == getData().size() - 1);
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final Level0Item lv0 = (Level0Item) item;
                holder.setText(R.id.tvText, lv0.getTitle());
                // The learning checkbox is visible only on leaf rows, though its state is
                // refreshed for every row.
                holder.setVisible(R.id.tvLearning, !lv0.hasSubItem());
                refreshLearningState(holder, lv0.getCatalogId());
                if (lv0.hasSubItem()) {
                    holder.setImageResource(R.id.imageState, lv0.isExpanded() ? R.drawable.mulu_icon_minus : R.drawable.mulu_icon_add);
                } else {
                    holder.setImageResource(R.id.imageState, R.drawable.mulu_icon_no_subitem);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time because expanding or collapsing other
                        // rows can shift this row after it was bound.
                        int pos = holder.getAdapterPosition();
                        if (lv0.hasSubItem()) {
                            if (lv0.isExpanded()) {
                                collapse(pos, false);
                            } else {
                                if (isSingleExpand()) {

                                    // The clicked item is kept by reference because collapsing
                                    // earlier rows removes their children and changes its index.
                                    // For example, if row 1 is expanded with 3 children and row 5
                                    // is clicked, collapsing row 1 moves the clicked item to index
                                    // 2, which indexOf then finds.
                                    IExpandable item = (IExpandable) getData().get(pos);
                                    //先折叠之前展开的
                                    for (int i = getHeaderLayoutCount(); i < getData().size(); ++i) {
                                        IExpandable item1 = (IExpandable) getData().get(i);
                                        if (item1.isExpanded()) {
                                            ExpandableItemAdapter.this.collapse(i);
                                        }
                                    }
                                    //再展开当前项
                                    expand(getData().indexOf(item) + getHeaderLayoutCount());
                                } else {
                                    // Without single-expand, other expanded rows stay open.
                                    expand(pos, false);
                                }

                            }
                        } else {
                            // do on Item Click;
                            popupView.smartDismiss();
                            // Progress is saved with the adapter's bookId together with the item's
                            // own book and catalog ids.
                            SyncRepository.saveCatalogProgress(bookId, lv0.getBookId(), lv0.getCatalogId(), true);
                        }
                    }
                });
                break;

            case TYPE_LEVEL_1:
                final Level1Item lv1 = (Level1Item) item;
                holder.setVisible(R.id.tvLearning, !lv1.hasSubItem());
                holder.setText(R.id.tvText, lv1.getTitle());
                refreshLearningState(holder, lv1.getCatalogId());
                if (lv1.hasSubItem()) {
                    holder.setImageResource(R.id.imageState, lv1.isExpanded() ? R.drawable.mulu_icon_minus : R.drawable.mulu_icon_add);
                } else {
                    holder.setImageResource(R.id.imageState, R.drawable.mulu_icon_no_subitem);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        if (lv1.hasSubItem()) {
                            if (lv1.isExpanded()) {
                                // Level-1 rows toggle on their own and do not apply the
                                // single-expand rule to their siblings.
                                collapse(pos, false);
                            } else {
                                expand(pos, false);
                            }
                        } else {
                            // 无子项
                            popupView.smartDismiss();
                            SyncRepository.saveCatalogProgress(bookId, lv1.getBookId(), lv1.getCatalogId(), true);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_2:
                // Level-2 rows have no children, so each click selects the row directly.
                final Level2Item lv2 = (Level2Item) item;
                holder.setText(R.id.tvText, lv2.getTitle());
                refreshLearningState(holder, lv2.getCatalogId());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupView.smartDismiss();
                        SyncRepository.saveCatalogProgress(bookId, lv2.getBookId(), lv2.getCatalogId(), true);
                    }
                });
                break;
        }
    }

    public boolean isSingleExpand() {
        return singleExpand;
    }

    /**
     * Read on each click, so a change takes effect on the next expand without rebinding.
     */
    public void setSingleExpand(boolean singleExpand) {
        this.singleExpand = singleExpand;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
