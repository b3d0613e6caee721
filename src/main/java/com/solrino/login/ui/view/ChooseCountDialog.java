/*
 * Shows a bottom sheet listing the role entries in roleList, each row with a role name from
 * RoleNameUtils and an avatar built from the entry's bizUsername. The setters fill shared fields
 * and return the dialog for chaining. They must run before initPopupContent, because that method
 * builds a local adapter from roleList just once. A tap passes the row position and bizUsername to
 * the listener. It moves the check mark only when a selection was preset, then dismisses after 100
 * ms if popupInfo.autoDismiss is set.
 */
package com.solrino.login.ui.view;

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
import com.solrino.login.R;
import com.solrino.login.bean.UserRoleInfo;
import com.valrivel.lib_base.constant.ImageUrlProvideConstant;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ChooseCountDialog extends BottomPopupView {
    public List<UserRoleInfo.DataBean> roleList;
    public OnSelectListener listener;
    public ImageView closeView;
    public RecyclerView recyclerView;
    /**
     * -1 means no preset selection: then no row shows the check mark, and taps never set one,
     * since the update on tap runs only when this is already not -1.
     */
    public int selectedIndex = -1;

    public ChooseCountDialog(@NonNull Context context) {
        super(context);
    }

    public ChooseCountDialog setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        return this;
    }

    public ChooseCountDialog setListener(OnSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The list is read only in initPopupContent, so a list set after the popup content is built
     * does not reach the adapter.
     */
    public ChooseCountDialog setRoleList(List<UserRoleInfo.DataBean> roleList) {
        this.roleList = roleList;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.login_dialog_choose_count;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        recyclerView = findViewById(R.id.rv_me_remind_time);
        closeView = findViewById(R.id.iv_me_dialog_child_close);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        BaseQuickAdapter adapter = new BaseQuickAdapter<UserRoleInfo.DataBean,BaseViewHolder>(R.layout.login_item_dialog_change_child) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, UserRoleInfo.DataBean item) {
                // This position is compared with selectedIndex to decide whether this row gets the
                // check mark.
                int index = helper.getPosition();
                helper.setText(R.id.tv_me_dialog_child_name, RoleNameUtils.getRoleName(item.getBizRole()));
                // The avatar URL asks for size 50; loadAvatar skips loading when the role name is
                // empty.
                loadAvatar((ImageView) helper.getView(R.id.iv_me_dialog_child),
                        ImageUrlProvideConstant.getBaseAvaTarUrl(item.getBizUsername(),50),
                        RoleNameUtils.getRoleName(item.getBizRole()));
                // Both branches set visibility, so a recycled row never keeps an old check mark;
                // e.g. with selectedIndex 2 only row 2 shows it, and with -1 none do.
                if (selectedIndex != -1) {
                    helper.getView(R.id.iv_me_dialog_child_select).setVisibility(index == selectedIndex ? VISIBLE : GONE);
                } else {
                    helper.getView(R.id.iv_me_dialog_child_select).setVisibility(GONE);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener is read through the static getListener, which just returns the
                // field; a null listener skips only the callback, not the selection or dismissal
                // below.
                if (getListener(ChooseCountDialog.this) != null) {
                    UserRoleInfo.DataBean info = (UserRoleInfo.DataBean) adapter.getData().get(position);
                    getListener(ChooseCountDialog.this).onSelect(position, info.getBizUsername());

                }
                // notifyDataSetChanged rebinds every row, so the previous row hides its mark and
                // the tapped one shows it.
                if (selectedIndex != -1) {
                    selectedIndex = position;
                    adapter.notifyDataSetChanged();
                }
                // Dismissal waits 100 ms after the tap and happens only when autoDismiss is set;
                // otherwise the sheet stays open after a choice.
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
        // A null list leaves the adapter empty, so the sheet opens with no rows.
        if (roleList != null) {
            adapter.setNewData(roleList);
        }
        recyclerView.setAdapter(adapter);
    }

    public static OnSelectListener getListener(ChooseCountDialog dialog) {
        return dialog.listener;
    }

    /**
     * With an empty user name the image view is left as it is and no load starts.
     */
    public static void loadAvatar(ImageView imageView, String url, String userName) {
        if(TextUtils.isEmpty(userName)){
            return;
        }
        AvatarLoader.load(imageView.getContext(), userName, url,imageView);
    }
}
