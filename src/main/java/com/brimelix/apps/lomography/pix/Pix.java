/*
 * Picker activity that returns image paths to its caller, either a photo taken with the camera
 * preview or one or more gallery photos picked by tapping. It reads PickerOptions from the
 * launching intent, sizes the layout from the stored screen width and fills two adapters from the
 * same list. loadGallery fills both adapters with up to 100 photos at once, then a LoadMediaTask
 * reads the rest of the cursor into the main list only. Taps toggle a photo in the shared
 * selection; once the selection reaches the options count, or a photo is saved, returnResult
 * finishes with RESULT_OK.
 */
package com.brimelix.apps.lomography.pix;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brimelix.apps.lomography.camera.filters.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.databinding.GalleryBinding;
import app.gallery.AppUtils;
import app.gallery.LoadMediaTask;
import app.gallery.MediaQuery;
import app.gallery.StickyHeaderDecoration;
import app.ui.effects.CameraListAdapter;
import app.ui.effects.FilterGridAdapter;

import listeners.OnItemClickListener;

import model.GalleryItem;

import picker.PickerOptions;

/**
 * Camera screen: a camera preview with a shutter, a strip of recent photos and the full gallery
 * list with date headers. Returns the picked paths in {@link #IMAGE_RESULTS}.
 */
public class Pix extends AppCompatActivity {

    /**
     * Key of the ArrayList<String> of file paths in the result intent.
     */
    public static final String IMAGE_RESULTS = "image_results";
    /**
     * Key under which start puts the Serializable PickerOptions.
     */
    private static final String OPTIONS = "options";

    private GalleryBinding binding;
    private PickerOptions options;
    private FilterGridAdapter instantAdapter;
    private CameraListAdapter mainAdapter;
    /**
     * Paths in the order they were picked; deselecting removes the first equal path.
     */
    private ArrayList<String> selection = new ArrayList<>();

    /**
     * The caller gets the result in onActivityResult under the request code taken from options.
     */
    public static void start(Activity context, PickerOptions options) {
        Intent intent = new Intent(context, Pix.class);
        intent.putExtra(OPTIONS, options);
        context.startActivityForResult(intent, options.getRequestCode());
    }

    /**
     * A tap and a long press do the same thing, toggling the item.
     */
    private final OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(GalleryItem item, View view, int position) {
            select(item, position);
        }

        @Override
        public void onItemLongClick(GalleryItem item, View view, int position) {
            select(item, position);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pix);
        // options is used without a null check, so the activity must be started with this extra,
        // as start does.
        options = (PickerOptions) getIntent().getSerializableExtra(OPTIONS);
        binding.cameraPreview.setFrontFacing(options.isFrontFacing());
        // The adapters size their cells from the stored screen width.
        AppUtils.storeScreenSize(this);

        instantAdapter = new FilterGridAdapter(this);
        instantAdapter.setListener(onItemClickListener);
        binding.instantRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.instantRecycler.setAdapter(instantAdapter);

        mainAdapter = new CameraListAdapter(this);
        mainAdapter.setListener(onItemClickListener);
        // Three columns per row; the span lookup below widens header rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A header takes the whole row.
                return mainAdapter.isHeader(position) ? 3 : 1;
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(mainAdapter);
        binding.recyclerView.addItemDecoration(new StickyHeaderDecoration(this, mainAdapter));

        binding.clickImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePicture();
            }
        });
        loadGallery();
    }

    /**
     * Reads the first 100 photos into the strip and the list, then leaves the rest of the cursor
     * to LoadMediaTask, which skips those 100 and adds the others to the list.
     */
    private void loadGallery() {
        // With no cursor both lists stay empty and no background task starts.
        Cursor cursor = AppUtils.queryGallery(this);
        if (cursor == null) {
            return;
        }
        // Locale.ENGLISH keeps the month names the same whatever the device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
        int dateTakenColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
        int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);

        ArrayList<GalleryItem> items = new ArrayList<>();
        String lastDate = "";
        // Reads at most 100 rows and stops earlier if the cursor runs out.
        for (int i = 0; i < 100 && cursor.moveToNext(); i++) {
            // The content Uri is built from the row's _ID appended to MediaQuery.contentUri.
            Uri uri = Uri.withAppendedPath(MediaQuery.contentUri, "" + cursor.getInt(idColumn));
            Calendar takenDate = Calendar.getInstance();
            takenDate.setTimeInMillis(cursor.getLong(dateTakenColumn));
            String relativeDate = AppUtils.getDateGroupLabel(this, takenDate);
            // A header item, with empty uri and path, is added whenever the group label changes.
            // Example: labels A, A, B give header A, photo, photo, header B, photo.
            if (!lastDate.equalsIgnoreCase(relativeDate)) {
                items.add(new GalleryItem(relativeDate, "", "", dateFormat.format(takenDate.getTime())));
                lastDate = relativeDate;
            }
            items.add(new GalleryItem(lastDate, uri.toString(), cursor.getString(dataColumn), dateFormat.format(takenDate.getTime())));
        }
        // The strip holds the list's first items, so a position names the same photo in both.
        instantAdapter.addItems(items);
        mainAdapter.addItems(items);

        // lastDate is copied to a final local because the anonymous task below can only capture an
        // effectively final variable.
        final String lastLabel = lastDate;
        new LoadMediaTask(this) {
            @Override
            protected void onPostExecute(ArrayList<GalleryItem> rest) {
                // The task starts with no label: a group that goes on past the first 100 keeps
                // the header added above.
                if (!rest.isEmpty() && rest.get(0).getPath().isEmpty() && rest.get(0).getHeaderTitle().equalsIgnoreCase(lastLabel)) {
                    rest.remove(0);
                }
                mainAdapter.addItems(rest);
            }
        }.execute(cursor);
    }

    /**
     * The new state comes from the item's current flag. The same position is set in both adapters,
     * so the strip and the list stay in step.
     */
    private void select(GalleryItem item, int position) {
        boolean selected = !item.isSelected();
        if (selected) {
            selection.add(item.getPath());
        } else {
            selection.remove(item.getPath());
        }
        instantAdapter.setItemSelected(selected, position);
        mainAdapter.setItemSelected(selected, position);
        // Example: with a count of 3, the third pick returns all three paths at once and no fourth
        // tap is possible.
        if (selection.size() >= options.getCount()) {
            returnResult(selection);
        }
    }

    /**
     * A successful capture ends the screen with a single path, whatever the options count is.
     */
    private void takePicture() {
        Bitmap photo = binding.cameraPreview.takePicture();
        File file = AppUtils.saveBitmap(photo, "Pix", 90, 0, 0);
        // Not written: the camera screen stays.
        if (file == null) {
            Toast.makeText(this, R.string.photo_not_saved, Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        returnResult(paths);
    }

    // Back leaves without a result, which the caller gets as RESULT_CANCELED.
    private void returnResult(ArrayList<String> paths) {
        // The intent carries only the path list; RESULT_OK tells the caller the list is present.
        Intent data = new Intent();
        data.putStringArrayListExtra(IMAGE_RESULTS, paths);
        setResult(RESULT_OK, data);
        finish();
    }
}
