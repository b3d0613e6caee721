/*
 * Joins the start and stop callbacks into one interface for implementers needing both.
 */
package app.callback;

public interface CombinedListener extends ActionListener, StateListener {}
