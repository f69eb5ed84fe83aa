package sdk;

/**
 * Hears the outcome of one purchase.
 */
public interface PurchaseCallback {
    void onSuccess(String productId, String orderId, float price, String currency, String purchaseToken);

    void onFailed(String error);
}
