/**
 * Stand-in for XPopup (com.lxj.xpopup): a full-height drawer at the left or right edge. As in
 * XPopup 2.x its content is inflated in the constructor, so a subclass may look up its views there.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

public class DrawerPopupView extends BasePopupView {
    protected FrameLayout drawerContentContainer;

    public DrawerPopupView(@NonNull Context context) {
        super(context);
        drawerContentContainer = new FrameLayout(context);
        addView(drawerContentContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        drawerContentContainer.addView(LayoutInflater.from(context).inflate(getImplLayoutId(), drawerContentContainer, false));
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        LayoutParams params = (LayoutParams) drawerContentContainer.getLayoutParams();
        params.gravity = popupInfo.popupPosition == PopupPosition.Right ? Gravity.END : Gravity.START;
        drawerContentContainer.setLayoutParams(params);
    }
}
