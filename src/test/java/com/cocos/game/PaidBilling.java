/*
 * Makes BillingClient.newBuilder return a Mockito client whose asynchronous calls answer at once
 * on the calling thread. The builder captures the PurchasesUpdatedListener, and launchBillingFlow
 * replays the given purchase to it with flowResult. queryPurchasesAsync answers with earlier, and
 * queryProductDetailsAsync answers with that purchase's product and queryResult; consume and
 * acknowledge succeed. Close it, as with try-with-resources, to end the static mock.
 */
package com.cocos.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.*;

import com.android.billingclient.api.*;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.mockito.MockedStatic;

/**
 * Test code only: makes the billing library answer as Google Play would for a paid purchase,
 * with the outcome of the flow, the earlier purchases and the product query set by the test.
 */
final class PaidBilling implements AutoCloseable {
    static final BillingResult OK = result(BillingClient.BillingResponseCode.OK);
    /**
     * The static mock is active only on the creating thread and only until close.
     */
    private final MockedStatic<BillingClient> billingClient = mockStatic(BillingClient.class);
    final BillingClient client = mock(BillingClient.class);
    /**
     * Set when the code under test calls setListener on the builder, and later read by
     * launchBillingFlow.
     */
    private PurchasesUpdatedListener listener;

    /**
     * These fields stay mutable so a test can change an outcome between two purchases in the same
     * instance.
     */
    BillingResult flowResult = OK;
    BillingResult queryResult = OK;
    List<Purchase> earlier = Collections.emptyList();

    static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    static Purchase purchase(String productId, String orderId) throws JSONException {
        // The purchase token is "token-" plus the product id; for example, purchase("coins",
        // "GPA.1") has token "token-coins".
        return new Purchase("{\"productId\":\"" + productId + "\",\"orderId\":\"" + orderId
                + "\",\"purchaseToken\":\"token-" + productId + "\",\"purchaseState\":0}", "signature");
    }

    /** The product as Play describes it: a subscription when its id starts with "sub". */
    private static ProductDetails product(String productId) throws ReflectiveOperationException {
        // A subscription gets one base plan offer; any other product gets a one-time offer of
        // 1,000,000 micros, which is 1.00 USD. That offer is where the tests' "USD" comes from.
        boolean subs = productId.startsWith("sub");
        String offer = subs
                ? "\"subscriptionOfferDetails\":[{\"basePlanId\":\"base\",\"offerIdToken\":\"offer\",\"offerTags\":[],\"pricingPhases\":[]}]"
                : "\"oneTimePurchaseOfferDetails\":{\"formattedPrice\":\"$1\",\"priceAmountMicros\":1000000,\"priceCurrencyCode\":\"USD\"}";
        // ProductDetails offers no public way to build one from JSON, so its String constructor is
        // reached by reflection.
        Constructor<ProductDetails> json = ProductDetails.class.getDeclaredConstructor(String.class);
        json.setAccessible(true);
        return json.newInstance("{\"productId\":\"" + productId + "\",\"type\":\"" + (subs ? "subs" : "inapp")
                + "\",\"title\":\"t\",\"name\":\"n\",\"packageName\":\"com.cocos.game\"," + offer + "}");
    }

    PaidBilling(Purchase bought) {
        // RETURNS_SELF makes every chained builder setter return the same builder, so any set-up
        // sequence reaches build.
        BillingClient.Builder builder = mock(BillingClient.Builder.class, RETURNS_SELF);
        when(builder.setListener(any())).thenAnswer(call -> {
            listener = call.getArgument(0);
            return builder;
        });
        when(builder.build()).thenReturn(client);
        // newBuilder with any context returns this builder.
        billingClient.when(() -> BillingClient.newBuilder(any())).thenReturn(builder);

        // startConnection reports setup as finished and OK immediately, before returning.
        doAnswer(call -> {
            call.<BillingClientStateListener>getArgument(0).onBillingSetupFinished(OK);
            return null;
        }).when(client).startConnection(any());
        doAnswer(call -> {
            call.<PurchasesResponseListener>getArgument(1).onQueryPurchasesResponse(OK, earlier);
            return null;
        }).when(client).queryPurchasesAsync(any(QueryPurchasesParams.class), any());
        doAnswer(call -> {
            // The product details always describe the bought product, whatever ids the query asked
            // for.
            ProductDetails product = product(bought.getProducts().get(0));
            call.<ProductDetailsResponseListener>getArgument(1).onProductDetailsResponse(queryResult, Collections.singletonList(product));
            return null;
        }).when(client).queryProductDetailsAsync(any(), any());
        when(client.launchBillingFlow(any(), any())).thenAnswer(call -> {
            // The bought purchase is delivered with flowResult even when that is a failure code
            // such as USER_CANCELED; the launch call itself still returns OK.
            listener.onPurchasesUpdated(flowResult, Collections.singletonList(bought));
            return OK;
        });
        doAnswer(call -> {
            // The consume callback echoes back the token from the ConsumeParams it was given.
            call.<ConsumeResponseListener>getArgument(1).onConsumeResponse(OK, call.<ConsumeParams>getArgument(0).getPurchaseToken());
            return null;
        }).when(client).consumeAsync(any(), any());
        doAnswer(call -> {
            call.<AcknowledgePurchaseResponseListener>getArgument(1).onAcknowledgePurchaseResponse(OK);
            return null;
        }).when(client).acknowledgePurchase(any(), any());
    }

    @Override
    public void close() {
        // Without close, a later mockStatic of BillingClient on the same thread would fail because
        // one is already registered.
        billingClient.close();
    }
}
