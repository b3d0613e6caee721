/*
 * Adds item-level events to the start, stop and host-layout callbacks: scrolling, range changes,
 * moves, drops, swipes, flings, selection and enabled changes. Implementers must supply every
 * method, because the interface gives no default bodies.
 */
package app.callback;

import layout.ItemState;
import layout.ItemView;
import layout.ViewHolder;

public interface ItemEventListener extends CombinedListener, HostCallback {
    void onScrolled(ViewHolder view, int stateX, int stateY);

    void onRangeChanged(ViewHolder view, int previous, int current);

    void onMoved(ItemView item, int by, int dy);

    void onDropped(ItemView item, int horizontalPosition, int verticalPosition);

    void onSwiped(ItemView item, boolean dismissed, float velocityY, int posX, int posY, int direction);

    void onFlinged(ViewHolder item, boolean dismissed, float velocityY, int posX, int posY, int direction);

    void onSelectedChanged(ViewHolder selector, boolean disabled);

    void onEnabledChanged(ItemView item, boolean enabled);
}
