package scan;

/**
 * The barcode entry screen's two actions: the help button, and the code confirmed (scanned or
 * typed).
 */
public interface ScanCallback {
    void onInquiryClick();

    void onConfirm(String result);
}
