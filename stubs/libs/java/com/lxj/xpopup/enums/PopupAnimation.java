/** Stand-in for XPopup (com.lxj.xpopup): the built-in show animations. */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter
}
