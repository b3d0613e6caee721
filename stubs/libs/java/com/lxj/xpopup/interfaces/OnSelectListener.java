/** Stand-in for XPopup (com.lxj.xpopup): the callback of a list popup, given the picked row. */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
