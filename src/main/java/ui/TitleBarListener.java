package ui;

import android.view.View;

/**
 * Taps on a TitleBar's left text, right text and title.
 */
public interface TitleBarListener {

    void onLeftClick(View v);

    void onRightClick(View v);

    void onTitleClick(View v);
}
