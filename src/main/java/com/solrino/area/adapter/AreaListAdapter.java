/*
 * Shows a list of area records as one text row each in a RecyclerView and passes a tapped row's
 * record to a callback given at construction. The adapter reads the caller's list by position both
 * when counting rows and when binding them.
 */
package com.solrino.area.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.area.R;
import com.valrivel.lib_base.bean.SelectArea;

import java.util.List;

/**
 *
 * 地区选择适配器
 *
 */
public class AreaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<SelectArea.AreaDataBean> areaList;
    public Context context;
    public OnAreaClickListener listener;

    public AreaListAdapter(Context context, List<SelectArea.AreaDataBean> areaList, OnAreaClickListener listener) {
        this.context = context;
        this.areaList = areaList;
        this.listener = listener;
    }

    /**
     * Only swaps the list reference and makes no notify call, so the rows on screen change only
     * when the RecyclerView is next told to rebind.
     */
    public void setAreaList(List<SelectArea.AreaDataBean> areaList) {
        this.areaList = areaList;
    }

    @Override
    public int getItemCount() {
        return areaList == null ? 0 : areaList.size(); // 返回地区列表长度
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The record is held in an effectively final local, so the click handler below passes the
        // item bound now, not whatever occupies this position later.
        SelectArea.AreaDataBean area = areaList.get(position);
        if (holder instanceof AreaItemViewHolder){
            AreaItemViewHolder viewHolder = (AreaItemViewHolder) holder;
            viewHolder.areaNameView.setText(area.getAreaname()); // 设置地区文本
            // A new listener is attached on each bind and replaces the one left by the holder's
            // previous row when holders are recycled.
            viewHolder.areaNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAreaSelected(area); // 回调点击事件，传递当前地区数据
                }
            });

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 将 item 布局转换为 View
        View view = LayoutInflater.from(context).inflate(R.layout.area_select_item, parent, false);
        return new AreaItemViewHolder(view); // 返回自定义的 ViewHolder 实例
    }

    /**
     * Looks up the name view once when the holder is created, so binding does not search the
     * layout on every row.
     */
    public class AreaItemViewHolder extends RecyclerView.ViewHolder {

        public TextView areaNameView; // 显示地区名称的文本视图

        public AreaItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // 通过 itemView 的 findViewById 方法绑定布局中的 TextView 控件
            areaNameView = itemView.findViewById(R.id.tv_area_name);
        }
    }

    /**
     * Called from a row's click handler, which runs on the main thread, with the record bound to
     * that row.
     */
    public interface OnAreaClickListener {
        void onAreaSelected(SelectArea.AreaDataBean area);
    }

}
