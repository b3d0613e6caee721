/*
 * Looks up the title bar's child views once from the given root and hands them out. The getters
 * for the root, back button, more icon and more text throw a RuntimeException when that view is
 * missing. The close button and title getters may return null.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.module_web.R;

public class TitleBarViews {

    public TextView titleText;
    public View rootView;
    public View menuClose;
    public View menuBack;
    public ImageView moreIcon;

    public TextView moreText;

    public TitleBarViews(View view) {
        rootView = view;
        // findViewById returns null for an id absent from the view's hierarchy; the failure
        // surfaces only when a checked getter is called.
        menuBack = view.findViewById(R.id.rl_menu_back);
        menuClose = view.findViewById(R.id.rl_menu_close);
        titleText = view.findViewById(R.id.tv_menu_title);
        moreIcon = view.findViewById(R.id.iv_menu_more);
        moreText = view.findViewById(R.id.tv_menu_more);

    }

    private void checkNotNull(View view) {
        if (view == null) {
            throw new RuntimeException("缺少标题栏布局");
        }
    }

    public View getRootView() {
        checkNotNull(rootView);
        return rootView;
    }

    public View getMenuClose() {
        return menuClose;
    }

    public View getMenuBack() {
        checkNotNull(menuBack);
        return menuBack;
    }

    public ImageView getMoreIcon() {
        checkNotNull(moreIcon);
        return moreIcon;
    }

    public TextView getMoreText() {
        checkNotNull(moreText);
        return moreText;
    }

    public TextView getTitleText() {
        return titleText;
    }
}
