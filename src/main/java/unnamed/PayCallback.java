package unnamed;

/**
 * What a payment's host hears from PaymentManager: onPaySuccess when the success dialog shows,
 * onConfirm when its button is pressed. Hosts override only the ones they use.
 */
public interface PayCallback {
    void onPaySuccess();

    default void onConfirm() {
    }

    default void onPayFailed() {
    }

    default void onPayCancel() {
    }
}
