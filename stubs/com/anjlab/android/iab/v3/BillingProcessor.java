/*
 * Owned products, listings and the connection flag live in static fields shared by every instance
 * and every test in the process, unlike the library, which keeps purchases per install. Answers
 * are posted to the main looper, so a test sees them only after idling it, and the purchase flow
 * never shows a screen.
 */
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the billing library's BillingProcessor. There is no store here: nothing is owned,
 * a purchase is not paid and no listing is known, unless a test's own call (setOwned, setListing,
 * setConnected) says otherwise. Answers are posted to the main thread, as a service answers.
 */
public class BillingProcessor {

    public interface IBillingHandler {
        void onProductPurchased(String productId, PurchaseInfo details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public interface ISkuDetailsResponseListener {
        void onSkuDetailsResponse(List<SkuDetails> products);

        void onSkuDetailsError(String error);
    }

    public interface IPurchasesResponseListener {
        void onPurchasesSuccess();

        void onPurchasesError();
    }

    // The store's answer when the user leaves the purchase unpaid.
    private static final int USER_CANCELED = 1;

    private static final Set<String> owned = new HashSet<>();
    private static final Map<String, SkuDetails> listings = new HashMap<>();
    private static boolean connected = true;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IBillingHandler eventHandler;
    private boolean initialized;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler eventHandler) {
        this.eventHandler = eventHandler;
        SharedPreferences prefs = context.getSharedPreferences("billing_processor", Context.MODE_PRIVATE);
        handler.post(() -> {
            if (this.eventHandler == null) return;
            initialized = true;
            this.eventHandler.onBillingInitialized();
            // The purchase history is restored once per install.
            if (this.eventHandler != null && !prefs.getBoolean("history_restored", false)) {
                prefs.edit().putBoolean("history_restored", true).apply();
                this.eventHandler.onPurchaseHistoryRestored();
            }
        });
    }

    public static boolean isIabServiceAvailable(Context context) {
        // Ignores the context and returns the flag set by setConnected, where the library asks the
        // device whether Play billing can be reached.
        return connected;
    }

    /** Test only: the user owns (has paid for) the product, or not. */
    public static void setOwned(String productId, boolean isOwned) {
        if (isOwned) owned.add(productId);
        else owned.remove(productId);
    }

    /** Test only: the store's listing for the product; null removes it. */
    public static void setListing(String productId, SkuDetails details) {
        if (details != null) listings.put(productId, details);
        else listings.remove(productId);
    }

    /** Test only: whether the store's billing service can be reached. */
    public static void setConnected(boolean isConnected) {
        connected = isConnected;
    }

    /** Initialised. */
    public boolean a0() {
        return initialized;
    }

    /** Connected. */
    public boolean b0() {
        return connected;
    }

    /** Whether the product is owned. */
    public boolean d0(String productId) {
        return owned.contains(productId);
    }

    public boolean e0(String productId) {
        return d0(productId);
    }

    public List<String> listOwnedProducts() {
        return new ArrayList<>(owned);
    }

    public List<String> listOwnedSubscriptions() {
        // Always empty here whatever setOwned holds, whereas the library lists owned
        // subscriptions.
        return new ArrayList<>();
    }

    public void getPurchaseListingDetailsAsync(String productId, ISkuDetailsResponseListener listener) {
        handler.post(() -> {
            if (!connected) {
                listener.onSkuDetailsError("billing service not connected");
                return;
            }
            List<SkuDetails> products = new ArrayList<>();
            if (listings.containsKey(productId)) products.add(listings.get(productId));
            listener.onSkuDetailsResponse(products);
        });
    }

    public void loadOwnedPurchasesFromGoogleAsync(IPurchasesResponseListener listener) {
        handler.post(() -> {
            if (connected) listener.onPurchasesSuccess();
            else listener.onPurchasesError();
        });
    }

    /** No payment can be made here: only a product a test marked owned ends purchased. */
    public void purchase(Activity activity, String productId) {
        handler.post(() -> {
            if (eventHandler == null) return;
            if (connected && owned.contains(productId)) {
                eventHandler.onProductPurchased(productId, new PurchaseInfo());
            } else {
                eventHandler.onBillingError(USER_CANCELED, new Throwable("purchase not paid: " + productId));
            }
        });
    }

    public void release() {
        eventHandler = null;
        initialized = false;
    }
}
