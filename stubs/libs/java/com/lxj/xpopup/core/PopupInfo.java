/** Stand-in for XPopup (com.lxj.xpopup): the options a Builder hands to its popup. */
package com.lxj.xpopup.core;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    /** Whether a confirm or a pick closes the popup by itself. */
    public Boolean autoDismiss = true;
    public Boolean hasShadowBg = true;
    public PopupAnimation popupAnimation = null;
    public PopupAnimator customAnimator = null;
    public Boolean autoOpenSoftInput = false;
    public XPopupCallback xPopupCallback;
    public Boolean isMoveUpToKeyboard = true;
    public PopupPosition popupPosition = null;
    public boolean isDestroyOnDismiss = false;
}
