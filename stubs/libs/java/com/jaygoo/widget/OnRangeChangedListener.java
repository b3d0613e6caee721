/**
 * Stand-in for RangeSeekBar's listener (com.jaygoo.widget, not served here): the value changes
 * of a RangeSeekBar and the start and end of a drag.
 */
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    /** isFromUser is true for a drag and false for setProgress or setRange. */
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
