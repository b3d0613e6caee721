package layout;

/**
 * An item view of a host, as built by app.callback.RendererFactory and passed to
 * app.callback.ItemEventListener's move, drop, swipe and enable events.
 */
public class ItemView {
}
