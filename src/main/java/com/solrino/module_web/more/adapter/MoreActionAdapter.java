/*
 * Shows a list of MoreActionItem entries as cells with a title and an icon, and reports a tap on a
 * cell to an OnItemClickListener. onCreateViewHolder inflates each cell, and ItemViewHolder looks
 * up its views once. onBindViewHolder then fills those views from the item at the bound position
 * and sets the click handler. The list is kept by reference, so a caller that changes it must
 * notify the adapter itself.
 */
package com.solrino.module_web.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.module_web.R;
import com.valrivel.lib_base.bean.MoreActionItem;

import java.util.List;

public class MoreActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<MoreActionItem > items;
    public OnItemClickListener listener;
    public Context context;

    public MoreActionAdapter(Context context, List<MoreActionItem> moreItems, OnItemClickListener listener) {
        this.context=context;
        this.items=moreItems;
        this.listener=listener;
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hold, int i) {
       // item is final so the click handler below captures the item bound at this position. A
       // later rebind of the same holder replaces the handler with one for the new item.
       final MoreActionItem item=items.get(i);
        if (hold instanceof ItemViewHolder){
            ItemViewHolder itemViewHolder = (ItemViewHolder) hold;
            itemViewHolder.title.setText(item.getTitle());
            // Glide loads whatever getIcon_black returns without blocking and sets it on the image
            // view when it is ready.
            com.bumptech.glide.Glide.with(context).load(item.getIcon_black()).into(itemViewHolder.icon);

            itemViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, a tap does nothing.
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the cell itself. The parent is still
        // passed so the layout params in the item layout are kept.
        View view = LayoutInflater.from(context).inflate(R.layout.more_action_item, viewGroup, false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        public AppCompatImageView icon;
        public TextView title;
        public LinearLayout itemLayout;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon=(AppCompatImageView)itemView.findViewById(R.id.icon);
            title=(TextView)itemView.findViewById(R.id.title);
            itemLayout=(LinearLayout)itemView.findViewById(R.id.layout);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(MoreActionItem item);
    }
}
