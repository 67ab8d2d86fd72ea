/*
 * Stand-in for anjlab's BillingProcessor (com.anjlab.android.iab.v3, Android In-App Billing v3;
 * not served). It talks to Google Play's billing service, which a device without the Play Store
 * (and Robolectric) does not have: the service is looked up as the library does, and when it is
 * missing initialize and purchase report BILLING_UNAVAILABLE. Nothing is owned, so every answer
 * is "not purchased"; only a test may mark a product owned, through setOwnedForTest.
 */
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class BillingProcessor {
    private static final Set<String> OWNED = new HashSet<>();
    private final Context context;
    private final IBillingHandler handler;
    private boolean released;

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** For tests only: the owned state a real purchase would have left on the Play account. */
    public static synchronized void setOwnedForTest(String productId, boolean owned) {
        if (owned) {
            OWNED.add(productId);
        } else {
            OWNED.remove(productId);
        }
    }

    public static boolean isIabServiceAvailable(Context context) {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        return !context.getPackageManager().queryIntentServices(intent, 0).isEmpty();
    }

    public void initialize() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (released || handler == null) return;
            if (isIabServiceAvailable(context)) {
                handler.onBillingInitialized();
            } else {
                handler.onBillingError(Constants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
            }
        });
    }

    public boolean isOneTimePurchaseSupported() {
        return isIabServiceAvailable(context);
    }

    public boolean isPurchased(String productId) {
        synchronized (BillingProcessor.class) {
            return OWNED.contains(productId);
        }
    }

    public boolean purchase(Activity activity, String productId) {
        int error = !isIabServiceAvailable(context) ? Constants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE
                : isPurchased(productId) ? Constants.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED
                : Constants.BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE;
        if (handler != null) {
            handler.onBillingError(error, null);
        }
        return false;
    }

    public boolean consumePurchase(String productId) {
        synchronized (BillingProcessor.class) {
            return isIabServiceAvailable(context) && OWNED.remove(productId);
        }
    }

    /** No purchase flow is ever started here, so no activity result belongs to it. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void release() {
        released = true;
    }
}
