// TEST HOOK and store of the Play Billing stand-in (no class of the real library). It holds the
// store's catalogue of in-app products and the purchases made in this process. It answers unpaid:
// a purchase flow ends USER_CANCELED unless a test's own call to setNextPurchaseResult says
// otherwise for the next flow. A bought product stays owned (ITEM_ALREADY_OWNED) until consumed;
// acknowledge and consume work once per purchase token.
package com.android.billingclient.api;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class StandInStore {
    private static final List<String> SKUS =
            Arrays.asList("diamonds_50", "diamonds_160", "diamonds_550", "diamonds_1750", "diamonds_6000");
    private static final long[] PRICE_MICROS = {990000L, 2990000L, 9990000L, 29990000L, 99990000L};

    private static int nextPurchaseResult = BillingResponseCode.USER_CANCELED;
    private static final Map<String, String> ownedSkuByToken = new HashMap<>();
    private static final Set<String> acknowledgedTokens = new HashSet<>();

    private StandInStore() {
    }

    // TEST HOOK: the next purchase flow ends with this response code; with OK (0) it buys the
    // chosen product. Later flows are cancelled again.
    public static synchronized void setNextPurchaseResult(int responseCode) {
        nextPurchaseResult = responseCode;
    }

    // TEST HOOK: forgets every purchase and the pending answer.
    public static synchronized void reset() {
        nextPurchaseResult = BillingResponseCode.USER_CANCELED;
        ownedSkuByToken.clear();
        acknowledgedTokens.clear();
    }

    /**
     * Only in-app products on this fixed list are answered, priced in USD: diamonds_160 at 2990000
     * micros gives "$2.99". The Play store answers from the app's own catalogue in the buyer's
     * currency.
     */
    static synchronized List<SkuDetails> skuDetails(String skuType, List<String> skus) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : skus) {
            int index = SKUS.indexOf(sku);
            if (BillingClient.SkuType.INAPP.equals(skuType) && index >= 0) {
                long micros = PRICE_MICROS[index];
                String count = sku.substring(sku.indexOf('_') + 1);
                try {
                    details.add(new SkuDetails(new JSONObject()
                            .put("productId", sku)
                            .put("type", BillingClient.SkuType.INAPP)
                            .put("price", String.format(Locale.US, "$%.2f", micros / 1e6))
                            .put("price_amount_micros", micros)
                            .put("price_currency_code", "USD")
                            .put("title", count + " diamonds")
                            .put("description", "A pack of " + count + " diamonds")
                            .toString()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return details;
    }

    static synchronized Outcome purchase(String packageName, SkuDetails skuDetails) {
        int answer = nextPurchaseResult;
        nextPurchaseResult = BillingResponseCode.USER_CANCELED;
        String sku = skuDetails.getSku();
        if (!SKUS.contains(sku)) {
            return new Outcome(BillingClient.result(BillingResponseCode.ITEM_UNAVAILABLE, "Unknown product."), null);
        }
        if (ownedSkuByToken.containsValue(sku)) {
            return new Outcome(BillingClient.result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned."), null);
        }
        if (answer != BillingResponseCode.OK) {
            return new Outcome(BillingClient.result(answer, answer == BillingResponseCode.USER_CANCELED
                    ? "The user canceled the purchase." : "The purchase failed."), null);
        }
        String token = UUID.randomUUID().toString();
        try {
            // The Play store signs each purchase's JSON, but this stub gives an empty signature.
            Purchase purchase = new Purchase(new JSONObject()
                    .put("orderId", "GPA." + token.substring(0, 8))
                    .put("packageName", packageName)
                    .put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", token)
                    .put("acknowledged", false)
                    .toString(), "");
            ownedSkuByToken.put(token, sku);
            return new Outcome(BillingClient.result(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The Play store refunds and revokes a purchase left unacknowledged for three days, but here
     * it stays owned until consumed.
     */
    static synchronized BillingResult acknowledge(String token) {
        if (!ownedSkuByToken.containsKey(token)) {
            return BillingClient.result(BillingResponseCode.ITEM_NOT_OWNED, "No such purchase.");
        }
        if (!acknowledgedTokens.add(token)) {
            return BillingClient.result(BillingResponseCode.DEVELOPER_ERROR, "Purchase is already acknowledged.");
        }
        return BillingClient.result(BillingResponseCode.OK, "");
    }

    static synchronized BillingResult consume(String token) {
        if (ownedSkuByToken.remove(token) == null) {
            return BillingClient.result(BillingResponseCode.ITEM_NOT_OWNED, "No such purchase.");
        }
        acknowledgedTokens.remove(token);
        return BillingClient.result(BillingResponseCode.OK, "");
    }

    static final class Outcome {
        final BillingResult result;
        final List<Purchase> purchases;

        Outcome(BillingResult result, List<Purchase> purchases) {
            this.result = result;
            this.purchases = purchases;
        }
    }
}
