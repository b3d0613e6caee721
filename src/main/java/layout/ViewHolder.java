package layout;

/**
 * A holder of a host's views, as built by app.callback.ProviderFactory and passed to
 * app.callback.ItemEventListener's scroll, range, fling and selection events.
 */
public class ViewHolder {
}
