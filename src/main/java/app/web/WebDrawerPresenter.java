/*
 * Implements MoreActionView as a service registered with ARouter. It shows a right-side XPopup
 * drawer of more-action items and forwards the drawer's events to the caller's ActionCallback. The
 * drawerView field holds the current drawer: showMoreActions replaces it, showMoreMenu refreshes
 * its volume only while it is shown, and dismissMoreMenu closes it. Share requests and item clicks
 * are delegated to ShareHelper and MoreActionHandler without touching the drawer.
 */
package app.web;

import android.app.Activity;
import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.solrino.module_web.share.widget.CustomDrawerPopupView;
import com.valrivel.lib_base.bean.MoreActionItem;

import ui.MoreActionView;

import callback.ActionCallback;

import app.action.MoreActionHandler;
import app.common.UserInfoUtils;
import app.share2.ShareHelper;

import java.util.List;

import org.json.JSONObject;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/router_module_web/service_web")
public class WebDrawerPresenter implements MoreActionView {

    public CustomDrawerPopupView drawerView;

    /**
     * There is nothing to prepare, because each drawer is built fresh in showMoreActions.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void showMoreMenu() {
        if (drawerView != null && drawerView.isShown()) {
            drawerView.refreshVolume();
        }
    }

    @Override
    public void dismissMoreMenu() {
        if (drawerView != null) {
            drawerView.dismiss();
        }
    }

    @Override
    public void openShare(Activity activity, String shareUrl, String shareTitle, JSONObject imgObj) {
        ShareHelper.showShareDialog(activity, shareUrl, shareTitle, imgObj);
    }

    @Override
    public void onMoreItemClick(MoreActionItem item, Activity activity, String shareUrl, String accessToken, int type) {
        // Both the caller's accessToken and the cached UserInfoUtils token are passed on, so the
        // handler receives both values.
        MoreActionHandler.handleMoreAction(item,activity,shareUrl,accessToken,UserInfoUtils.getAccessToken(),type);
    }

    @Override
    public void showMoreActions(Context context, List<MoreActionItem> moreActionItems, final ActionCallback callback) {
        // Any earlier drawer is closed and dropped before the new one is built, so only the latest
        // item list is on screen.
        if (drawerView != null) {
            drawerView.smartDismiss();
            drawerView = null;
        }
        drawerView = new CustomDrawerPopupView(context, moreActionItems);
        drawerView.setOnRangeChangeListener(new CustomDrawerPopupView.DrawerListener() {
            @Override
            public void onMoreActionClick(MoreActionItem item) {
                // drawerView is read from the field when the click happens, not captured when the
                // listener is created. The drawer is dismissed before the click is reported, so
                // the chosen action runs while the menu is closing.
                drawerView.dismiss();
                callback.onMoreActionClick(item);
            }

            @Override
            public void onBrightnessChanged(float progress) {
                callback.onBrightnessChanged(progress);
            }

            @Override
            public void onVolumeChanged(float progress) {
                callback.onVolumeChanged(progress);
            }
        });
        // PopupPosition.Right makes the drawer slide in from the right edge. The view must already
        // have its listener attached before show is called.
        new XPopup.Builder(context)
                .popupPosition(PopupPosition.Right)
                .asCustom(drawerView)
                .show();

    }


}
