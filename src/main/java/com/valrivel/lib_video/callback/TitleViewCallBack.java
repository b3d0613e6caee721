package com.valrivel.lib_video.callback;

/**
 * The two buttons of a player's title bar: back and more.
 */
public interface TitleViewCallBack {

    void backOperation();

    void moreOperation();
}
