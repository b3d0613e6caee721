/*
 * Bottom sheet that offers share platforms chosen from platformCodes, and reports either the
 * chosen platform id or a cancel. selectedPlatform is the state that links the steps. onShow
 * resets it to 0, a platform tap sets it to that platform's id before dismissing, and
 * doAfterDismiss calls onCancel only when it is still 0. Closing by the cancel button or any other
 * dismissal therefore counts as a cancel.
 */
package com.solrino.module_web.share.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.solrino.module_web.R;
import com.solrino.module_web.share.adapter.SharePlatformAdapter;
import com.valrivel.lib_base.bean.SharePlatform;

import java.util.ArrayList;
import java.util.List;

public class CustomSharePopupViewWhite extends BottomPopupView {

    public ShareResultListener listener;
    public String platformCodes; //渠道
    public RecyclerView recyclerView;
    /**
     * 0 means no platform has been picked. The ids created here are 1, 2, 3 and 6, so 0 never
     * matches a real choice.
     */
    public int selectedPlatform = 0;

    /**
     * Needed with the one-argument constructor, which leaves platformCodes null. It must be called
     * before onCreate reads the codes.
     */
    public void setPlatform(String platform) {
        this.platformCodes = platform;
    }

    public CustomSharePopupViewWhite(@NonNull Context context) {
        super(context);
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
        // dismissed without choosing a platform
        if (selectedPlatform == 0) {
            if (null != listener) {
                listener.onCancel();
            }
        }
    }

    /**
     * Sets the codes at construction, so setPlatform is not needed with this constructor.
     */
    public CustomSharePopupViewWhite(@NonNull Context context, String platformCodes) {
        super(context);
        this.platformCodes = platformCodes;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_share_pop_white;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        recyclerView = (RecyclerView) findViewById(R.id.rvShare);
        GridLayoutManager manager;
        List<SharePlatform> platforms = new ArrayList<>();

        if (platformCodes.contains("5")) {
        }
        // Digits are matched as substrings, so 16 shows ids 1 and 6, listed in the fixed order 1,
        // 2, 3, 6.
        if (platformCodes.contains("1")) {
            //微信
            SharePlatform wechat = new SharePlatform(1, R.drawable.share_wx_grey, "微信");
            platforms.add(wechat);
        }
        if (platformCodes.contains("2")) {
            //朋友圈
            SharePlatform wechatTL = new SharePlatform(2, R.drawable.share_pyq_grey, "朋友圈");
            platforms.add(wechatTL);
        }
        if (platformCodes.contains("3")) {
            //QQ
            SharePlatform qq = new SharePlatform(3, R.drawable.share_qq_grey, "QQ");
            platforms.add(qq);
        }
        if (platformCodes.contains("4")) {
        }
        if (platformCodes.contains("6")) {
            //钉钉
            SharePlatform dd = new SharePlatform(6, R.drawable.share_dd_grey, "钉钉");
            platforms.add(dd);
        }
        // The column count is the item count capped at 4: 2 platforms give 2 columns, 5 give 4.
        // With none of 1, 2, 3 or 6 the grid keeps one column.
        manager = new GridLayoutManager(getContext(), Math.max(1, Math.min(platforms.size(), 4)));
        recyclerView.setLayoutManager(manager);
        SharePlatformAdapter adapter = new SharePlatformAdapter(getContext(), platforms, new SharePlatformAdapter.OnPlatformClickListener() {
            @Override
            public void onPlatformClick(SharePlatform item) {
                // The id is stored before dismiss so that doAfterDismiss sees a choice and skips
                // onCancel. The listener must be set, because it is called without a null check.
                selectedPlatform = item.getPlatId();
                CustomSharePopupViewWhite.this.dismiss();
                listener.onPlatformSelected(item.getPlatId());
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tvCancle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to 0 makes the dismissal that follows report onCancel.
                selectedPlatform = 0;
                CustomSharePopupViewWhite.this.dismiss();
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    public void setOnItemClickListener(ShareResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Each opening starts with no selection, so a choice from an earlier showing does not
        // suppress onCancel.
        selectedPlatform = 0;
    }

    public interface ShareResultListener {
        void onPlatformSelected(int platformId);
        void onCancel();
    }
}
