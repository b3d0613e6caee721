package layout;

/**
 * The host whose start, stop and layout the app.callback listeners receive.
 */
public class ItemState {
}
