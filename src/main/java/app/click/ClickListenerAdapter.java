/*
 * Ties a fixed list position to a click handler, so one shared callback can serve many views and
 * each click reports its own position and the clicked view.
 */
package app.click;

import android.view.View;

/**
 * 可以附加参数的OnClickListener 
 */
public final class ClickListenerAdapter implements View.OnClickListener {
    public final ItemClickCallback callback;
    public final int position;

    public ClickListenerAdapter(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.callback.onItemClick(position, v);
    }

    public interface ItemClickCallback {
        void onItemClick(int pos, View v);
    }
}
