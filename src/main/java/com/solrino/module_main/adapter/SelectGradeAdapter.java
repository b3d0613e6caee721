/*
 * Builds a nested list: the outer adapter binds one row per GradeItems, showing the stage name
 * over an inner GradeAdapter laid out as a three-column grid of that stage's grades. The inner
 * adapter is non-static, so each grade tap reaches the outer onItemClickListener as it is at tap
 * time, including a listener set after binding. Selection is drawn from GradeList.selected only
 * when a row is bound, so a change to selected appears once the list is rebound.
 */
package com.solrino.module_main.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.module_main.bean.GradeItems;
import com.solrino.module_main.bean.GradeList;
import com.solrino.module_main.databinding.SelectGradeChildItemBinding;
import com.solrino.module_main.databinding.SelectGradeItemBinding;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The grade picker's list: one row per stage (its name over a grid of its grades); a tap on a
 * grade goes to the listener, which marks the selection and refreshes the list.
 */
public class SelectGradeAdapter extends RecyclerView.Adapter<SelectGradeAdapter.StageHolder> {

    public interface OnItemClickListener {
        void onItemClick(@NotNull GradeList selectItemBean);
    }

    /**
     * Public and used as given; a null list gives zero rows rather than an error.
     */
    public ArrayList<GradeItems> items;
    public OnItemClickListener onItemClickListener;

    public SelectGradeAdapter(ArrayList<GradeItems> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public StageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StageHolder(SelectGradeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StageHolder holder, int position) {
        GradeItems gradeItems = items.get(position);
        holder.binding.nameText.setText(gradeItems.getStageName());
        // A new grid layout manager and GradeAdapter are made on every bind, so a recycled row
        // never keeps another stage's grades; with 3 columns, 7 grades fill rows of 3, 3 and 1.
        holder.binding.itemList.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), 3));
        holder.binding.itemList.setAdapter(new GradeAdapter(gradeItems.getGradeList()));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class StageHolder extends RecyclerView.ViewHolder {
        public SelectGradeItemBinding binding;

        public StageHolder(SelectGradeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class GradeHolder extends RecyclerView.ViewHolder {
        public SelectGradeChildItemBinding binding;

        public GradeHolder(SelectGradeChildItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The grades of one stage; the selected one is drawn selected.
     */
    public class GradeAdapter extends RecyclerView.Adapter<GradeHolder> {
        public List<GradeList> grades;

        public GradeAdapter(List<GradeList> grades) {
            this.grades = grades;
        }

        @NonNull
        @Override
        public GradeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GradeHolder(SelectGradeChildItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GradeHolder holder, int position) {
            final GradeList grade = grades.get(position);
            holder.binding.textView.setText(grade.getGradeName());
            // Both true and false are set, because holders are reused and a recycled view could
            // otherwise stay selected.
            holder.binding.textView.setSelected(grade.selected);
            holder.binding.textView.setOnClickListener(v -> {
                // With no listener set, the tap is ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(grade);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A stage whose grade list is null shows its name over an empty grid.
            return grades == null ? 0 : grades.size();
        }
    }
}
