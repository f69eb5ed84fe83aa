/*
 * Wraps Google Play Billing for one purchase at a time, keeping all state in static fields shared
 * between calls. initSdk must run first: it clears earlier state, logs a purchaseReady analytics
 * event with the price, and builds a BillingClient. That client's purchase listener consumes (type
 * 1) or acknowledges (type 2) each completed purchase and reports the result to the
 * PurchaseCallback. pay then maps the same type to a product type and calls launchPurchase.
 * launchPurchase connects, consumes an already-owned matching in-app purchase, queries the product
 * details and starts the billing flow, sending errors on that path to the AdDisplayOptions
 * callback.
 */
package billing;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import ads.AdDisplayOptions;
import ads.EventTracker;
import sdk.PurchaseCallback;

import config.SdkConfig;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.List;

public abstract class BillingBridge {
    public static final class StorageKeys {
        public static final String revenueTotal = "ad_revenue_total";
    }

    /** Adjust event tokens of this build. */
    public static final class AdjustEventTokens {
        public static final String rewarded = "rewarded";
        public static final String revenueCent = "revenue_cent";
    }

    private static boolean initialized;
    /**
     * Set to false by each initSdk; the consume and acknowledge listeners only print a console
     * line while it is false.
     */
    private static Boolean statsSent = false;
    /**
     * Single shared client: rebuilt by each initSdk, ended and cleared by reset, and used by
     * launchPurchase and the purchase listener, so pay before initSdk finds it null.
     */
    private static BillingClient billingClient;
    /**
     * Product parameters for the next billing flow, replaced on each product details response
     * before launchBillingFlow reads them.
     */
    private static List productParams;
    private static PurchasesUpdatedListener purchasesListener;
    /**
     * Subscription offer token read from the queried product's offer details and attached to the
     * subscription flow parameters; cleared by initSdk and reset.
     */
    private static String offerToken;
    private static FirebaseAnalytics analytics;
    /**
     * Price given to initSdk and reported back as a float in onSuccess; it must be non-null when a
     * purchase completes, because String.valueOf of null yields "null", which Float.parseFloat
     * rejects.
     */
    private static Double price = null;

    /**
     * type selects how completed purchases are finalised: 1 consumes them, 2 acknowledges them,
     * and any other value leaves them untouched; it should match the type later passed to pay,
     * which decides whether the product is queried as inapp or subs.
     */
    public static void initSdk(
        Activity activity, int type, Double price1, final PurchaseCallback callback
    ) {
        // Ends any previous client connection and clears shared state before the new values are
        // stored; reset also nulls price, so the assignment below must come after it.
        reset();

        analytics = FirebaseAnalytics.getInstance(activity);
        BillingBridge.price = price1;
        Log.d("paystep", "initsdk: " + price1 + "--------" + price);

        statsSent = false;
        Bundle params = new Bundle();
        // The price is sent as text, so a null price1 is logged as the string "null".
        params.putString("purchaseReady", String.valueOf(price1));
        analytics.logEvent("purchaseReady", params);

        offerToken = null;

        // Pending purchases must be enabled for one-time products when building the client;
        // pending ones still reach the listener but are skipped, because only the PURCHASED state
        // is processed.
        PendingPurchasesParams pendingParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();
        purchasesListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                // An OK code with a null purchase list does not match here or the cancel check, so
                // it ends in the final generic failure branch.
                if ((billingResult.getResponseCode() == BillingResponseCode.OK) && (purchases != null)) {
                    for (Purchase purchase : purchases) {
                        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                            continue;
                        }
                        // type is captured from initSdk, so the finalisation mode is fixed for the
                        // lifetime of this listener.
                        if (type == 1) {

                            // Consuming lets a one-time product be bought again; the purchase
                            // token identifies which purchase to consume.
                            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                            ConsumeResponseListener listener = new ConsumeResponseListener() {
                                @Override
                                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                                    if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                                        if (!statsSent) {
                                            System.out.println("可以发送统计1");
                                        }

                                        // Example: a price of 0.99 becomes the text "0.99" and
                                        // then 0.99f, and the same text is stored as the PRICE
                                        // entry.
                                        String priceString = String.valueOf(price);
                                        float priceFloat = Float.parseFloat(priceString);

                                        // Product id, price, a fixed USD currency and the consume
                                        // token are stored in EventTracker before the callback
                                        // fires; only the first product of the purchase is used.
                                        EventTracker.getInstance().putString(SdkConfig.StorageKeys.PRODUCT_ID, purchase.getProducts().get(0));
                                        EventTracker.getInstance().putString(SdkConfig.StorageKeys.PRICE, priceString);
                                        EventTracker.getInstance().putString(SdkConfig.StorageKeys.CURRENCY, "USD");
                                        EventTracker.getInstance().putString(SdkConfig.StorageKeys.ORDER_ID, purchaseToken);

                                        // onSuccess receives the token handed back by the consume
                                        // response, while the order id comes from the purchase
                                        // object.
                                        callback.onSuccess(purchase.getProducts().get(0), purchase.getOrderId(), priceFloat, "USD",purchaseToken);
                                        System.out.println("购买确认成功");
                                    } else {
                                        callback.onFailed("购买确认失败: " + billingResult.getDebugMessage());
                                        System.out.println("购买确认失败: " + billingResult.getDebugMessage());
                                    }
                                }
                            };
                            billingClient.consumeAsync(consumeParams, listener);

                        } else if (type == 2) {
                            // Subscriptions are acknowledged rather than consumed, so they stay
                            // owned; success and failure go to the same callback as the consume
                            // path.
                            AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
                                @Override
                                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                    if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                                        if (!statsSent) {
                                            System.out.println("可以发送统计2");
                                        }
                                        callback.onSuccess(purchase.getProducts().get(0), purchase.getOrderId(), Float.parseFloat(String.valueOf(price)), "USD", purchase.getPurchaseToken());
                                        System.out.println("购买确认成功");
                                    } else {
                                        callback.onFailed("购买确认失败: " + billingResult.getDebugMessage());
                                        System.out.println("购买确认失败: " + billingResult.getDebugMessage());
                                    }
                                }
                            };
                            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                            billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);

                        }
                    }
                } else   if (billingResult.getResponseCode() == BillingResponseCode.USER_CANCELED) {
                    // A user cancellation gets its own failure message, so callers can tell it
                    // apart from other errors.
                    callback.onFailed("BeQuit");

                } else {
                    System.out.println();
                    callback.onFailed("其他错误");

                }
            }
        };

        // Both branches build the same client with the shared listener; by this point reset has
        // already set billingClient to null.
        if (type == 1) {
            if(billingClient !=null){
                System.out.println("paystep----billingClient Is not Null");
            }
            billingClient = BillingClient.newBuilder(activity)
                .setListener(purchasesListener)
                .enablePendingPurchases(pendingParams)
                .build();
            Log.d("paystep", "initsdk21: ");
        }else{
            billingClient = BillingClient.newBuilder(activity)
                .setListener(purchasesListener)
                .enablePendingPurchases(pendingParams)
                .build();
            Log.d("paystep", "initsdk22: ");
        }
        Log.d("paystep", "initsdk21: ");
    }
    /**
     * Maps type 1 to an inapp product and type 2 to a subs product; other values are only logged
     * and no purchase starts. Example: pay(id, 2, activity, options) queries id as a subscription.
     */
    public static void  pay(String payId,int type,Activity activity, AdDisplayOptions options){

        Log.d("paystep", "pay: "+payId);
        if(type ==1){
            Log.d("paystep", "pay1: ");
            launchPurchase(payId,"inapp",activity,options);
        }else if(type ==2){
            Log.d("paystep", "pay2: ");
            launchPurchase(payId,"subs",activity,options);
        }else{
            Log.d("paystep", "类型错误");
        }

    }
    /**
     * Each call opens a new connection, and every later step runs in asynchronous callbacks, so
     * the method returns before the billing flow appears; results arrive through options or the
     * callback given to initSdk.
     */
    public static void launchPurchase(
        String purchaseItemId, String purchaseItemType, Activity activity ,AdDisplayOptions options
    ) {
        Log.d("paystep", "contectGoogle: ");
        billingClient.startConnection(
            new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // For in-app items, owned purchases are queried so a matching one can be
                    // consumed; this query is started alongside the product details query below,
                    // and the two complete independently.
                    if(purchaseItemType=="inapp"){

                        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build();

                        billingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesResponseListener() {
                            @Override
                            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                                // Nothing happens when this query fails or nothing is owned.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !list.isEmpty()) {
                                    if(SdkConfig.instance.debug){
                                        Log.d("paystep", "purchase1："+list);
                                    }

                                    for (Purchase purchase : list) {
                                        if(SdkConfig.instance.debug){
                                            Log.d("paystep", "purchase22："+purchase);
                                        }

                                        // Only the first product of each owned purchase is
                                        // compared with the requested id, and the loop stops after
                                        // the first match.
                                        if (purchase.getProducts().get(0).equals(purchaseItemId)){
                                            String OrderId =purchase.getOrderId();
                                            if (OrderId != null && OrderId.length() >= 3) {
                                                // Order ids without the "GPA" prefix are reported as abnormal
                                                String prefix = OrderId.substring(0, 3);
                                                System.out.println("前綴: "+OrderId.substring(0, 3));
                                                if (!prefix.equals("GPA")){
                                                    options.onFailed("訂單號異常");
                                                }

                                            }

                                            // Consuming the owned copy frees the product to be
                                            // bought again; the result is only printed, not
                                            // reported to any callback.
                                            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                                                .setPurchaseToken(purchase.getPurchaseToken())
                                                .build();

                                            ConsumeResponseListener listener = new ConsumeResponseListener() {
                                                @Override
                                                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                                                    if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                                                        System.out.println("购买核销");
                                                    } else {
                                                        System.out.println("购买核销失败: " + billingResult.getDebugMessage());
                                                    }
                                                }
                                            };

                                            billingClient.consumeAsync(consumeParams, listener);
                                            break;
                                        }

                                    }
                                }
                            }
                        });
                    }


                    // Product details are queried only when the connection succeeded; for any
                    // other setup code nothing is reported to options.
                    if (billingResult.getResponseCode() ==  BillingResponseCode.OK) {
                        // The BillingClient is ready. You can query purchases here.
                        Log.d("paystep", "contectGoogle: The BillingClient is ready. You can query purchases here.");
                        Log.d("paystep", "contectGoogle: payid."+purchaseItemId+"-----"+purchaseItemType+"--11111");
                        // One product is queried, using purchaseItemType as its product type
                        // string, which must be one of the library's type values such as inapp or
                        // subs.
                        List<QueryProductDetailsParams.Product> productList = Arrays.asList(
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(purchaseItemId)
                                        .setProductType(purchaseItemType)
                                        .build()
                        );

                        QueryProductDetailsParams queryProductDetailsParams =
                                QueryProductDetailsParams.newBuilder()
                                        .setProductList(productList)
                                        .build();

                        if(SdkConfig.instance.debug){
                        Log.d("paystep", "contectGoogle:again"+queryProductDetailsParams);
                        Log.d("paystep", "contectGoogle:onBillingSetupFinished: "+billingClient.toString());
                        }
                        billingClient.queryProductDetailsAsync(queryProductDetailsParams,

                                new ProductDetailsResponseListener() {
                                    public void onProductDetailsResponse(BillingResult billingResult,
                                                                         List<ProductDetails> productDetailsList) {
                                        int responseCode = billingResult.getResponseCode();
                                        Log.d("paystep", "contectGoogle: check billingResult");

                                        // A non-OK code, a null list or an empty list ends here
                                        // with a message holding the code and debug text, and no
                                        // flow is launched.
                                        if (responseCode != BillingResponseCode.OK || productDetailsList == null || productDetailsList.isEmpty()) {
                                            String debugMSG = billingResult.getDebugMessage();
                                            String msg = "查询商品失败    code = " + responseCode + "    msg = " + debugMSG;
                                            Log.e("paystep", msg);
                                            options.onFailed(msg);
                                            return;
                                        }
                                        // Process the result.
                                        if (purchaseItemType == "inapp") {
                                            // Each pass replaces productParams with a one-element
                                            // list, so after the loop it holds the last returned
                                            // product; with the single id queried above, that is
                                            // its only entry.
                                            for(int i =0;i<productDetailsList.size();i++){
                                            Log.d("paystep","roductDetailsList.size()"+i);
                                            productParams = Arrays.asList(
                                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                                            .setProductDetails(productDetailsList.get(i))
                                                            .build()
                                            );
                                            }
                                        }else if (purchaseItemType == "subs"){
                                            Log.d("paystep","roductDetailsList.size1()");
                                            for (int i =0;i<productDetailsList.size();i++){
                                                ProductDetails productDetails = productDetailsList.get(i);
                                                Log.d("paystep","productDetails:");
                                                    for(int j =0;j<productDetailsList.size();j++) {
                                                        Log.d("paystep","getSubscriptionOfferDetails:");
                                                        // The offer token read on the last inner pass is the
                                                        // one attached to the parameters built just below.
                                                        offerToken = productDetails.getSubscriptionOfferDetails().get(j).getOfferToken();
                                                        Log.d("paystep","offToken:");

                                                    }
                                                    productParams = ImmutableList.of(
                                                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                                                    .setProductDetails(productDetailsList.get(i))
                                                                    .setOfferToken(offerToken)
                                                                    .build()
                                                    );
                                                Log.d("paystep","process returned productDetailsList");
                                                }
                                        }else {
                                            // For any other type, productParams keeps whatever it
                                            // held before this response.
                                            Log.d("paystep", "contectGoogle: unNowen");
                                        }


                                        // Kick off the Google Payment API with the requested product details.
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(productParams)
                                                .build();

                                        Log.d("paystep","Launch the billing flow");
                                        // The flow needs the activity; its outcome arrives later
                                        // in the purchase listener set up by initSdk, not here.
                                        billingClient.launchBillingFlow(activity, billingFlowParams);

                                    }
                                }
                        );
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // A dropped connection is only logged; the next launchPurchase opens a new
                    // connection.
                    Log.d("paystep", "contectGoogle: fail");
                }
            });
    }

    /**
     * Releases the client connection and clears the shared fields; statsSent is left alone here
     * and is reset by initSdk instead. After reset, pay cannot work until initSdk builds a new
     * client.
     */
    public static void reset() {
        purchasesListener = null;

        if (billingClient != null) {
            billingClient.endConnection();
        }
        billingClient = null;

        productParams = null;
        initialized = false;
        offerToken = null;
        analytics =null;
        price = null;
    }

}
