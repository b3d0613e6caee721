package app.pay;

/**
 * Result of a payment started by the app; errCode is the payment SDK's result code as text.
 */
public interface PayResultListener {

    void onResult(String errCode);
}
