/*
 * Shows a bottom popup with a four-column grid of action items and a cancel button. The items come
 * either as a ready list or as a JSONArray that MoreActionParser turns into that list in the
 * constructor. onCreate inflates the layout, hands the list to MoreActionListAdapter and wires the
 * clicks. A tap on an item runs in this order: the optional listener gets the position, the popup
 * dismisses, and then MoreActionHandler receives the item together with the page url, title and
 * access token.
 */
package com.solrino.module_web.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.action.MoreActionHandler;
import app.common.UserInfoUtils;
import app.content.MoreActionParser;

import com.lxj.xpopup.core.BottomPopupView;
import com.solrino.module_web.R;
import com.solrino.module_web.adapter.MoreActionListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrivel.lib_base.bean.MoreActionItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import org.json.JSONArray;

public class MoreActionPop extends BottomPopupView {

    /**
     * Kept separately because item clicks cast it to Activity, so the popup must be built with an
     * Activity context or those clicks throw ClassCastException.
     */
    public Context context;
    public String title;
    public String url;
    public ItemClickListener listener;
    /**
     * Must be non-null: the adapter shows this same list, and click positions index into it.
     */
    public List<MoreActionItem> items;
    /**
     * Set only by the JSONArray constructor and null otherwise; the popup reads items, not this
     * field.
     */
    public JSONArray itemsArray;

    public MoreActionPop(@NonNull @NotNull Context context, List<MoreActionItem> items, String title, String url,ItemClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.items = items;
        this.title = title;
        this.url = url;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.web_custom_more_action_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RecyclerView rvMoreMenuList = findViewById(R.id.rvMoreMenuList);
        rvMoreMenuList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        MoreActionListAdapter moreActionListAdapter = new MoreActionListAdapter(items);
        rvMoreMenuList.setAdapter(moreActionListAdapter);

        findViewById(R.id.tvCancle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The listener only learns the index; the popup still handles the action itself, so the
        // listener does not replace MoreActionHandler.
        moreActionListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
                dismiss();
                // The adapter was built from this same list, so a position from the adapter
                // indexes it directly.
                MoreActionItem item = items.get(position);
                MoreActionHandler.handleMoreAction(item,(Activity) context,url,title, UserInfoUtils.getAccessToken(),1);
            }
        });
    }

    public MoreActionPop(@NonNull @NotNull Context context, JSONArray items, String title, String url,ItemClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.itemsArray = items;
        this.title = title;
        this.url = url;
        // Parsing happens once, here, so later changes to the JSONArray do not reach the grid.
        this.items = MoreActionParser.parseMoreActions(itemsArray);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
