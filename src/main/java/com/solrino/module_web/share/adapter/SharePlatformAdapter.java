/*
 * Shows share platforms as cells with a name and an icon, and passes the tapped SharePlatform to
 * an OnPlatformClickListener. It keeps the list it is given and creates PlatformViewHolder cells
 * from share_platform_item. Each bind fills in the name, loads the icon with Glide and replaces
 * the click handler so that it refers to the platform now at that position. Both share popups
 * build their platform lists and hand them to this adapter.
 */
package com.solrino.module_web.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.module_web.R;
import com.valrivel.lib_base.bean.SharePlatform;

import java.util.List;

public class SharePlatformAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<SharePlatform> platforms;
    public OnPlatformClickListener listener;
    public Context context;

    public SharePlatformAdapter(Context context, List<SharePlatform> platforms, OnPlatformClickListener listener) {
        this.context=context;
        this.platforms=platforms;
        this.listener=listener;
    }
    @Override
    public int getItemCount() {
        // Null platforms count as zero rows.
        return platforms == null ? 0 : platforms.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hold, int i) {
       final SharePlatform platform=platforms.get(i);
        if (hold instanceof PlatformViewHolder){
            PlatformViewHolder platformViewHolder = (PlatformViewHolder) hold;
            platformViewHolder.title.setText(platform.getName());
            // Glide loads the icon without blocking and sets it on the view when it is ready.
            com.bumptech.glide.Glide.with(context).load(platform.getIcon()).into(platformViewHolder.icon);
            platformViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, a tap is ignored.
                    if (listener != null) {
                        listener.onPlatformClick(platform);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The cell is not attached to the parent here, because RecyclerView adds it when laying it
        // out.
        View view = LayoutInflater.from(context).inflate(R.layout.share_platform_item, viewGroup, false);

        return new PlatformViewHolder(view);
    }

    public class PlatformViewHolder extends RecyclerView.ViewHolder{
        public ImageView icon;
        public TextView title;
        public LinearLayout itemLayout;

        public PlatformViewHolder(@NonNull View itemView) {
            super(itemView);
            icon=(ImageView)itemView.findViewById(R.id.icon);
            title=(TextView)itemView.findViewById(R.id.title);
            itemLayout=(LinearLayout)itemView.findViewById(R.id.llItem);

        }
    }

    public interface OnPlatformClickListener {
        void onPlatformClick(SharePlatform item);
    }
}
