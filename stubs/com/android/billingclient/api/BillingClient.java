// Stand-in for com.android.billingclient.api.BillingClient (Google Play Billing Library, v3 API
// with SkuDetails; not served here). No store service: the catalogue, the purchases and their
// outcomes come from StandInStore, which answers unpaid unless a test's own call there says
// otherwise. Every callback is posted to the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;

public class BillingClient {
    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;
    private static final int CLOSED = 3;

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private volatile int state = DISCONNECTED;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return state == CONNECTED;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        final BillingResult result;
        if (state == CONNECTED) {
            result = result(BillingResponseCode.OK, "");
        } else if (state == CONNECTING) {
            result = result(BillingResponseCode.DEVELOPER_ERROR, "Client is already connecting.");
        } else if (state == CLOSED) {
            result = result(BillingResponseCode.DEVELOPER_ERROR, "Client was closed and can't be reused.");
        } else {
            state = CONNECTING;
            post(new Runnable() {
                @Override
                public void run() {
                    boolean connected = state == CONNECTING;
                    if (connected) {
                        state = CONNECTED;
                    }
                    stateListener.onBillingSetupFinished(connected ? result(BillingResponseCode.OK, "")
                            : result(BillingResponseCode.SERVICE_DISCONNECTED, "Client was closed."));
                }
            });
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(result);
            }
        });
    }

    public void endConnection() {
        // Only the state changes, since there is no store service bound; the library also unbinds
        // from the Play Store service here.
        state = CLOSED;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final BillingResult result;
        final List<SkuDetails> details;
        if (!isReady()) {
            result = disconnected();
            details = null;
        } else if (TextUtils.isEmpty(params.getSkuType())) {
            result = result(BillingResponseCode.DEVELOPER_ERROR, "SKU type can't be empty.");
            details = null;
        } else {
            result = result(BillingResponseCode.OK, "");
            details = StandInStore.skuDetails(params.getSkuType(), params.getSkusList());
        }
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(result, details);
            }
        });
    }

    // The store's answer comes to the PurchasesUpdatedListener; the returned result only says
    // whether the purchase flow could start.
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult result;
        final List<Purchase> purchases;
        boolean ready = isReady();
        if (!ready) {
            result = disconnected();
            purchases = null;
        } else {
            // The activity is never used here: no purchase screen is started and the outcome comes
            // straight from StandInStore, unlike the library, which opens ProxyBillingActivity
            // from the given activity to show the store's purchase screen.
            StandInStore.Outcome outcome = StandInStore.purchase(context.getPackageName(), params.getSkuDetails());
            result = outcome.result;
            purchases = outcome.purchases;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(result, purchases);
            }
        });
        return ready ? result(BillingResponseCode.OK, "") : result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
        final BillingResult result;
        if (!isReady()) {
            result = disconnected();
        } else if (TextUtils.isEmpty(params.getPurchaseToken())) {
            result = result(BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token.");
        } else {
            result = StandInStore.acknowledge(params.getPurchaseToken());
        }
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onAcknowledgePurchaseResponse(result);
            }
        });
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener responseListener) {
        final BillingResult result;
        if (!isReady()) {
            result = disconnected();
        } else if (TextUtils.isEmpty(params.getPurchaseToken())) {
            result = result(BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token.");
        } else {
            result = StandInStore.consume(params.getPurchaseToken());
        }
        post(new Runnable() {
            @Override
            public void run() {
                responseListener.onConsumeResponse(result, params.getPurchaseToken());
            }
        });
    }

    static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Client is not connected.");
    }

    private static void post(Runnable call) {
        new Handler(Looper.getMainLooper()).post(call);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient(context.getApplicationContext() != null ? context.getApplicationContext() : context, listener);
        }
    }
}
