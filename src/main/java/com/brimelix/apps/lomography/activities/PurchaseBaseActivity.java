/*
 * Base activity that adds in-app billing, Play in-app updates, review info and interstitial ad
 * pacing for its subclasses. onCreate builds the preference store, starts the update check,
 * creates the BillingProcessor with this activity as its handler, requests review info, and
 * publishes isPremium into MyApplication.premiumUser. Once billing reports it is initialized,
 * onBillingInitialized restores owned purchases and then asks for the in-app product listing,
 * whose details flow through onSkuDetailsLoaded to an optional PriceListener. Purchases and
 * restored history write "is_premium" to preferences, and a purchase also calls the
 * onPremiumStatus hook. The ad-pacing counter lives on the shared MyApplication instance, so it
 * advances across every activity that uses it.
 */
package com.brimelix.apps.lomography.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.SkuDetails;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.Task;
import com.brimelix.apps.lomography.Utility.MyApplication;
import com.brimelix.apps.lomography.camera.filters.R;

import java.util.List;

import app.gallery.AppUtils;
import app.gallery.LanguageHelper;
import app.gallery.PreferenceStore;
import app.review.ReviewInfoProvider;
import app.review.ReviewInfoProviderFactory;

import callbacks.PriceListener;

import ads.AdManager;

public class PurchaseBaseActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    /**
     * Built lazily by showProgressDialog and kept for the activity's life, so
     * dismissProgressDialog acts only once it exists.
     */
    private ProgressDialog progressDialog;
    BillingProcessor billingProcessor;
    PreferenceStore prefs;

    Context context;

    /**
     * Optional receiver for loaded product details; while it is null, prices are only logged.
     */
    PriceListener skuDetailsListener = null;
    ReviewInfoProvider reviewInfoProvider;
    ReviewInfo reviewInfo;
    private AppUpdateManager appUpdateManager;
    long lastAdTime = 0;

    /**
     * Advances the app-wide currentActivityIndex on each call and returns true when the value
     * before the increment is a multiple of the stored interval, which defaults to 6. Starting
     * from -1, the first call only moves the index to 0 and returns false; after that index 0
     * shows, 1 to 5 do not, and 6 shows again. The interval must be non-zero, since the modulo
     * throws ArithmeticException for 0.
     */
    private boolean shouldShowInterstitial() {
        int adInterval = prefs.getInt("interstitial_ad_interval", 6);

        if (MyApplication.getInstance().currentActivityIndex == -1) {
            MyApplication.getInstance().currentActivityIndex++;
            return false;
        } else {
            boolean shouldShow = MyApplication.getInstance().currentActivityIndex % adInterval == 0;
            MyApplication.getInstance().currentActivityIndex++;
            return shouldShow;
        }
    }

    /**
     * The dialog is created on the first call only, so its message is fixed then; later calls
     * reshow it with that first message, and a null message falls back to "Loading...".
     */
    private void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(message != null ? message : "Loading...");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
        }
        progressDialog.show();
    }


    /**
     * Starts the immediate flow when an update is available and allowed as immediate, or resumes
     * an immediate update that is already in progress.
     */
    private void handleUpdateState(AppUpdateInfo appUpdateInfo) {
        if ((appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            startUpdateFlow(appUpdateInfo);
        }
    }

    private void handleReviewInfo(Task<ReviewInfo> request) {
        // A failed request stores null, so a null reviewInfo means no review flow can be launched.
        reviewInfo = request.isSuccessful() ? request.getResult() : null;
    }

    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {

        try {
            // Request code 124 is the code onActivityResult checks for the outcome of this flow.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, PurchaseBaseActivity.this, 124);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with the saved language makes this activity's resources
        // resolve in that locale from the start.
        super.attachBaseContext(LanguageHelper.applySavedLanguage(newBase));
    }

    @Override
    public void onProductPurchased(String productId, PurchaseInfo details) {
        Log.e("BaseActivity", "onProductPurchased: " + productId);
        // Two events are logged, one generic and one carrying the product id.
        AppUtils.logFirebaseEvent(this, "premium_done");
        AppUtils.logFirebaseEvent(context, "premium_done_" + productId);
        // The premium flag is set only when e0 returns true for the in-app product id, yet
        // onPremiumStatus below runs either way.
        if (billingProcessor.e0(getString(R.string.inapp_purchase))) {
            prefs.putBoolean("is_premium", true);
        }
        prefs.getBoolean("pro", false);
        onPremiumStatus(productId, details);
    }

    /**
     * Told after a purchase; screens that unlock premium content override it.
     */
    public void onPremiumStatus(String productId, PurchaseInfo details) {
    }

    public void onSkuDetailsLoaded(SkuDetails skuDetails) {
        // A null result is counted as FailedToLoadSKU; otherwise the fields are logged and passed
        // on only if a PriceListener is set.
        if (skuDetails != null) {
            Log.e("purchase", "skuDetails description: " + skuDetails.description);
            Log.e("purchase", "skuDetails priceText: " + skuDetails.priceText);
            Log.e("purchase", "skuDetails priceLong: " + skuDetails.priceLong);
            Log.e("purchase", "skuDetails priceValue: " + skuDetails.priceValue);
            Log.e("purchase", "skuDetails currency: " + skuDetails.currency);
            if (skuDetailsListener != null) {
                skuDetailsListener.onPriceLoaded(skuDetails);
            }
        } else {
            AppUtils.logFirebaseEvent(this, "FailedToLoadSKU");
        }
    }

    public void querySkuDetails() {
        // Returns early when a0 is false; the request is made only when b0 is also true, else the
        // billing_not_initlized event is logged.
        if (!billingProcessor.a0()) return;
        if (billingProcessor.b0() && billingProcessor.a0()) {
            billingProcessor.getPurchaseListingDetailsAsync(getString(R.string.inapp_purchase), new BillingProcessor.ISkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(List<SkuDetails> skuDetails) {
                    // Each returned entry goes through onSkuDetailsLoaded in turn; an error
                    // response is ignored.
                    for (SkuDetails skuDetail : skuDetails) {
                        onSkuDetailsLoaded(skuDetail);
                    }
                }

                @Override
                public void onSkuDetailsError(String error) {
                }
            });
        } else {
            AppUtils.logFirebaseEvent(context, "billing_not_initlized");
        }
    }

    public void initAppUpdate() {
        PurchaseBaseActivity activity = this;
        // A new manager is built on each call, so a retry from onActivityResult replaces the
        // previous one; only a successful info fetch leads anywhere, and failures are dropped.
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());

        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            activity.handleUpdateState(appUpdateInfo);
        });
    }


    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the update flow started with code 124 is handled, and each toast
        // appends the raw result code.
        if (requestCode == 124) {
            if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "canceled_by_user" + resultCode, Toast.LENGTH_LONG).show();
            } else if (resultCode == RESULT_OK) {
                Toast.makeText(getApplicationContext(), "update_success" + resultCode, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "update_failed" + resultCode, Toast.LENGTH_LONG).show();
                // Any result other than cancel or OK restarts the check, which can launch the
                // immediate flow again.
                initAppUpdate();
            }
        }
    }


    /**
     * Called when activity is first created. This is where you should do all
     * of your normal static set up: create views, bind data to lists, and
     * so on. This method is passed a Bundle object containing the activity's
     * previous state, if that state was captured.
     *
     * @param savedInstanceState a Bundle containing state saved from a previous
     *                           execution, or null if this is the activity's first execution
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        prefs = new PreferenceStore(this);
        // The update check starts before billing setup and runs asynchronously.
        initAppUpdate();
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            // The warning is only a toast; the processor is still created below.
            Toast.makeText(context, "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16", Toast.LENGTH_SHORT).show();
        }
        // Passing this activity as the handler routes billing callbacks to onBillingInitialized,
        // onProductPurchased, onPurchaseHistoryRestored and onBillingError.
        billingProcessor = new BillingProcessor(this, getResources().getString(R.string.license_key), this);
        PurchaseBaseActivity activity = this;
        reviewInfoProvider = ReviewInfoProviderFactory.create(context);
        reviewInfoProvider.getReviewInfo().addOnCompleteListener(request -> activity.handleReviewInfo(request));
        // The billing processor must exist before isPremium runs here; the result goes to
        // MyApplication.premiumUser, which AppOpenManager.onStart reads to skip app open ads.
        MyApplication.premiumUser = isPremium();
    }

    /**
     * Called when a lifecycle of activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (billingProcessor != null) {
            // Released before super.onDestroy; the progress dialog is dismissed afterwards so it
            // does not outlive the activity.
            billingProcessor.release();
        }
        super.onDestroy();
        dismissProgressDialog();
    }

    /**
     * Called when a lifecycle of activity is stopped
     */
    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Returns whether the in-app purchase is owned
     */
    public boolean isPremium() {
        // The answer comes from d0 for the in-app product id read from resources.
        if (billingProcessor.d0(getString(R.string.inapp_purchase))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called when a purchase history restored from your Google Account Library
     */
    @Override
    public void onPurchaseHistoryRestored() {
        Log.e("BaseActivity", "onPurchaseHistoryRestored");
        // Owned products and subscriptions are listed for logging only.
        List<String> skuList = billingProcessor.listOwnedProducts();
        for (String product : skuList) {
            Log.d("BaseActivity", "Owned Managed Product: " + product);
        }
        skuList = billingProcessor.listOwnedSubscriptions();
        for (String product : skuList) {
            Log.d("BaseActivity", "Owned Subscription: " + product);
        }
        // Here the stored flag follows isPremium both ways, so it can also be reset to false.
        if (isPremium()) {
            prefs.putBoolean("is_premium", true);
            Toast.makeText(this, "Congratulations! You already a premium user.", Toast.LENGTH_SHORT).show();
        } else {
            prefs.putBoolean("is_premium", false);
        }
    }

    /**
     * Returns whether an interstitial ad should be shown now
     */
    public boolean shouldShowAd() {

        // Premium users get false before shouldShowInterstitial runs, so their calls here do not
        // advance the shared counter.
        if (!isPremium()) {
            if (shouldShowInterstitial()) return true;
            else return false;
        } else return false;
    }

    /**
     * Called when a purchase request initiated
     */
    public void startPremiumPurchase() {
        AppUtils.logFirebaseEvent(this, "premium_clicked");
        // The outcome arrives later through onProductPurchased or onBillingError.
        billingProcessor.purchase(this, getResources().getString(R.string.inapp_purchase));
    }

    /**
     * Called when a purchase request failed
     */
    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // Only error codes 102 and 103 are logged, each as purchaseError_ plus the code; other
        // codes are ignored.
        if (errorCode == 102) {
            AppUtils.logFirebaseEvent(context, "purchaseError_" + errorCode);
        } else if (errorCode == 103) {
            AppUtils.logFirebaseEvent(context, "purchaseError_" + errorCode);
        }
    }

    /**
     * Called when restore the existing purchase
     */
    public void restorePurchases() {
        // Runs asynchronously; on success the flag is set when e0 returns true, it is not cleared
        // here, and errors are ignored.
        billingProcessor.loadOwnedPurchasesFromGoogleAsync(new BillingProcessor.IPurchasesResponseListener() {
            @Override
            public void onPurchasesSuccess() {

                if (billingProcessor.e0(getString(R.string.inapp_purchase))) {
                    // Purchase is Active
                    prefs.putBoolean("is_premium", true);
                }
            }

            @Override
            public void onPurchasesError() {
            }
        });
    }

    /**
     * Shows an interstitial ad when ads are enabled
     */
    public void showInterstitial() {
        // Only the adsEnabled flag is checked here; premium status and pacing are left to
        // shouldShowAd.
        if (MyApplication.getInstance().adsEnabled) AdManager.getInstance().showInterstitialAd(this);
    }

    @Override
    public void onBillingInitialized() {
        Log.e("BaseActivity", "onBillingInitialized");
        // Owned purchases are restored first, then product details are requested; both need the
        // processor, which is ready once this callback fires.
        restorePurchases();
        querySkuDetails();
    }

    /**
     * Called when a Loading starts
     */
    public void showLoading(String message) {
        // Delegates to showProgressDialog, so the message set on first creation is the one shown.
        showProgressDialog(message);
    }
}
