/*
 * Tests EditorActivity. Each test opens it on a freshly written solid grey JPEG with an EXIF
 * orientation, and idles the main looper after taps so posted work runs and the debounce clock
 * moves on. The tests cover how the photo is fitted and rotated, how filter buttons and photo taps
 * step through presets, the date stamp, the pro preset's watermark and premium prompt, effect
 * overlays, saving to the Photos folder, the leave dialog and the first-run tutorial. Pixel checks
 * read the bitmaps the activity puts into its image views.
 */
package com.brimelix.apps.lomography.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimelix.apps.lomography.camera.filters.R;

import app.gallery.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * NATIVE graphics mode gives real pixel data, which the colour assertions on filtered bitmaps
 * depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {

    /**
     * Red, green and blue are equal, so any colour shift from a filter shows up as unequal
     * channels.
     */
    private static final int GREY = Color.rgb(100, 100, 100);

    private static EditorActivity open(int w, int h, int orientation) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(GREY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        byte[] data = jpeg.toByteArray();
        // An EXIF segment with only the orientation tag, right after the JPEG start marker.
        byte[] exif = {(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42, 0, 0, 0, 8,
                0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, (byte) orientation, 0, 0, 0, 0, 0, 0};
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(data, 0, 2);
            out.write(exif);
            out.write(data, 2, data.length - 2);
        }
        Intent intent = new Intent(app, EditorActivity.class).putExtra("imageUri", photo.getPath());
        // setup runs create, start and resume; the 300 ms idle then runs work posted during
        // startup.
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        idle(300);
        return editor;
    }

    /** Runs the main looper for ms (posted work and the click debounce see this clock). */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Buttons are found by their place in buttons_layout; in these tests 0 is none, 1 is Saku and
     * 2 is vintage.
     */
    private static void tapFilter(EditorActivity editor, int i) {
        ((LinearLayout) editor.findViewById(R.id.buttons_layout)).getChildAt(i).performClick();
        idle(300);
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static Bitmap bitmapOf(ImageView view) {
        // Assumes the view holds a BitmapDrawable, and returns null when that drawable holds no
        // bitmap, as after a delete.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void opensTheRotatedFittedPhotoWithOneButtonPerFilter() throws Exception {
        // 1200x900 fits 612x459; EXIF 6 turns it to portrait.
        EditorActivity editor = open(1200, 900, 6);
        // The fitted size after rotation: 900 × 612 / 1200 = 459, and orientation 6 swaps the
        // sides to 459 wide and 612 high.
        assertEquals(459, editor.imageWidth);
        assertEquals(612, editor.imageHeight);
        assertEquals(612, bitmapOf(editor.binding.photoImage).getHeight());
        // The photo's frame keeps the photo's ratio, centred in the space below the top bar.
        View frame = editor.binding.filtersFrameInside;
        // 459 / 612 is 0.75; the frame's ratio may differ from it by up to 0.03.
        assertEquals(459 / 612f, frame.getWidth() / (float) frame.getHeight(), 0.03f);
        // Left margin equals right margin within 1 px, which is the centring check.
        assertEquals(((View) frame.getParent()).getWidth() - frame.getRight(), frame.getLeft(), 1);
        LinearLayout buttons = editor.findViewById(R.id.buttons_layout);
        // Four filters, and each button must have a loaded icon.
        assertEquals(4, buttons.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertNotNull(((ImageView) buttons.getChildAt(i).findViewById(R.id.filtr_img)).getDrawable());
        }
        assertEquals("Saku", ((TextView) buttons.getChildAt(1).findViewById(R.id.filter_txt)).getText().toString());

        // 700x900 is wider than 3:4, so it fits by its width.
        EditorActivity portrait = open(700, 900, 1);
        // Fitted to width 612, the height is 900 × 612 / 700 = 786.86, which the test expects as
        // 786.
        assertEquals(612, portrait.imageWidth);
        assertEquals(786, portrait.imageHeight);
    }

    private static void tapPhoto(EditorActivity editor) {
        // A down and an up at the same point with no move between them is a tap on the photo
        // frame; the 300 ms idle lets the debounce pass before the next tap.
        touch(editor.binding.filtersFrameInside, MotionEvent.ACTION_DOWN, 5, 5);
        touch(editor.binding.filtersFrameInside, MotionEvent.ACTION_UP, 5, 5);
        idle(300);
    }

    @Test
    public void filterTapAppliesNextPresetPhotoTapGoesOnAndNoneResets() throws Exception {
        EditorActivity editor = open(200, 300, 1);
        // vintage: preset 1 blends grain.png over the photo by OVERLAY.
        tapFilter(editor, 2);
        assertEquals("vintage", editor.filterFolder);
        assertEquals(1, editor.currentPreset.getInt("index"));
        // OR-ing in full alpha compares colour only. The vintage overlay must change pixel (150,
        // 10) away from grey.
        assertNotEquals(GREY, bitmapOf(editor.binding.photoImage2).getPixel(150, 10) | 0xFF000000);

        // Taps on the photo go on to presets 2, 3, 4 and wrap to 0, the sepia matrix.
        for (int i = 0; i < 4; i++) tapPhoto(editor);
        assertEquals(0, editor.currentPreset.getInt("index"));
        int sepia = bitmapOf(editor.binding.photoImage).getPixel(10, 10);
        // Grey starts with equal channels, so red > green > blue shows that preset 0 tinted the
        // base image.
        assertTrue(Color.red(sepia) > Color.green(sepia) && Color.green(sepia) > Color.blue(sepia));

        tapFilter(editor, 0);
        assertEquals("none", editor.filterFolder);
        // none clears the overlay layer's drawable and brings the base image back to plain grey.
        assertNull(editor.binding.photoImage2.getDrawable());
        assertEquals(GREY, bitmapOf(editor.binding.photoImage).getPixel(10, 10) | 0xFF000000);
    }

    @Test
    public void sakuStampsTheDateOnlyWhenTheSettingIsOn() throws Exception {
        // Runs once with the date setting on and once off, each on a fresh editor opened after the
        // value is stored.
        for (boolean date : new boolean[]{true, false}) {
            new PreferenceStore(RuntimeEnvironment.getApplication()).putBoolean("date", date);
            EditorActivity editor = open(200, 300, 1);
            tapFilter(editor, 1);
            Bitmap photo = bitmapOf(editor.binding.photoImage2);
            int stamped = 0;
            // Counts pixels in the top 40 rows that are strongly red with little blue. Any such
            // pixel counts as stamp, and none may appear when the setting is off.
            for (int x = 0; x < 200; x++) {
                for (int y = 0; y < 40; y++) {
                    int c = photo.getPixel(x, y);
                    if (Color.red(c) > 240 && Color.blue(c) < 30) stamped++;
                }
            }
            assertEquals(date, stamped > 0);
        }
    }

    @Test
    public void proPresetShowsWatermarkOpensPremiumOnceAndSaveOnlyShakes() throws Exception {
        EditorActivity editor = open(200, 300, 1);
        // Preset 1 from the button, then two photo taps, reaches preset 3.
        tapFilter(editor, 2);
        for (int i = 0; i < 2; i++) tapPhoto(editor);
        // The filter's own button goes on to preset 4, the pro one.
        tapFilter(editor, 2);
        assertEquals("pro", editor.presetType);
        assertEquals(View.VISIBLE, editor.binding.watermarkText.getVisibility());
        assertEquals(View.VISIBLE, editor.binding.unlockText.getVisibility());
        // getNextStartedActivity removes the intent it returns, so the null that follows shows
        // Premium was started only once.
        assertEquals(Premium.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(editor).getNextStartedActivity());

        // With a pro preset, save only animates unlockText and starts no activity.
        editor.binding.saveButton.performClick();
        assertNotNull(editor.binding.unlockText.getAnimation());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void effectsAddAnOverlayToDragAdjustDeleteAndClear() throws Exception {
        EditorActivity editor = open(200, 300, 1);
        editor.binding.effectBtnLayout.performClick();
        idle(300);
        RecyclerView list = editor.binding.effectsRecycler;
        assertEquals(View.VISIBLE, list.getVisibility());
        // Three effect groups; clicking position 1 opens its row of children.
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(1100);
        // The adapter renumbers the children's row, so it is found by place.
        LinearLayout children = (LinearLayout) ((ViewGroup) list.findViewHolderForAdapterPosition(1).itemView).getChildAt(1);
        assertTrue(children.isShown());
        // Five children in the opened group. Clicking the first one's image adds one ImageView to
        // viewEffectFrame, and its bitmap is expected to be 160 px wide.
        assertEquals(5, children.getChildCount());
        children.getChildAt(0).findViewById(R.id.filtr_img2).performClick();
        idle(300);
        assertEquals(1, editor.binding.viewEffectFrame.getChildCount());
        ImageView overlay = (ImageView) editor.binding.viewEffectFrame.getChildAt(0);
        assertEquals(160, bitmapOf(overlay).getWidth());

        // In draw mode a touch drags the overlay and a double tap opens the adjust panel.
        touch(overlay, MotionEvent.ACTION_DOWN, 10, 10);
        touch(overlay, MotionEvent.ACTION_MOVE, 40, 30);
        // A down at 10,10 and a move to 40,30 shift the overlay by 30 and 20, so it started at 0,0
        // and the grabbed point stays under the finger.
        assertEquals(30f, overlay.getX(), 0.1f);
        assertEquals(20f, overlay.getY(), 0.1f);
        touch(overlay, MotionEvent.ACTION_UP, 40, 30);
        // A down at 1000 ms, an up at 1050 and a down at 1100, all at the same point: the second
        // down, 100 ms after the first, makes the double tap.
        for (int t : new int[]{1000, 1050, 1100}) {
            overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, t == 1050 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_DOWN, 40, 30, 0));
        }
        assertEquals(View.VISIBLE, editor.binding.opacityLayout.getVisibility());
        // While the adjust panel is open, it replaces the bottom tabs and menu.
        assertEquals(View.GONE, editor.binding.bottomTabsLayout.getVisibility());
        assertEquals(View.GONE, editor.binding.bottomMenuFrame.getVisibility());

        editor.binding.opacityBar.setProgress(128);
        // Progress 128 of 255 gives alpha 128 / 255 ≈ 0.502.
        assertEquals(128 / 255f, overlay.getAlpha(), 0.001f);
        editor.binding.deleteButton.performClick();
        // Delete leaves the ImageView in the frame, but its BitmapDrawable no longer holds a
        // bitmap.
        assertNull(bitmapOf(overlay));
        // OK closes the panel and returns to the effects card.
        editor.binding.okButton.performClick();
        assertEquals(View.GONE, editor.binding.opacityLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.binding.effectsCardView.getVisibility());

        // Position 0 may have scrolled out of view, and an off-screen position has no holder, so
        // it is scrolled back and laid out first.
        list.scrollToPosition(0);
        idle(100);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking the first entry clears every overlay from the frame.
        assertEquals(0, editor.binding.viewEffectFrame.getChildCount());

        // A second tap on the open effect closes its children's row.
        idle(100);
        for (boolean open : new boolean[]{true, false}) {
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            idle(100);
            View row = ((ViewGroup) list.findViewHolderForAdapterPosition(1).itemView).getChildAt(1);
            assertEquals(open, row.isShown());
        }

        // Back on the filters tab, a tap on the photo leaves the effect layer shown.
        editor.binding.filtersBtnLayout.performClick();
        tapPhoto(editor);
        assertEquals(View.VISIBLE, editor.binding.viewEffectFrame.getVisibility());
    }

    @Test
    public void saveWritesTheNewestJpegAndOpensPreviewWithItsPath() throws Exception {
        EditorActivity editor = open(300, 200, 1);
        // Applies the filter on button 3 before saving; each saved image must keep the 3:2 ratio
        // of the 300x200 photo.
        tapFilter(editor, 3);
        File folder = new File(editor.getFilesDir(), "Photos");
        // Two saves in a row; each must open a new preview with its saved file's path.
        for (int i = 0; i < 2; i++) {
            editor.binding.saveButton.performClick();
            idle(300);
            Intent preview = shadowOf(editor).getNextStartedActivity();
            assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
            File saved = new File(preview.getStringExtra("imagePath"));
            assertEquals(folder, saved.getParentFile());
            assertTrue(saved.getName().endsWith(".jpg"));
            BitmapFactory.Options options = new BitmapFactory.Options();
            BitmapFactory.decodeFile(saved.getPath(), options);
            assertEquals("image/jpeg", options.outMimeType);
            assertEquals(1.5f, options.outWidth / (float) options.outHeight, 0.05f);
        }
        // After two saves only one file remains, so each save leaves just the newest JPEG.
        assertEquals(1, folder.list().length);

        // A file where the folder goes: nothing is saved and no preview opens.
        for (File photo : folder.listFiles()) photo.delete();
        // Replacing the Photos folder with a plain file of the same name makes the next save fail.
        assertTrue(folder.delete() && folder.createNewFile());
        editor.binding.saveButton.performClick();
        idle(300);
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals(editor.getString(R.string.photo_not_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void crossAndBackAskBeforeLeavingAndSettingsOpens() throws Exception {
        EditorActivity editor = open(200, 300, 1);
        // The cross button and a back press show the same dialog instance: no keeps the editor
        // open, and yes finishes it.
        editor.binding.crossButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());

        // Settings opens while the editor stays where it is.
        editor.binding.settingButton.performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        editor.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.yes).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void tutorialShowsItsBubblesOnTheFirstRunOnly() throws Exception {
        ViewGroup content = open(200, 300, 1).findViewById(android.R.id.content);
        // On a first run, the content view holds the layout plus one bubble; clicking the bubble
        // puts the next one at the same index.
        assertEquals(2, content.getChildCount());
        TextView bubble = (TextView) content.getChildAt(1);
        assertEquals("Add filters to your image", bubble.getText().toString());
        bubble.performClick();
        assertEquals("Tap multiple times to switch similar filters", ((TextView) content.getChildAt(1)).getText().toString());

        // A second open within the same test shows only the layout.
        content = open(200, 300, 1).findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
    }
}
