package callback;

/**
 * Passed to VideoLauncher.openVideoWithCallback; told when the popup it opened is dismissed.
 */
public interface ExtraData {

    void dismiss();
}
