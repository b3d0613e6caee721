/*
 * Binds each InteractMessage into a data-bound list row and decides whether the row can be
 * clicked. convert sets the item on the binding and shows the bottom spacer only on the last row.
 * Rows with a url get a click listener that dispatches on the url's prefix. Web links are split
 * into audio, video or plain page routes, the two custom schemes go to in-app resolvers, and
 * anything else is joined to the user's portal address.
 */
package com.valrivel.module_message.adapter;

import util.JsonUtils;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.common.UserInfoUtils;
import app.navigation.UriRouter;
import app.navigation.UrlNavigator;
import web.UrlTypeUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solrino.module_message.R;
import com.solrino.module_message.databinding.MessageItemInteractMessageBinding;
import com.valrivel.lib_base.bean.AudioSourceBean;
import com.valrivel.lib_base.bean.VideoExtraInfo;
import com.valrivel.lib_base.config.AppConfig;
import com.valrivel.lib_widget.recyclerview.BaseDatabindingViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.blankj.utilcode.util.ToastUtils;

import org.jetbrains.annotations.NotNull;
import com.valrivel.lib_base.db.entity.InteractMessage;

public class MessageCenterAdapter extends BaseQuickAdapter<InteractMessage, BaseDatabindingViewHolder<MessageItemInteractMessageBinding>> {


    public MessageCenterAdapter() {
        // Every row inflates this layout; the holder's generic type makes getBinding return the
        // binding generated for it.
        super(R.layout.message_item_interact_message);
    }


    @Override
    public void convert(@NotNull BaseDatabindingViewHolder<MessageItemInteractMessageBinding> holder, InteractMessage message) {
        MessageItemInteractMessageBinding b = holder.getBinding();
        b.setItem(message);
        // Holders are recycled, so the else branch must reset the spacer to GONE, or a former
        // last-row holder would keep its extra space further up the list.
        if (holder.getLayoutPosition() == getItemCount() - 1) {
            b.spaceView.setVisibility(View.VISIBLE);
        } else {
            b.spaceView.setVisibility(View.GONE);
        }
        // A null or empty url hides the extra layout and clears the row's click listener.
        if (TextUtils.isEmpty(message.getUrl())) {
            b.extLayout.setVisibility(View.GONE);
            // Clearing the listener matters for recycled holders that were last bound to a message
            // with a url.
            b.rootLayout.setOnClickListener(null);
        } else {
            b.extLayout.setVisibility(View.VISIBLE);
            b.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A prefix check, so both http and https links take this branch.
                    if (message.getUrl().startsWith("http")) {
                        // 1: audio link, 2: video link, anything else opens as a web page
                        int urlType = UrlTypeUtils.getUrlType(message.getUrl());
                        if (1 == urlType) {
                            // The audio route takes the url wrapped in an AudioSourceBean and
                            // serialized to a JSON string under the "dataString" key.
                            String dataString = JsonUtils.toJson(AudioSourceBean.autoCreateByUrl(message.getUrl()), AudioSourceBean.class);
                            ARouter.getInstance().build("/Web/audio").withString("dataString", dataString).navigation();
                        } else if (2 == urlType) {
                            VideoExtraInfo videoExtraInfo = new VideoExtraInfo();
                            // Both video routes get the current user's access token inside the
                            // serializable extra info.
                            videoExtraInfo.setAccessToken(UserInfoUtils.getAccessToken());
                            // The teacher app and the other app use different video routes, and
                            // only the second one names a player kernel.
                            if (AppConfig.getInstance().getConfig().isTeacherApp()) {
                                ARouter.getInstance().build("/Media/tvideo").withString("url", message.getUrl()).withSerializable("video_extra_info", videoExtraInfo).navigation();
                            } else {
                                ARouter.getInstance().build("/Media/pvideo").withString("url", message.getUrl()).withString("player_kernel", "MediaPlayer").withSerializable("video_extra_info", videoExtraInfo).navigation();
                            }
                        } else {
                            ARouter.getInstance().build("/Web/common").withString("url", message.getUrl()).navigation();
                        }
                    } else if (message.getUrl().startsWith("vcom-area://")) {
                        // vcom-area links are not opened directly: UrlNavigator first resolves
                        // them to an address, which then opens in the common web page.
                        String url = UrlNavigator.getInstance().resolveUrl(message.getUrl());
                        ARouter.getInstance().build("/Web/common").withString("url", url).navigation();
                    } else if (message.getUrl().startsWith("vcom://")) {
                        // vcom links go to UriRouter as a parsed Uri rather than through ARouter.
                        UriRouter.getInstance().handleUri(Uri.parse(message.getUrl()));
                    } else {
                        // relative address: prefix it with the configured base address
                        String portalUrl = UserInfoUtils.getPortalUrl();
                        if (!TextUtils.isEmpty(portalUrl)) {
                            // Plain concatenation with no separator added: portal "P" and url "/a"
                            // give "P/a", so the stored url must supply any slash itself.
                            ARouter.getInstance().build("/Web/common").withString("url", portalUrl + message.getUrl()).navigation();
                        } else {
                            // With no portal address the click only shows a short toast and opens
                            // nothing.
                            ToastUtils.showShort("访问地址无法打开");
                        }
                    }

                }
            });
        }
    }
}
