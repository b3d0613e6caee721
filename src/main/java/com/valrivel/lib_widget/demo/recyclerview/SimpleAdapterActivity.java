/*
 * Demo of a vertical list with a header, a footer, a load animation, and both row and child click
 * handling, all inside a SmartRefreshLayout. Clicking btnTest inserts a new item at that row's
 * position. Tapping the header prepends a fresh batch of sample items and tapping the footer
 * appends one. Pull-to-refresh and load-more only end their animations after two seconds and
 * change no data. The refresh handler assumes the header is a LoadHeaderToutiao.
 */
package com.valrivel.lib_widget.demo.recyclerview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valrivel.lib_widget.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrivel.lib_widget.recyclerview.header.LoadHeaderToutiao;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ki.SampleDataSource;
import ki.TextItem;

public class SimpleAdapterActivity extends AppCompatActivity {
    public SmartRefreshLayout refreshLayout;
    public SimpleAdapter adapter;
    public RecyclerView recyclerView;


    /**
     * Kept so the anonymous listeners can build toasts without referring to the outer activity.
     */
    public Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.widget_activity_demo_recyclerview_adapter);
        // Must be assigned before createHeaderView and createFooterView run, because both inflate
        // against its parent.
        recyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SimpleAdapter(SampleDataSource.getTextItems());
        adapter.openLoadAnimation();
        adapter.setHeaderView(createHeaderView());
        adapter.setFooterView(createFooterView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Toast.makeText(context, "点击了位置：" + position, Toast.LENGTH_SHORT).show();
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                Toast.makeText(context, "长按了位置：" + position, Toast.LENGTH_SHORT).show();
                // Returning true marks the long press as handled.
                return true;
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btnTest) {
                    Toast.makeText(context, "点击了内部view位置：" + position, Toast.LENGTH_SHORT).show();

                    TextItem textItem = new TextItem();
                    textItem.setText("插入的一条数据");
                    // The outer field is used because the callback's adapter parameter is a raw
                    // type. Inserting at the clicked position pushes that row down: clicking
                    // position 2 places the new item at 2 and moves the old one to 3.
                    SimpleAdapterActivity.this.adapter.addData(position, textItem);
                }
            }
        });
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.btnTest) {
                    Toast.makeText(context, "长按了内部view位置：" + position, Toast.LENGTH_SHORT).show();
                }
                // Returns true even when the id does not match, so every child long press counts
                // as handled.
                return true;
            }
        });
        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The cast requires the layout's refresh header to be a LoadHeaderToutiao. Any
                // other header type throws ClassCastException.
                LoadHeaderToutiao header = (LoadHeaderToutiao) refreshLayout.getRefreshHeader();
                // The text is set before finishRefresh so it is in place when the header shows the
                // finished state.
                header.setTextFinish("更新了100条数据~");
                // Ends the refresh 2000 ms later without reloading any data.
                refreshLayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    private View createHeaderView() {
        // Passing the parent with attachToRoot false gives the view layout params of the parent's
        // type without adding it, leaving placement to the adapter.
        View view = getLayoutInflater().inflate(R.layout.widget_recyclerveiw_header, (ViewGroup) recyclerView.getParent(), false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "点击了HeaderView，增加数据", Toast.LENGTH_SHORT).show();
                // Inserts a whole new batch before the existing items, so each tap grows the list
                // from the top.
                adapter.addData(0, SampleDataSource.getTextItems());
            }
        });
        return view;
    }

    private View createFooterView() {
        View view = getLayoutInflater().inflate(R.layout.widget_recyclerview_footer, (ViewGroup) recyclerView.getParent(), false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "点击了FootView，增加数据", Toast.LENGTH_SHORT).show();
                // Appends a new batch after the last item, ahead of the footer.
                adapter.addData(SampleDataSource.getTextItems());
            }
        });
        return view;
    }
}
