/*
 * Runs the game's pay call against PaidBilling. A one-time product is consumed and a subscription
 * acknowledged, each heard by the game with full details and stored. A cancelled flow, a failed
 * product query, or an earlier order whose id does not start with "GPA" is heard as a failure.
 * Without the mock, nothing is paid.
 */
package com.cocos.game;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import ads.EventTracker;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

import config.SdkConfig;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PurchaseTest extends GameTest {
    /** The game's call, and the pay activity that it starts, run to its end. */
    private Activity pay(String payId, int type, double price) {
        // The game must be started first so that pay has an activity to start from.
        startGame();
        AppActivity.pay(payId, type, price);
        return Robolectric.buildActivity(GooglePayMainManager.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void oneTimeProductIsConsumedStoredAndHeard() throws JSONException {
        try (PaidBilling billing = new PaidBilling(PaidBilling.purchase("coins", "GPA.1"))) {
            Activity activity = pay("coins", 1, 0.99);
            verify(billing.client).consumeAsync(any(), any());
            // Expected values: 0.99 comes from the pay call, "USD" from the mocked product details
            // and "token-coins" from the purchase.
            assertTrue(printed().contains("[game] onPayResult(true, \"coins\", \"GPA.1\", 0.99, \"USD\", \"token-coins\")"));
            assertTrue(activity.isFinishing());
            EventTracker stored = EventTracker.getInstance();
            assertEquals("coins", stored.getString(SdkConfig.StorageKeys.PRODUCT_ID, null));
            // The price is stored as the string "0.99".
            assertEquals("0.99", stored.getString(SdkConfig.StorageKeys.PRICE, null));
            assertEquals("USD", stored.getString(SdkConfig.StorageKeys.CURRENCY, null));
        }
    }

    @Test
    public void subscriptionIsAcknowledgedAndHeard() throws JSONException {
        try (PaidBilling billing = new PaidBilling(PaidBilling.purchase("sub_vip", "GPA.2"))) {
            Activity activity = pay("sub_vip", 2, 4.99);
            verify(billing.client).acknowledgePurchase(any(), any());
            assertTrue(printed().contains("[game] onPayResult(true, \"sub_vip\", \"GPA.2\", 4.99, \"USD\", \"token-sub_vip\")"));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void cancelledPurchaseAndFailedQueryAreHeardAsFailures() throws JSONException {
        try (PaidBilling billing = new PaidBilling(PaidBilling.purchase("coins", "GPA.3"))) {
            // Two purchases run against one mock, so the count below expects exactly two failures.
            billing.flowResult = PaidBilling.result(BillingResponseCode.USER_CANCELED);
            assertTrue(pay("coins", 1, 0.99).isFinishing());
            billing.flowResult = PaidBilling.OK;
            // With the flow result back to OK, only the product query fails this time.
            billing.queryResult = PaidBilling.result(BillingResponseCode.ITEM_UNAVAILABLE);
            assertTrue(pay("coins", 1, 0.99).isFinishing());
            assertEquals(2, count("[game] onPayResult(false)"));
            assertFalse(printed().contains("onPayResult(true"));
        }
    }

    @Test
    public void earlierOrderWithoutGpaPrefixIsAFailure() throws JSONException {
        try (PaidBilling billing = new PaidBilling(PaidBilling.purchase("coins", "GPA.4"))) {
            // The earlier purchase's order id is "XYZ.9", which does not start with "GPA", and
            // that alone makes this purchase fail.
            billing.earlier = java.util.Collections.singletonList(PaidBilling.purchase("coins", "XYZ.9"));
            pay("coins", 1, 0.99);
            assertTrue(printed().contains("[game] onPayResult(false)"));
        }
    }

    @Test
    public void withoutGooglePlayNothingIsPaid() {
        // No PaidBilling here, so the real billing library runs and cannot reach Google Play.
        Activity activity = pay("coins", 1, 0.99);
        // After 5 simulated seconds, nothing has been paid, the pay activity is still open and no
        // product id is stored.
        advance(java.time.Duration.ofSeconds(5));
        assertFalse(printed().contains("onPayResult(true"));
        assertFalse(activity.isFinishing());
        assertNull(EventTracker.getInstance().getString(SdkConfig.StorageKeys.PRODUCT_ID, null));
    }
}
