package ui.view;

import android.view.View;

/**
 * State is a plain int; callers and implementations must agree on its values.
 */
public interface CollapsibleView {

    void setState(int state);

    void setListener(OnActionListener listener);

    boolean isOpen();

    void dismiss();

    void attachView(View page);
}
