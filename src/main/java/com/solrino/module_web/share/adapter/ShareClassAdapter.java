/*
 * Shows a list of classes, each as a title with a checkbox; tapping a row flips that class's
 * checked flag in place. The checked state lives on the ShareClassInfo objects themselves, so
 * whoever owns the list reads the selection directly from it afterwards. Each bind rebuilds the
 * title and syncs the checkbox from the flag.
 */
package com.solrino.module_web.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.module_web.R;
import com.valrivel.lib_base.bean.ShareClassInfo;

import java.util.List;

public class ShareClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ShareClassInfo> classes; //班级列表
    public Context context;

    public ShareClassAdapter(Context context, List<ShareClassInfo> classes) {
        this.context=context;
        this.classes=classes;
    }
    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return classes == null ? 0 : classes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hold, int i) {
       final ShareClassInfo classInfo=classes.get(i);
        if (hold instanceof ClassViewHolder){
            ClassViewHolder classViewHolder = (ClassViewHolder) hold;
            // Joins the grade and class names as grade（class）班. For example, G and 3 give G（3）班.
            classViewHolder.title.setText(classInfo.getGradeName()+"（"+classInfo.getClassName()+"）班");
            classViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the flag on the shared object and rebinds every row. The checkbox
                    // picks up the new state through the setChecked call further down.
                    classInfo.setChecked(!classInfo.isChecked());
                    notifyDataSetChanged();
                }
            });
            // The checkbox is always set from the flag, so a recycled row never keeps the previous
            // item's tick.
            classViewHolder.checkBox.setChecked(classInfo.isChecked());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.share_class_item, viewGroup, false);

        return new ClassViewHolder(view);
    }

    public class ClassViewHolder extends RecyclerView.ViewHolder{
        public CheckBox checkBox;
        public TextView title;
        public RelativeLayout itemLayout;

        public ClassViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox=(CheckBox)itemView.findViewById(R.id.checkbox);
            title=(TextView)itemView.findViewById(R.id.title);
            itemLayout=(RelativeLayout)itemView.findViewById(R.id.root);
        }
    }

    public interface OnClassClickListener {
        void onClassClick(ShareClassInfo classInfo);
    }
}
