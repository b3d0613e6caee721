package com.solrino.module_main.ui.view.stage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.solrino.module_main.R;
import com.solrino.module_main.bean.StageSwitchItem;
import com.solrino.module_main.databinding.MainItemGridListGradeBinding;
import com.solrino.module_main.databinding.MainItemGridTitleBinding;
import com.solrino.module_main.databinding.MainStageTeamSelectDialogBinding;

import java.util.List;

/**
 * Grade and term picker at the bottom of the screen. Each list starts with a header row
 * (itemType 1) followed by the rows to pick (itemType 2); the indexes count the header. Every
 * change reports the grade row with the picked term filled in; confirm reports it with its
 * display text and closes the picker.
 */
public class StageSelectNewDialog extends BottomPopupView {

    public interface StageCallback {
        void onItemChanged(StageSwitchItem stageSwitchItem);

        void onConfirmed(StageSwitchItem stageSwitchItem, String displayText);
    }

    public static final int SPAN_COUNT = 3;

    public String title;
    public int gradeIndex = 1;
    public int teamIndex = 1;
    public List<StageSwitchItem> gradeItems;
    public List<StageSwitchItem> teamItems;
    public StageCallback callback;
    public MainStageTeamSelectDialogBinding binding;

    public StageSelectNewDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.main_stage_team_select_dialog;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGradeIndex(int gradeIndex) {
        this.gradeIndex = gradeIndex;
    }

    public void setTeamIndex(int teamIndex) {
        this.teamIndex = teamIndex;
    }

    public void setGradeItems(List<StageSwitchItem> gradeItems) {
        this.gradeItems = gradeItems;
    }

    public void setTeamItems(List<StageSwitchItem> teamItems) {
        this.teamItems = teamItems;
    }

    public void setCallback(StageCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        binding = MainStageTeamSelectDialogBinding.bind(bottomPopupContainer.getChildAt(0));
        binding.title.setText(title);
        binding.closeIcon.setOnClickListener(v -> dismiss());
        binding.confirmButton.setOnClickListener(v -> {
            StageSwitchItem selected = buildSelected();
            if (selected != null && callback != null) {
                callback.onConfirmed(selected, selected.getDisplayString());
            }
            dismiss();
        });
        setupList(binding.gradeList, new PickAdapter(gradeItems, true));
        setupList(binding.teamList, new PickAdapter(teamItems, false));
    }

    private void setupList(RecyclerView list, final PickAdapter adapter) {
        GridLayoutManager manager = new GridLayoutManager(getContext(), SPAN_COUNT);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == StageSwitchItem.TYPE_STAGE ? SPAN_COUNT : 1;
            }
        });
        list.setLayoutManager(manager);
        list.setAdapter(adapter);
    }

    /**
     * The picked grade row, copied, with the picked term; null while no grade row is picked.
     */
    private StageSwitchItem buildSelected() {
        if (gradeItems == null || gradeIndex < 0 || gradeIndex >= gradeItems.size()) {
            return null;
        }
        StageSwitchItem grade = gradeItems.get(gradeIndex);
        StageSwitchItem item = new StageSwitchItem();
        item.setItemType(grade.getItemType());
        item.setLevelType(grade.getLevelType());
        item.setStageCode(grade.getStageCode());
        item.setStageName(grade.getStageName());
        item.setGradeCode(grade.getGradeCode());
        item.setGradeName(grade.getGradeName());
        item.setEduYears(grade.getEduYears());
        if (teamItems != null && teamIndex >= 0 && teamIndex < teamItems.size()) {
            item.setTermCode(teamItems.get(teamIndex).getTermCode());
            item.setTermName(teamItems.get(teamIndex).getTermName());
        }
        return item;
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {
        public MainItemGridTitleBinding binding;

        public TitleHolder(MainItemGridTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public MainItemGridListGradeBinding binding;

        public ItemHolder(MainItemGridListGradeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * One of the two lists: grades (isGrade) or terms.
     */
    public class PickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<StageSwitchItem> items;
        public boolean isGrade;

        public PickAdapter(List<StageSwitchItem> items, boolean isGrade) {
            this.items = items;
            this.isGrade = isGrade;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getItemType();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == StageSwitchItem.TYPE_STAGE) {
                return new TitleHolder(MainItemGridTitleBinding.inflate(inflater, parent, false));
            }
            return new ItemHolder(MainItemGridListGradeBinding.inflate(inflater, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            StageSwitchItem item = items.get(position);
            if (holder instanceof TitleHolder) {
                ((TitleHolder) holder).binding.title.setText(isGrade ? R.string.main_stage_grade : R.string.main_stage_term);
                return;
            }
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.binding.tvName.setText(isGrade ? item.getGradeName() : item.getTermName());
            itemHolder.binding.tvName.setSelected(position == (isGrade ? gradeIndex : teamIndex));
            itemHolder.binding.tvName.setOnClickListener(v -> {
                int picked = holder.getAdapterPosition();
                if (isGrade) {
                    gradeIndex = picked;
                } else {
                    teamIndex = picked;
                }
                notifyDataSetChanged();
                StageSwitchItem selected = buildSelected();
                if (selected != null && callback != null) {
                    callback.onItemChanged(selected);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }
}
