package ui.view;

/**
 * Single callback with no arguments; the receiver gets no detail about the action.
 */
public interface OnActionListener {

    void onAction();
}
