/*
 * Robolectric tests of the Pix picker opened from MainActivity's camera button or from Pix.start.
 * The device media store is replaced by MediaStoreProvider, registered under the "media" authority
 * and filled with rows that each test adds at chosen ages. A test opens the picker with the intent
 * that was started for it, taps cells by adapter position, then hands Pix's result back to
 * MainActivity to read the path the editor would open. The rows list is static and cleared before
 * each test, so it must be filled before Pix queries it.
 */
package com.brimelix.apps.lomography.pix;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brimelix.apps.lomography.activities.EditorActivity;
import com.brimelix.apps.lomography.activities.MainActivity;
import com.brimelix.apps.lomography.camera.filters.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.ui.effects.CameraListAdapter;
import model.GalleryItem;
import picker.PickerOptions;

@RunWith(RobolectricTestRunner.class)
public class PixTest {

    /** The device's media store: the rows a test adds, newest first. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Each row holds id, file path and date taken in ms. The list is static because
         * Robolectric creates the provider instance itself.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns follow the caller's projection, and add(name, value) skips names outside it.
            // Selection, arguments and sort order are ignored, so rows come back in the order
            // tests added them.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                cursor.newRow().add(Media._ID, row[0]).add(Media.DATA, row[1]).add(Media.DATE_TAKEN, row[2]);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * One day in ms: 86,400,000.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    /**
     * Taken once per test; row ages and the expected month header are both counted back from this
     * value, so they agree.
     */
    private final long now = System.currentTimeMillis();

    @Before
    public void setUp() {
        MediaStoreProvider.rows.clear();
        // "media" is the authority MediaStore URIs use, so the app's image queries land in this
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /**
     * Ids follow the row count, so they keep rising across calls: addPhotos(1, 0) then
     * addPhotos(2, DAY) gives rows 0, 1 and 2 with paths /photos/0.jpg to /photos/2.jpg.
     */
    private void addPhotos(int count, long age) {
        for (int i = 0; i < count; i++) {
            int id = MediaStoreProvider.rows.size();
            MediaStoreProvider.rows.add(new Object[]{id, "/photos/" + id + ".jpg", now - age});
        }
    }

    private static Pix open(Intent intent) {
        // setup runs create through resume, and the idle lets work the picker posted to the main
        // thread run before the test looks.
        Pix pix = Robolectric.buildActivity(Pix.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return pix;
    }

    private static void tap(RecyclerView list, int position) {
        // A holder exists only for a position that is laid out, so callers scroll first to reach
        // far positions; a missing one throws NullPointerException here.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Hands Pix's result back to MainActivity and returns the path the editor is opened with. */
    private static String editorPath(MainActivity main, Intent request, Pix pix) {
        assertTrue(pix.isFinishing());
        // Delivers the result to MainActivity's onActivityResult together with the original
        // request, as Android does when Pix returns.
        shadowOf(main).receiveResult(request, shadowOf(pix).getResultCode(), shadowOf(pix).getResultIntent());
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        return editor.getStringExtra("imageUri");
    }

    @Test
    public void cameraAsksPermissionsOpensOnceAllowedThenTappedPhotoOpensEditor() {
        addPhotos(1, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.camera).performClick();
        assertArrayEquals(new String[]{CAMERA, WRITE_EXTERNAL_STORAGE}, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        // Robolectric records the permission request as a started activity with this action;
        // consuming it here means the next check sees only what comes after it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
        String[] asked = {CAMERA, WRITE_EXTERNAL_STORAGE};
        main.onRequestPermissionsResult(9921, asked, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        // With one permission denied, nothing is started.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Allowing both opens the camera screen.
        shadowOf(main.getApplication()).grantPermissions(asked);
        main.onRequestPermissionsResult(9921, asked, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        // The same intent serves both to open Pix and, later, as the request the result is matched
        // against.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        Pix pix = open(request);
        // id recyclerView is the recent strip; position 0 is its hidden date header
        tap(pix.findViewById(R.id.recyclerView), 1);
        assertEquals("/photos/0.jpg", editorPath(main, request, pix));
    }

    @Test
    public void shutterSavesPictureThatEditorOpens() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.camera).performClick();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        Pix pix = open(request);
        // A file where the picture's folder goes: nothing is saved and the camera screen stays.
        File folder = new File(Environment.getExternalStorageDirectory(), "Pix");
        // createNewFile fails if something already has that name, so a plain file now stands where
        // the folder would be created.
        assertTrue(folder.createNewFile());
        // clickme is the shutter button. With the file in the way the save fails, Pix shows
        // photo_not_saved and does not finish.
        pix.findViewById(R.id.clickme).performClick();
        assertFalse(pix.isFinishing());
        assertEquals(pix.getString(R.string.photo_not_saved), ShadowToast.getTextOfLatestToast());
        // Once the file is removed, the second shot can create the folder and save.
        assertTrue(folder.delete());
        pix.findViewById(R.id.clickme).performClick();
        String path = editorPath(main, request, pix);
        // File.length gives 0 for a missing file, so this proves both that the file exists and
        // that it has content.
        assertTrue(new File(path).length() > 0);
    }

    @Test
    public void galleryListGroupsByDateSharesSelectionWithStripAndDropsTapsWhileCleared() throws InterruptedException {
        addPhotos(1, 0);
        addPhotos(1, 3 * DAY);
        addPhotos(1, 10 * DAY);
        // the last two of these come through LoadMediaTask
        addPhotos(99, 40 * DAY);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 7 and a limit of two picks.
        Pix.start(host, PickerOptions.create().setRequestCode(7).setCount(2));
        Pix pix = open(shadowOf(host).getNextStartedActivity());
        RecyclerView strip = pix.findViewById(R.id.recyclerView);
        RecyclerView list = pix.findViewById(R.id.instantRecyclerView);
        ArrayList<GalleryItem> items = ((CameraListAdapter) list.getAdapter()).getItems();
        // Waits up to 100 × 20 ms = 2 s for the list to reach 106 entries: 102 photos plus one
        // header for each of the four groups.
        for (int i = 0; i < 100 && items.size() < 106; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(104, strip.getAdapter().getItemCount());
        assertEquals(106, items.size());
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < 8; i += 2) {
            headers.add(items.get(i).getHeaderTitle() + items.get(i).getPath());
        }
        // Ages of 3, 10 and 40 days fall under Last week, Last month and the 40-day photos' month
        // name. The headers sit at 0, 2, 4 and 6 because each of the first three groups holds one
        // photo.
        assertEquals(Arrays.asList("Recent", "Last week", "Last month", new SimpleDateFormat("MMMM").format(new Date(now - 40 * DAY))), headers);
        // The month group goes on past the 100th photo under its one header.
        assertEquals(Arrays.asList("/photos/100.jpg", "/photos/101.jpg"), Arrays.asList(items.get(104).getPath(), items.get(105).getPath()));

        // A tap in the list marks the strip too, past the strip's 100th item as well.
        RecyclerView[] both = {strip, list};
        // Both lists are scrolled so that position 101 has a laid-out holder in each, which tap
        // needs.
        for (RecyclerView view : both) view.scrollToPosition(101);
        shadowOf(getMainLooper()).idle();
        // List positions from 7 onward hold photos 3 onward, so position 101 is /photos/97.jpg.
        tap(list, 101);
        assertEquals(View.VISIBLE, strip.findViewHolderForAdapterPosition(101).itemView.findViewById(R.id.selection).getVisibility());
        assertFalse(pix.isFinishing());
        for (RecyclerView view : both) view.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        tap(strip, 1);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.selection).getVisibility());
        // Picks are kept in tap order: the list tap first, then the strip's position 1, which is
        // photo 0.
        assertEquals(Arrays.asList("/photos/97.jpg", "/photos/0.jpg"),
                shadowOf(pix).getResultIntent().getStringArrayListExtra(Pix.IMAGE_RESULTS));

        // A tap on a shown photo while the list is cleared picks nothing.
        View shown = list.findViewHolderForAdapterPosition(1).itemView;
        ((CameraListAdapter) list.getAdapter()).clearItems();
        // The click reaches a view whose adapter no longer holds its item; the test fails if that
        // throws, and after idling the list lays out no children.
        shown.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, list.getChildCount());
    }
}
