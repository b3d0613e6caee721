package ui.view;

import android.view.View;

/**
 * Pairs a content view with a menu view; bindViews supplies both.
 */
public interface ViewController {
    boolean isEnabled();

    View getContentView();

    View getMenuView();

    void setOffset(int offset);

    void close();

    void bindViews(View menuView, View contentView, boolean ringEnabled);
}
