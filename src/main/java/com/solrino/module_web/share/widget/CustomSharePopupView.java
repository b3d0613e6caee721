/*
 * Bottom sheet that lists share platforms in a four-column grid, picks which ones to show from the
 * digits in platformCodes, and reports the tapped platform's id. onCreate builds the SharePlatform
 * list and hands it to SharePlatformAdapter. A tap dismisses the sheet before
 * OnShareListener.onShare is called.
 */
package com.solrino.module_web.share.widget;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.solrino.module_web.R;
import com.solrino.module_web.share.adapter.SharePlatformAdapter;
import com.valrivel.lib_base.bean.SharePlatform;

import java.util.ArrayList;
import java.util.List;

public class CustomSharePopupView extends BottomPopupView {

    public OnShareListener listener;
    /**
     * Each platform is picked by a substring test, so any string holding its digit works: 31 and
     * 13 both give ids 1 and 3. It must be non-null by the time onCreate runs.
     */
    public String platformCodes; //渠道
    public RecyclerView platformList;

    public CustomSharePopupView(@NonNull Context context, String platformCodes) {
        super(context);
        this.platformCodes=platformCodes;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_share_pop;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        platformList=(RecyclerView)findViewById(R.id.rvShare);
        // The column count is fixed at four, so with fewer platforms the row is left partly empty.
        GridLayoutManager manager=new GridLayoutManager(getContext(), 4);
        platformList.setLayoutManager(manager);
        // List order follows the checks below (1, 2, 3, then 6), not the order of the digits in
        // platformCodes.
        List<SharePlatform> platforms=new ArrayList<>();

        if(platformCodes.contains("5")){
        }
        if(platformCodes.contains("1")){
            //微信
            SharePlatform wechat=new SharePlatform(1, R.drawable.share_wx_grey, "微信");
            platforms.add(wechat);
        }
        if(platformCodes.contains("2")){
            //朋友圈
            SharePlatform wechatTL=new SharePlatform(2, R.drawable.share_pyq_grey, "朋友圈");
            platforms.add(wechatTL);
        }
        if(platformCodes.contains("3")){
            //QQ
            SharePlatform qq=new SharePlatform(3, R.drawable.share_qq_grey, "QQ");
            platforms.add(qq);
        }
        if(platformCodes.contains("4")){
        }
        if(platformCodes.contains("6")){
            //钉钉
            SharePlatform dd=new SharePlatform(6, R.drawable.share_dd_grey, "钉钉");
            platforms.add(dd);
        }
        SharePlatformAdapter adapter=new SharePlatformAdapter(getContext(), platforms, new SharePlatformAdapter.OnPlatformClickListener() {
            @Override
            public void onPlatformClick(SharePlatform item) {
                // The sheet is dismissed first, then the platform id is passed on. With no
                // listener, a tap only closes the sheet.
                CustomSharePopupView.this.dismiss();
                if(listener!=null){
                    listener.onShare(item.getPlatId());
                }
            }
        });
        platformList.setAdapter(adapter);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    public void setOnItemClickListener(OnShareListener listener){
        this.listener=listener;
    }
    @Override
    public void onShow() {
        super.onShow();
    }
    public interface OnShareListener{
        void onShare(int type);
    }
}
