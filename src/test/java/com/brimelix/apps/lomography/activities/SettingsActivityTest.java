/*
 * Tests the settings screen. Its switches, custom date and rating are read from and written to
 * PreferenceStore, and its rows open dialogs or outside pages. Stored values are read back through
 * a second PreferenceStore on the same context. A freshly opened SettingsActivity shows that the
 * screen starts from what was stored. Dialogs are reached through ShadowDialog.getLatestDialog, so
 * each test opens a dialog right before fetching it.
 */
package com.brimelix.apps.lomography.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.brimelix.apps.lomography.camera.filters.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.gallery.PreferenceStore;
import databinding.SettingsBinding;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Drives the latest DatePickerDialog, where the month is zero-based as in the platform picker.
     * For example, pick(2020, 4, 17) means 17 May 2020, stored and shown as 17/05/2020. The
     * positive button confirms, and idling runs any work the listener posted.
     */
    private static void pick(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void switchesStartFromPreferencesAndWriteThem() {
        SettingsActivity settings = open();
        SettingsBinding b = settings.binding;
        PreferenceStore prefs = new PreferenceStore(settings);
        // With nothing stored, date and current start on, random and custom start off, and the
        // hidden row is gone.
        assertTrue(b.dateSwitch.isChecked() && b.currentSwitch.isChecked());
        assertFalse(b.randomSwitch.isChecked() || b.customSwitch.isChecked());
        assertEquals(View.GONE, b.hiddenRow.getVisibility());
        // The version label ends with the version in brackets, here ( v1.0.1 ).
        assertTrue(b.versionText.getText().toString().endsWith("( v1.0.1 )"));
        // The libraries' nine-patches are compiled, so a switch's track draws without its guides.
        assertTrue(b.dateSwitch.getTrackDrawable() instanceof NinePatchDrawable);

        // The date sources act as one choice: turning random on turns current off, and both values
        // are stored together.
        b.randomSwitch.performClick();
        assertFalse(b.currentSwitch.isChecked());
        assertTrue(prefs.getBoolean("random_switch", false));
        assertFalse(prefs.getBoolean("current_switch", true));

        // Turning the date switch off hides all three source rows and also clears random, both in
        // the view and in storage.
        b.dateSwitch.performClick();
        for (View row : new View[]{b.randomDateLayout, b.currentDateLayout, b.customDateLayout}) {
            assertEquals(View.GONE, row.getVisibility());
        }
        assertFalse(b.randomSwitch.isChecked());
        assertFalse(prefs.getBoolean("date", true) || prefs.getBoolean("random_switch", true));

        // A fresh screen starts from the stored values. With date off its rows stay hidden, and
        // switching date back on writes true.
        SettingsBinding again = open().binding;
        assertFalse(again.dateSwitch.isChecked());
        assertEquals(View.GONE, again.currentDateLayout.getVisibility());
        again.dateSwitch.performClick();
        assertTrue(prefs.getBoolean("date", false));
    }

    @Test
    public void customDateIsPickedStoredShownOrCancelled() {
        SettingsActivity settings = open();
        SettingsBinding b = settings.binding;
        PreferenceStore prefs = new PreferenceStore(settings);

        b.customSwitch.performClick();
        // Cancelling the date dialog undoes the custom switch: it stays off, nothing is stored as
        // on, and no date text appears.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(b.customSwitch.isChecked() || prefs.getBoolean("custom_switch", true));
        assertEquals(View.GONE, b.customDateText.getVisibility());

        b.customSwitch.performClick();
        // Turning custom on also turns current off, as random does.
        assertFalse(b.currentSwitch.isChecked());
        pick(2020, 4, 17);
        assertEquals("17/05/2020", b.customDateText.getText().toString());
        assertEquals(View.VISIBLE, b.customDateText.getVisibility());
        assertEquals("17/05/2020", prefs.getString("custom_date", null));

        // Tapping the shown date reopens the picker, where 1999, 11, 31 means 31 December. The new
        // value replaces the stored one and is also what a fresh screen shows.
        b.customDateText.performClick();
        pick(1999, 11, 31);
        assertEquals("31/12/1999", prefs.getString("custom_date", null));
        assertEquals("31/12/1999", open().binding.customDateText.getText().toString());
    }

    @Test
    public void rateUsClosesOnTheCrossOrStoresARatingAndOpensTheStore() {
        SettingsActivity settings = open();
        settings.binding.rateLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.crosRate).performClick();
        assertFalse(dialog.isShowing());

        settings.binding.rateLayout.performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Idling lays the dialog out so the rating bar has a width to aim at.
        shadowOf(Looper.getMainLooper()).idle();
        SimpleRatingBar rating = dialog.findViewById(R.id.rating);
        long now = SystemClock.uptimeMillis();
        float x = rating.getWidth() * 0.9f;
        rating.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        rating.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        assertFalse(dialog.isShowing());
        assertTrue(new PreferenceStore(settings).getBoolean("rate_us", false));
        assertEquals("market://details?id=" + settings.getPackageName(),
                shadowOf(settings).getNextStartedActivity().getDataString());

        // With no store app, a rating opens the store's web page.
        String web = "https://play.google.com/store/apps/details?id=" + settings.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(settings.getApplication()).checkActivities(true);
        settings.binding.rateLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rating = ShadowDialog.getLatestDialog().findViewById(R.id.rating);
        rating.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        rating.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        assertEquals(web, shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void linksOpenTheirPagesAndBackCloses() {
        SettingsActivity settings = open();
        SettingsBinding b = settings.binding;
        ShadowActivity shadow = shadowOf(settings);

        b.privacyLayout.performClick();
        assertEquals(settings.getString(R.string.privacy_link), shadow.getNextStartedActivity().getDataString());

        b.contactLayout.performClick();
        // Contact starts a chooser, and the mail is the ACTION_SENDTO inside it, whose address
        // part equals the feedback_email string.
        Intent mail = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(settings.getString(R.string.feedback_email), mail.getData().getSchemeSpecificPart());

        // no Facebook app here, so its web page
        b.facebookLayout.performClick();
        assertEquals("https://www.facebook.com/examplepage", shadow.getNextStartedActivity().getDataString());
        b.instagramLayout.performClick();
        // Instagram is opened through an intent bound to the com.instagram.android package.
        assertEquals("com.instagram.android", shadow.getNextStartedActivity().getPackage());
        b.twitterLayout.performClick();
        assertEquals("https://twitter.com/example_app", shadow.getNextStartedActivity().getDataString());

        // Back only finishes the settings activity.
        b.backButton.performClick();
        assertTrue(settings.isFinishing());
    }
}
