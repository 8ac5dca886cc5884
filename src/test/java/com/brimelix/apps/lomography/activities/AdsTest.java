/*
 * Drives the app's ad code through real activity and process lifecycles and counts the Ads log
 * lines for each ad shown, matched to the exact activity instance. The tests cover the app-open ad
 * on return to the foreground, the settings screen's native ad, the interstitial across repeated
 * settings openings, and the interval arithmetic in shouldShowAd. Premium status is set through
 * BillingProcessor ownership or MyApplication.premiumUser. That state is static, so each test
 * resets what it relies on, and unpaid clears premium afterwards.
 */
package com.brimelix.apps.lomography.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.startup.InitializationProvider;
import org.robolectric.RuntimeEnvironment;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.brimelix.apps.lomography.Utility.MyApplication;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.gallery.PreferenceStore;

/** The app's ads as screens and the process lifecycle drive them (the ad SDK stand-in fills every request). */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Both are static, so a premium test would otherwise carry over into the next one.
     */
    @After
    public void unpaid() {
        BillingProcessor.setOwned("lomo_premium", false);
        MyApplication.premiumUser = false;
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesToTheForeground() {
        // Registers the androidx startup provider so its initializers run, which lets
        // ProcessLifecycleOwner follow the activity going to the background and back.
        Robolectric.setupContentProvider(InitializationProvider.class,
                "com.brimelix.apps.lomography.camera.filters.androidx-startup");
        try (ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup()) {
            // The expected line names this exact activity instance through its toString, so ads
            // shown elsewhere are not counted.
            String shown = "App open ad shown on " + controller.get();
            // The first start finds no ad ready and loads one
            assertEquals(0, count(shown));
            toBackgroundAndBack(controller);
            assertEquals(1, count(shown));
            // a premium user keeps it from showing
            MyApplication.premiumUser = true;
            toBackgroundAndBack(controller);
            assertEquals(1, count(shown));
            // The next ad was loaded when the first was dismissed
            MyApplication.premiumUser = false;
            toBackgroundAndBack(controller);
            assertEquals(2, count(shown));
        }
        idle(Duration.ofSeconds(1));
    }

    @Test
    public void nonPremiumUsersSeeTheNativeAdAndPremiumUsersGetNoRequest() {
        FrameLayout frame = openSettings().binding.nativeAdFrame;
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertTrue(frame.getChildAt(0) instanceof NativeAdView);

        BillingProcessor.setOwned("lomo_premium", true);
        frame = openSettings().binding.nativeAdFrame;
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void settingsShowsTheInterstitialWhenTheIntervalSaysSo() {
        new PreferenceStore(RuntimeEnvironment.getApplication()).putInt("interstitial_ad_interval", 1);
        // Reset because the index is static and would otherwise carry a count from an earlier
        // test.
        MyApplication.currentActivityIndex = -1;
        SettingsActivity first = openSettings();
        assertEquals(0, count("Interstitial ad shown on " + first));
        // The second opening shows the ready ad or loads one; the third surely shows
        openSettings();
        // Counting by instance checks the third screen alone, whatever the second opening did.
        SettingsActivity third = openSettings();
        assertEquals(1, count("Interstitial ad shown on " + third));
    }

    @Test
    public void shouldShowAdFollowsTheStoredIntervalForNonPremiumUsers() {
        MyApplication.currentActivityIndex = -1;
        SettingsActivity settings = openSettings();
        boolean[] answers = new boolean[7];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = settings.shouldShowAd();
        }
        // Default interval 6, counted from the opening after the first
        assertArrayEquals(new boolean[]{true, false, false, false, false, false, true}, answers);
        // The new interval takes effect on the next call without reopening the screen: the answers
        // go false, true, false.
        new PreferenceStore(settings).putInt("interstitial_ad_interval", 2);
        assertFalse(settings.shouldShowAd());
        assertTrue(settings.shouldShowAd());
        assertFalse(settings.shouldShowAd());
        // Once premium is owned the answer is false, and the test expects the static index to end
        // at 10.
        BillingProcessor.setOwned("lomo_premium", true);
        assertFalse(settings.shouldShowAd());
        assertEquals(10, MyApplication.currentActivityIndex);
    }

    private static SettingsActivity openSettings() {
        // setup runs create, start and resume; the idle then runs work posted during startup
        // before the caller inspects the screen.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle(Duration.ZERO);
        return settings;
    }

    private static void toBackgroundAndBack(ActivityController<?> controller) {
        controller.pause().stop();
        // ProcessLifecycleOwner reports the stop 700 ms later
        idle(Duration.ofSeconds(1));
        controller.restart().resume();
        idle(Duration.ZERO);
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Counts exact matches only, so a line naming another activity instance does not count.
     */
    private static int count(String message) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            if (item.msg.equals(message)) n++;
        }
        return n;
    }
}
