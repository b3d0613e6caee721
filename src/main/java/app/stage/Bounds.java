package app.stage;

/**
 * A host's bounds, as app.callback.HostCallback.onHostLayout receives them (new and old).
 */
public class Bounds {
}
