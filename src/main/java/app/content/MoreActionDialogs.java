/*
 * Shows the more-actions popup, built from either a parsed item list or raw JSON, in an XPopup
 * that closes on an outside touch, is kept rather than destroyed when dismissed, and does not move
 * up for the keyboard. Before showing it, the share variant installs global listeners: share
 * requests that arrive through ShareListenerHolder are routed to ShareHelper.shareToPlatform, and
 * the VideoInternalHold listener is replaced.
 */
package app.content;

import android.app.Activity;
import android.content.Context;

import app.share3.OnShareListener;
import app.share3.ShareListenerHolder;
import com.solrino.module_web.ui.view.MoreActionPop;
import com.valrivel.lib_base.bean.MoreActionItem;
import com.valrivel.lib_base.bean.ShareExtra;
import com.valrivel.lib_video.listener.OnInternalListener;
import com.valrivel.lib_video.listener.VideoInternalHold;

import java.util.List;

import org.json.JSONArray;

public class MoreActionDialogs {
    public static void showMoreActions(Context context, List<MoreActionItem> actions) {
        MoreActionPop webBarPopUpWindow = new MoreActionPop(context, actions, "", "", null);
        new com.lxj.xpopup.XPopup.Builder(context)
                .moveUpToKeyboard(Boolean.FALSE)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(false)
                .asCustom(webBarPopUpWindow)
                .show();
    }

    public static void showMoreActionsWithShare(Context context, JSONArray actions) {
        MoreActionPop webBarPopUpWindow = new MoreActionPop(context, actions, "", "", null);
        ShareListenerHolder.setOnShareListener(new OnShareListener() {
            @Override
            public void share(Activity activity, ShareExtra extra, int type) {
                // The activity, the extra and the platform type are passed through unchanged, so
                // type 5 ends up in the class picker.
                ShareHelper.shareToPlatform(activity, extra, type);
            }
        });
        // Both callbacks are empty, so play completion and next-item events sent through
        // VideoInternalHold are dropped while this listener is set.
        VideoInternalHold.setOnInternalListener(new OnInternalListener() {
            @Override
            public void onPlayComplete(long playPostion,int lineType, long courseID, boolean isForceComplete) {
            }

            @Override
            public void onEnterNext(String url) {
            }
        });
        new com.lxj.xpopup.XPopup.Builder(context)
                .moveUpToKeyboard(Boolean.FALSE)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(false)
                .asCustom(webBarPopUpWindow)
                .show();
    }
}
