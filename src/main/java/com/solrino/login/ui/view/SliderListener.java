package com.solrino.login.ui.view;

/**
 * Events of the slider captcha popup (SliderJigsawDialog).
 */
public interface SliderListener {

    /**
     * The piece was released at moveX (the offset the server verifies).
     */
    void onSlideEnd(float moveX);

    /**
     * The refresh icon was tapped: a new puzzle is wanted.
     */
    void reset();
}
