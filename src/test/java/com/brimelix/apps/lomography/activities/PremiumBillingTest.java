/*
 * Exercises the premium purchase screen and its base activity against the billing, in-app update
 * and review packages. Their state is set through static setters before each activity is built.
 * The @Before/@After pair saves and restores the default Locale and puts every setter back to its
 * default: not owned, no listing, connected, no update, available. Without this, static state
 * would carry from one test into the next. The helpers build an activity with setup() and then
 * drain the main looper so that callbacks posted during setup have run before any assertion. The
 * premium flag is read back from PreferenceStore under is_premium.
 */
package com.brimelix.apps.lomography.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.brimelix.apps.lomography.camera.filters.R;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.f_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import app.databinding.ImageHeaderBinding;
import app.gallery.LanguageHelper;
import app.gallery.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class PremiumBillingTest {

    private static final String PRODUCT = "lomo_premium";
    private Locale locale;

    @Before
    public void keepLocale() {
        // Captured before each test so that restoreStore can put it back if the test changed it.
        locale = Locale.getDefault();
    }

    @After
    public void restoreStore() {
        BillingProcessor.setOwned(PRODUCT, false);
        BillingProcessor.setListing(PRODUCT, null);
        BillingProcessor.setConnected(true);
        AppUpdateManager.setUpdateAvailability(UpdateAvailability.UPDATE_NOT_AVAILABLE);
        f_2.setAvailable(true);
        Locale.setDefault(locale);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Premium openPremium() {
        ActivityController<Premium> controller = Robolectric.buildActivity(Premium.class).setup();
        // setup() runs create through resume, and idling afterwards completes whatever those steps
        // posted to the main thread.
        idle();
        return controller.get();
    }

    private static PurchaseBaseActivity openBase() {
        PurchaseBaseActivity activity = Robolectric.buildActivity(PurchaseBaseActivity.class).setup().get();
        idle();
        return activity;
    }

    private static boolean premiumFlag(Activity activity) {
        // Reads the same preference store the activities write to. The result is false when the
        // key was never set.
        return new PreferenceStore(activity).getBoolean("is_premium", false);
    }

    private static String premiumText() {
        return RuntimeEnvironment.getApplication().getString(R.string.already_purchase);
    }

    @Test
    public void premiumScreenKeepsTheLanguageShowsPriceAndBannerAndBuyStaysUnpaid() {
        // A listing priced $1.99 is registered before the screen opens, so the buy button text is
        // built from it as "Buy now in $1.99".
        BillingProcessor.setListing(PRODUCT, new SkuDetails("All presets", "$1.99", 1990000, "USD"));
        LanguageHelper.setLanguage(RuntimeEnvironment.getApplication(), "fr");
        ActivityController<Premium> controller = Robolectric.buildActivity(Premium.class);
        // The activity is fetched before setup and again after it. assertSame then shows that the
        // saved language "fr" is applied without recreating the activity, since recreation would
        // produce a new instance.
        Premium first = controller.get();
        controller.setup();
        idle();
        Premium premium = controller.get();
        // Shown in the saved language, without being recreated.
        assertSame(first, premium);
        assertEquals("fr", LanguageHelper.getLanguage(premium));
        assertFalse(premium.isDestroyed());

        ImageHeaderBinding binding = premium.binding;
        assertEquals(View.VISIBLE, binding.headerLayout.getVisibility());
        assertNotNull(binding.headerLayout.findViewById(R.id.ad_view));
        assertEquals("Buy now in $1.99", binding.premiumButton.getText().toString());

        // Only a listing is set, not ownership. A click on buy therefore leaves both the premium
        // state and the stored flag false, and the button keeps offering the purchase.
        binding.premiumButton.performClick();
        idle();
        assertFalse(premium.isPremium() || premiumFlag(premium));
        assertEquals("Buy now in $1.99", binding.premiumButton.getText().toString());
        assertTrue(binding.premiumButton.isClickable());

        binding.backArrowButton.performClick();
        assertTrue(premium.isFinishing());
    }

    @Test
    public void ownedProductShowsAlreadyPurchasedWithoutBanner() {
        // With the product owned before opening, the button shows the already-purchased text and
        // is not clickable, and the header holding the banner is hidden.
        BillingProcessor.setOwned(PRODUCT, true);
        ImageHeaderBinding binding = openPremium().binding;
        assertEquals(premiumText(), binding.premiumButton.getText().toString());
        assertFalse(binding.premiumButton.isClickable());
        assertEquals(View.GONE, binding.headerLayout.getVisibility());
    }

    @Test
    public void paidPurchaseIsHandedOnToPremiumStatus() {
        Premium premium = openPremium();
        // Ownership is set only after the screen opened, so it is the click that reports the paid
        // purchase. The flag is then stored and the button switches to the already-purchased text.
        BillingProcessor.setOwned(PRODUCT, true);
        premium.binding.premiumButton.performClick();
        idle();
        assertTrue(premiumFlag(premium));
        assertEquals(premiumText(), premium.binding.premiumButton.getText().toString());
        assertFalse(premium.binding.premiumButton.isClickable());
    }

    @Test
    public void billingStartRestoresOwnedPurchase() {
        BillingProcessor.setOwned(PRODUCT, true);
        PurchaseBaseActivity activity = openBase();
        assertTrue(activity.isPremium());
        assertTrue(premiumFlag(activity));
        // Opening the base activity with the product owned restores premium during start and tells
        // the user so with a toast.
        assertEquals("Congratulations! You already a premium user.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restoredHistoryClearsPremiumWhenNothingIsOwned() {
        // A stale stored flag of true is overwritten with false once the store reports nothing
        // owned.
        new PreferenceStore(RuntimeEnvironment.getApplication()).putBoolean("is_premium", true);
        PurchaseBaseActivity activity = openBase();
        assertFalse(activity.isPremium());
        assertFalse(premiumFlag(activity));
    }

    @Test
    public void listingQueryWithoutConnectionLogsFailureEvent() {
        BillingProcessor.setConnected(false);
        openBase();
        boolean logged = false;
        // With no billing connection, the listing query logs an event under the FirebaseAnalytics
        // tag whose message starts with billing_not_initlized. The loop ORs over every item, so
        // any one match passes.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            logged |= item.msg.startsWith("billing_not_initlized ");
        }
        assertTrue(logged);
    }

    @Test
    public void immediateUpdateStartsFlowAndHandlesEachResult() {
        // With no update available, no update flow is started at all.
        assertNull(shadowOf(openBase()).getNextStartedActivityForResult());

        AppUpdateManager.setUpdateAvailability(UpdateAvailability.UPDATE_AVAILABLE);
        PurchaseBaseActivity activity = openBase();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult flow = shadow.getNextStartedActivityForResult();
        // The immediate update flow is started for a result with request code 124.
        assertEquals(124, flow.requestCode);

        // Each result shows a toast made of its label followed by the result code: RESULT_CANCELED
        // is 0, RESULT_OK is -1 and RESULT_FIRST_USER is 1. The null check below shows that
        // neither cancel nor success starts the flow again.
        shadow.receiveResult(flow.intent, Activity.RESULT_CANCELED, null);
        assertEquals("canceled_by_user0", ShadowToast.getTextOfLatestToast());
        shadow.receiveResult(flow.intent, Activity.RESULT_OK, null);
        assertEquals("update_success-1", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivityForResult());

        // Any other code counts as a failure, and the flow is started again under the same request
        // code 124.
        shadow.receiveResult(flow.intent, Activity.RESULT_FIRST_USER, null);
        assertEquals("update_failed1", ShadowToast.getTextOfLatestToast());
        assertEquals(124, shadow.getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void reviewInfoIsHeldOrNullWhenTheRequestFails() {
        // reviewInfo is filled in while the base activity opens. After f_2.setAvailable(false), it
        // stays null.
        assertNotNull(openBase().reviewInfo);
        f_2.setAvailable(false);
        assertNull(openBase().reviewInfo);
    }
}
