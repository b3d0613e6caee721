/*
 * Shows share panels in three visual forms and reports which platform the user picks. Each entry
 * point first parses the request JSON into a ShareExtra with parseShareExtra and returns early if
 * that yields null. showShareDialog and showWhiteShareDialog forward a selection to the listener
 * held by ShareListenerHolder. showSharePanel routes by style to showFloatSharePopup or
 * showWhiteShareWithCallback, which report through ShareCallback. The float PopupWindow and the
 * popup from showWhiteShareDialog live in static fields so dismissAll can close them.
 */
package app.share2;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.module_web.R;
import com.solrino.module_web.share.adapter.SharePlatformAdapter;
import com.solrino.module_web.share.widget.CustomSharePopupView;
import com.solrino.module_web.share.widget.CustomSharePopupViewWhite;
import com.valrivel.lib_base.bean.ShareExtra;
import com.valrivel.lib_base.bean.SharePlatform;

import java.util.ArrayList;
import java.util.List;

import com.lxj.xpopup.XPopup;

import org.json.JSONObject;

import app.share3.ShareListenerHolder;

/**
 * 分享弹窗工具类
 */
public class ShareHelper {
    
    /**
     * Holds the latest float popup; showFloatSharePopup replaces it on each call and dismissAll
     * clears it.
     */
    public static PopupWindow popupWindow;
    /**
     * Set only by showWhiteShareDialog; the popup built in showWhiteShareWithCallback is not kept
     * here, so dismissAll does not reach it.
     */
    public static CustomSharePopupViewWhite whiteSharePopup;
    
    public static PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public static PopupWindow setPopupWindow(PopupWindow window) {
        popupWindow = window;
        return popupWindow;
    }

    
    /**
     * 关闭所有分享弹窗
     */
    public static void dismissAll() {
        // Each field is nulled after dismiss, so a second call does nothing. An exception from the
        // first dismiss skips the second one.
        try {
            if (popupWindow != null) {
                popupWindow.dismiss();
                popupWindow = null;
            }
            if (whiteSharePopup != null) {
                whiteSharePopup.dismiss();
                whiteSharePopup = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 从JSON对象中解析ShareExtra信息
     */
    public static ShareExtra parseShareExtra(JSONObject data) {
        // optString turns missing keys into "", except style, which defaults to "dialog". The
        // "fileName" value goes to setFilename and "type" to setType. A missing shareSource gives
        // -1. A shareSource that is not an integer makes getInt throw, and the method then returns
        // null, as it also does for a null data.
        ShareExtra shareExtra = new ShareExtra();
        try {
            String platform = data.optString("platform");
            String title = data.optString("title");
            String iconUrl = data.optString("iconUrl");
            String pageUrl = data.optString("pageUrl");
            String desc = data.optString("desc");
            String style = data.optString("style", "dialog");
            String id = data.optString("id");
            String isPrivate = data.optString("fileName");
            String fileId = data.optString("type");
            // 解析shareSource字段，如果不存在则设为 -1
            if (data.has("shareSource")) {
                shareExtra.setShareSource(data.getInt("shareSource"));
            } else {
                shareExtra.setShareSource(-1);
            }

            shareExtra.setPlatform(platform);
            shareExtra.setSharetitle(title);
            shareExtra.setIconUrl(iconUrl);
            shareExtra.setPageUrl(pageUrl);
            shareExtra.setDesc(desc);
            shareExtra.setStyle(style);
            shareExtra.setResId(id);
            shareExtra.setFilename(isPrivate);
            shareExtra.setType(fileId);
            return shareExtra;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * 根据 style 显示分享面板
     */
    public static void showSharePanel(Activity activity, JSONObject data, final ShareCallback callback) {

        if (data == null) return;

        try {
            // Any style other than "float", including a missing one that optString returns as "",
            // opens the white popup.
            String style = data.optString("style");
            if (style.equals("float")) {
                ShareHelper.showFloatSharePopup(activity, data, callback);
            } else {
                ShareHelper.showWhiteShareWithCallback(activity, data, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    
    /**
     * 显示分享弹窗
     */
    public static void showShareDialog(Activity activity, String scope, String secToken, JSONObject json) {
        ShareExtra shareExtra = parseShareExtra(json);
        if (shareExtra == null) return;
        
        CustomSharePopupView view = new CustomSharePopupView(activity, shareExtra.getPlatform());
        // The chosen id goes to the shared listener; if none is registered, the tap does nothing.
        view.setOnItemClickListener(new CustomSharePopupView.OnShareListener() {
            @Override
            public void onShare(final int id) {
                if (ShareListenerHolder.getListener() != null) {
                    ShareListenerHolder.getListener().share(activity, shareExtra, id);
                }
            }
        });
        
        new XPopup
                .Builder(activity)
                .isDestroyOnDismiss(true)
                .asCustom(view)
                .show();
    }
    
    /**
     * 显示白色分享弹窗
     */
    public static void showWhiteShareDialog(Activity activity, String scope, String secToken, JSONObject json) {
        ShareExtra shareExtra = parseShareExtra(json);
        if (shareExtra == null) return;
        
        // Kept in the static field so dismissAll can close it later.
        whiteSharePopup = new CustomSharePopupViewWhite(activity, shareExtra.getPlatform());
        if (whiteSharePopup == null) return;
        whiteSharePopup.setOnItemClickListener(new CustomSharePopupViewWhite.ShareResultListener() {
            @Override
            public void onPlatformSelected(int id) {
                if (ShareListenerHolder.getListener() != null) {
                    ShareListenerHolder.getListener().share(activity, shareExtra, id);
                }
            }
            
            @Override
            public void onCancel() {
                // 取消分享
            }
        });
        
        new XPopup
                .Builder(activity)
                .isDestroyOnDismiss(true)
                .asCustom(whiteSharePopup)
                .show();
    }
    
    /**
     * 显示白色分享弹窗并通过回调返回结果
     */
    public static void showWhiteShareWithCallback(Activity activity, JSONObject json, final ShareCallback callback) {
        try {

            ShareExtra shareExtra = parseShareExtra(json);
            if (shareExtra == null) return;
            
            CustomSharePopupViewWhite whitePopup = new CustomSharePopupViewWhite(activity, shareExtra.getPlatform());

            // Selection and cancel both go to the caller's callback, and a null callback makes
            // them no-ops.
            whitePopup.setOnItemClickListener(new CustomSharePopupViewWhite.ShareResultListener() {
                @Override
                public void onPlatformSelected(int id) {
                    if (callback != null) {
                        callback.onShareSelected(id, shareExtra);
                    }
                }
                
                @Override
                public void onCancel() {

                    if (callback != null) {
                        callback.onCancel3(1);
                    }
                }
            });
            
            new XPopup
                    .Builder(activity)
                    .isDestroyOnDismiss(true)
                    .asCustom(whitePopup)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 分享选择结果回调接口
     */
    public interface ShareCallback {
        /**
         * Receives 1 when the white popup is cancelled and 0 when the float popup's cancel button
         * is pressed, so callers can tell the panels apart.
         */
        void onCancel3(int result);
        void onShareSelected(int platformId, ShareExtra shareExtra);
    }
    
    /**
     * 显示底部 PopupWindow 样式分享弹窗
     */
    public static void showFloatSharePopup(final Activity activity, JSONObject data, final ShareCallback callback) {
        try {
            final ShareExtra shareExtra = parseShareExtra(data);
            if (shareExtra == null) return;

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View popupView = LayoutInflater.from(activity).inflate(R.layout.custom_share_pop_white, null);
                    // Stored in the static field. The click handlers dismiss this popup itself,
                    // not whatever popup is current at click time.
                    final PopupWindow window = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow = window;
                    RecyclerView rvShare = popupView.findViewById(R.id.rvShare);
                    List<SharePlatform> sharePlatforms = new ArrayList<>();
                    String platform = shareExtra.getPlatform();
                    // 添加支持的平台
                    if (platform.contains("5")) {
                        // 此面板不显示该平台
                    }
                    // Each digit found anywhere in the platform string adds the entry with that
                    // id, in the order 1, 2, 3, 6. contains matches substrings, so "12" adds ids 1
                    // and 2, while "4" and "5" add no entry.
                    if (platform.contains("1")) {
                        sharePlatforms.add(new SharePlatform(1, R.drawable.share_wx_grey, "微信"));
                    }
                    if (platform.contains("2")) {
                        sharePlatforms.add(new SharePlatform(2, R.drawable.share_pyq_grey, "朋友圈"));
                    }
                    if (platform.contains("3")) {
                        sharePlatforms.add(new SharePlatform(3, R.drawable.share_qq_grey, "QQ"));
                    }
                    if (platform.contains("4")) {
                        // 此面板不显示该平台
                    }
                    if (platform.contains("6")) {
                        sharePlatforms.add(new SharePlatform(6, R.drawable.share_dd_grey, "钉钉"));
                    }

                    // 设置 RecyclerView
                    rvShare.setLayoutManager(new GridLayoutManager(activity, Math.max(1, Math.min(sharePlatforms.size(), 4))));
                    // The grid above has one column per entry, capped at 4 and at least 1, so an
                    // empty list still gets a valid span: three entries give 3 columns and six
                    // give 4.
                    SharePlatformAdapter adapter = new SharePlatformAdapter(activity, sharePlatforms, new SharePlatformAdapter.OnPlatformClickListener() {
                        @Override
                        public void onPlatformClick(SharePlatform platform) {
                            // Dismisses before reporting, so the panel is gone when the callback
                            // runs.
                            window.dismiss();
                            if (callback != null) {
                                callback.onShareSelected(platform.getPlatId(), shareExtra);
                            }
                        }
                    });
                    rvShare.setAdapter(adapter);

                    // 取消按钮
                    popupView.findViewById(R.id.tvCancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            window.dismiss();
                            if (callback != null) {
                                callback.onCancel3(0);
                            }
                        }
                    });
                    // getPopupWindow returns this window, just stored. A finishing activity skips
                    // showing it, but the field still holds the window.
                    if (!activity.isFinishing()) {
                        getPopupWindow().showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
