/** Stand-in for XPopup (com.lxj.xpopup): the cancel callback of a confirm popup. */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
