/*
 * Tests the preview screen, which shows an edited photo and offers back, save and share. Each test
 * writes a small red PNG to the cache dir and opens PreviewActivity with that file's path in the
 * imagePath extra. Saving writes into a folder named after the app under the public Pictures
 * directory and keeps the result in savedFilePath. Save and share follow one rule: the photo is
 * written at most once. A second save only shows a toast, and sharing reuses the saved file.
 */
package com.brimelix.apps.lomography.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.brimelix.apps.lomography.camera.filters.R;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewActivityTest {

    private PreviewActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An 8x6 bitmap keeps encoding fast. Its width of 8 is checked again after saving to show
        // the saved file holds this image.
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File photo = new File(app.getCacheDir(), "edited.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The extra carries a plain file path, not a Uri.
        Intent intent = new Intent(app, PreviewActivity.class).putExtra("imagePath", photo.getPath());
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    private static File savedDir() {
        // The folder saves go into, which is Pictures plus the app name. The tests count its
        // entries to show that only one file was written.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    @Test
    public void saveWritesToPicturesOnceAndAsksTheMediaScanner() throws Exception {
        PreviewActivity preview = open();
        // Glide decodes the photo on its own threads
        for (int i = 0; i < 100 && preview.binding.imageTwo.getDrawable() == null; i++) {
            // Waits up to 100 times for 50 ms, about five seconds in all. Idling after each wait
            // lets the drawable, once it is posted back to the main thread, be set.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(preview.binding.imageTwo.getDrawable());
        // textTwo stays hidden until a save has happened.
        assertEquals(View.GONE, preview.binding.textTwo.getVisibility());

        preview.binding.imageThree.performClick();
        File saved = new File(preview.savedFilePath);
        assertEquals(savedDir(), saved.getParentFile());
        // The file name is Lomo-, then digits, then .png.
        assertTrue(saved.getName().matches("Lomo-\\d+\\.png"));
        assertEquals(8, BitmapFactory.decodeFile(saved.getPath()).getWidth());
        // A media scanner broadcast must have been sent for exactly the saved file's Uri.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())
                        && Uri.fromFile(saved).equals(i.getData())));
        assertEquals(View.VISIBLE, preview.binding.textTwo.getVisibility());
        assertEquals(View.VISIBLE, preview.binding.imageFour.getVisibility());

        // A second save only shows the already-saved toast and writes nothing, so the folder still
        // holds one file.
        preview.binding.imageThree.performClick();
        assertEquals(preview.getString(R.string.already_saved), ShadowToast.getTextOfLatestToast());
        assertEquals(1, savedDir().list().length);
    }

    @Test
    public void shareSavesFirstOnlyWhenNeededAndOpensAChooser() throws Exception {
        PreviewActivity preview = open();
        for (int i = 0; i < 2; i++) {
            preview.binding.imageFour.performClick();
            Intent chooser = shadowOf(preview).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals(preview.getString(R.string.share_using), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/*", send.getType());
            File shared = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
            assertTrue(shared.isFile());
            assertEquals(savedDir(), shared.getParentFile());
        }
        assertEquals(1, savedDir().list().length);
    }

    @Test
    public void premiumUsersSeeThePhotoAboveTheBarAtTheBottom() throws Exception {
        // This class has no @After, so ownership is reset in finally to keep the static setting
        // from reaching later tests.
        BillingProcessor.setOwned("lomo_premium", true);
        try {
            PreviewActivity preview = open();
            // No ad frame: the bar takes the bottom and the photo the space above it.
            View bar = preview.findViewById(R.id.bottom_bar);
            // The bar's bottom equals its parent's height and the photo ends where the bar starts,
            // which leaves no room between them for an ad frame.
            assertEquals(((View) bar.getParent()).getHeight(), bar.getBottom());
            assertEquals(bar.getTop(), preview.binding.imageTwo.getBottom());
            assertTrue(preview.binding.imageTwo.getHeight() > 0);
        } finally {
            BillingProcessor.setOwned("lomo_premium", false);
        }
    }

    @Test
    public void backGoesBackBeforeASaveAndToAFreshMenuAfter() throws Exception {
        PreviewActivity unsaved = open();
        // Before any save, back only finishes the activity and starts nothing.
        unsaved.binding.imageOne.performClick();
        assertTrue(unsaved.isFinishing());
        assertNull(shadowOf(unsaved).getNextStartedActivity());

        PreviewActivity saved = open();
        // After a save, back starts MainActivity with NEW_TASK and CLEAR_TASK, so the old task is
        // cleared and the menu starts fresh.
        saved.binding.imageThree.performClick();
        saved.binding.imageOne.performClick();
        Intent menu = shadowOf(saved).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, menu.getFlags());
    }
}
