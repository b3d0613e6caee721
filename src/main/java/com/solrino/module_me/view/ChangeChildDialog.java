/*
 * Shows a bottom popup with a vertical list of roles, each row showing a role name, an avatar and
 * a check mark, and reports the tapped row to an OnSelectListener. The fluent setters must be
 * called before the popup builds its content, because initPopupContent reads the role list only
 * once, when it binds the adapter. The listener and selectedPosition are read each time a row is
 * bound or clicked. After a tap the dialog closes itself after a short delay, but only when the
 * popup's autoDismiss option is on.
 */
package com.solrino.module_me.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.RoleNameUtils;
import app.image.AvatarLoader;
import com.lxj.xpopup.interfaces.OnSelectListener;

import com.lxj.xpopup.core.BottomPopupView;
import com.solrino.module_me.R;
import com.valrivel.lib_base.bean.ChooseRoleBean;
import com.valrivel.lib_base.constant.ImageUrlProvideConstant;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ChangeChildDialog extends BottomPopupView {

    private OnSelectListener listener;
    private ImageView closeButton;
    private List<ChooseRoleBean.DataBean> roles;
    /**
     * Index of the row that shows the check mark; -1 hides the mark on every row and also keeps
     * clicks from moving it, since onItemClick only updates this value when it is already not -1.
     */
    private int selectedPosition = -1;

    public ChangeChildDialog(@NonNull Context context) {
        super(context);
    }

    private RecyclerView recyclerView;

    @Override
    public int getImplLayoutId() {
        return R.layout.me_dialog_change_child;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();

        recyclerView = findViewById(R.id.rv_me_remind_time);
        closeButton = findViewById(R.id.iv_me_dialog_child_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        BaseQuickAdapter<ChooseRoleBean.DataBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<ChooseRoleBean.DataBean, BaseViewHolder>(R.layout.me_item_dialog_change_child) {
                    @Override
                    public void convert(@NonNull BaseViewHolder holder, ChooseRoleBean.DataBean item) {
                        // The holder's position is compared with selectedPosition to decide on the
                        // check mark; for example, with selectedPosition 2 only the third row
                        // shows it.
                        int pos = holder.getPosition();
                        holder.setText(R.id.tv_me_dialog_child_name, RoleNameUtils.getRoleName(item.getBizRole()));

                        // The avatar URL is built from the row's business username with 50 as the
                        // size argument; loadAvatar leaves the image view untouched when the role
                        // name is empty.
                        loadAvatar((ImageView) holder.getView(R.id.iv_me_dialog_child),
                                ImageUrlProvideConstant.getBaseAvaTarUrl(item.getBizUsername(), 50),
                                RoleNameUtils.getRoleName(item.getBizRole()));
                        if (selectedPosition != -1) {
                            holder.getView(R.id.iv_me_dialog_child_select)
                                    .setVisibility(pos == selectedPosition ? View.VISIBLE : View.GONE);
                        } else {
                            holder.getView(R.id.iv_me_dialog_child_select).setVisibility(View.GONE);
                        }
                    }
                };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // The listener receives the tapped position and that row's business username,
                    // and it is told before the check mark moves and the list redraws.
                    ChooseRoleBean.DataBean item = (ChooseRoleBean.DataBean) adapter.getData().get(position);
                    listener.onSelect(position, item.getBizUsername());
                }
                if (selectedPosition != -1) {
                    selectedPosition = position;
                    adapter.notifyDataSetChanged();
                }
                // Dismissal is posted 100 ms after the click rather than done at once, and it
                // happens only when the popup's autoDismiss option is set.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (popupInfo.autoDismiss) {
                            dismiss();
                        }
                    }
                }, 100);

            }
        });
        // With no roles set, the adapter is attached with no data and the list shows no rows.
        if (roles != null) {
            adapter.setNewData(roles);
        }
        recyclerView.setAdapter(adapter);

    }

    /**
     * Avatar loading is skipped entirely when the role name is null or empty; otherwise
     * AvatarLoader gets the view's context, the role name and the URL.
     */
    public static void loadAvatar(ImageView avatarView, String url, String role) {
        if (!TextUtils.isEmpty(role))
            AvatarLoader.load(avatarView.getContext(), role, url, avatarView);
    }

    public ChangeChildDialog setListener(OnSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public ChangeChildDialog setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        return this;
    }

    public ChangeChildDialog setRoles(List<ChooseRoleBean.DataBean> roles) {
        this.roles = roles;
        return this;
    }
}
