/*
 * Drives the main menu activity under Robolectric. Each test sets premium ownership through
 * BillingProcessor.setOwned, builds MainActivity, taps a menu entry through its view binding, and
 * checks the intent the activity starts or the views it shows. The gallery tests walk a full round
 * trip: from the menu to GalleryPickerActivity, on to the system content picker, and back, with
 * each result fed to the activity that asked for it. tearDown clears ownership after every test
 * because the setting is static and would otherwise carry into the next test.
 */
package com.brimelix.apps.lomography.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.brimelix.apps.lomography.camera.filters.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import imagepicker.GalleryPickerActivity;

// Native graphics, so a file that is not an image fails to decode as on a device
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @After
    public void tearDown() {
        BillingProcessor.setOwned("lomo_premium", false);
    }

    /**
     * The tests read the premium layout right after setup(), so ownership has to be in place
     * before the activity is built; setting it afterwards would come too late for those views.
     */
    private static MainActivity start(boolean premium) {
        BillingProcessor.setOwned("lomo_premium", premium);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String startedClass(Activity activity) {
        // Takes the next launch from the shadow's queue, so each call uses up one started intent.
        // If nothing was started, the queue returns null and getComponent fails.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps gallery and answers the system picker that the gallery picker asks with (code, data). */
    private static void pick(MainActivity main, int resultCode, Intent data) {
        main.binding.galleryLayout.performClick();
        // The menu opens the picker for a result, and the request intent is kept so the answer can
        // be sent back to the same request.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        GalleryPickerActivity picker = Robolectric.buildActivity(GalleryPickerActivity.class, request).setup().get();
        // The picker in turn asks the system with ACTION_GET_CONTENT, as asserted below. That
        // recorded request is then answered with the caller's code and data.
        Intent system = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
        shadowOf(picker).receiveResult(system, resultCode, data);
        // The picker has to finish after any answer, OK or cancelled, or its result would never be
        // handed back to the menu.
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are forwarded unchanged to the menu. The main looper
        // is then drained so that work the menu posts, such as toasts or the editor launch, has
        // run before the caller asserts.
        shadowOf(main).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    private static Uri file(String name, byte[] content) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void galleryPickerHandsACopyToEditor() throws IOException {
        MainActivity main = start(false);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 1600x1200 bitmap compressed to JPEG at quality 90 gives bytes that really
        // decode, unlike the text file in the error test.
        Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri photo = file("photo.jpg", jpeg.toByteArray());
        pick(main, Activity.RESULT_OK, new Intent().setData(photo));
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        String path = editor.getStringExtra("imageUri");
        // The editor gets a non-empty file at a path other than the picked one, so what it is
        // handed is a copy and not the original.
        assertNotEquals(photo.getPath(), path);
        assertTrue(new File(path).length() > 0);
    }

    @Test
    public void galleryPickerErrorAndCancelAreShown() throws IOException {
        MainActivity main = start(false);
        // A text file gets through the picker but fails to decode under native graphics, so the
        // menu reports a read failure. The cancel that follows produces its own toast.
        pick(main, Activity.RESULT_OK, new Intent().setData(file("note.txt", "not a photo".getBytes())));
        assertEquals("Failed to read the image", ShadowToast.getTextOfLatestToast());
        pick(main, Activity.RESULT_CANCELED, null);
        assertEquals("Task Cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsAndPremiumEntriesOpenTheirScreens() {
        MainActivity main = start(false);
        main.binding.settingsLayout.performClick();
        assertEquals(SettingsActivity.class.getName(), startedClass(main));
        main.binding.premiumLayout.performClick();
        assertEquals(Premium.class.getName(), startedClass(main));
    }

    @Test
    public void premiumUserSeesPromoWhenPromotedAppIsInstalled() {
        PackageInfo promoted = new PackageInfo();
        promoted.packageName = "com.example.staffmanager";
        // The promoted package is installed before start() because the menu decides what to show
        // while it is set up.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(promoted);
        MainActivity main = start(true);
        assertEquals(View.VISIBLE, main.binding.nativeAdFrame.getVisibility());
        ViewGroup promos = (ViewGroup) main.binding.nativeAdFrame.getChildAt(0);
        assertEquals(2, promos.getChildCount());
        // The second child of the promo group is the clickable entry, and the page it opens is
        // matched exactly.
        promos.getChildAt(1).performClick();
        assertEquals(Uri.parse("https://example.com/staffmanager"), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void premiumUserWithoutPromotedAppGetsTitleColour() {
        // With no promoted package installed, the premium menu hides the ad frame and shows the
        // app name in the black_trans colour, with the menu ad label below it.
        MainActivity main = start(true);
        assertEquals(main.getString(R.string.app_name), main.binding.lomoTitle.getText().toString());
        assertEquals(ContextCompat.getColor(main, R.color.black_trans), main.binding.lomoTitle.getCurrentTextColor());
        assertEquals(main.getString(R.string.menu_ad_label), main.binding.adTextView.getText().toString());
        assertEquals(View.GONE, main.binding.nativeAdFrame.getVisibility());
    }
}
