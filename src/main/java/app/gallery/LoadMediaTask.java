/*
 * Runs on a background thread to turn a MediaStore image cursor into one flat list of gallery
 * entries grouped by date label. It skips the first 100 rows and builds a content URI from each
 * remaining row's id. A header entry with an empty uri and path is inserted whenever the label
 * from AppUtils.getDateGroupLabel differs from the previous row's. Grouping depends on the
 * cursor's order, since rows with the same label that are not adjacent each get their own header.
 * The cursor is closed once it has been read, and a null cursor gives an empty list.
 */
package app.gallery;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import model.GalleryItem;

public class LoadMediaTask extends AsyncTask<Cursor, Void, ArrayList<GalleryItem>> {

    private ArrayList<GalleryItem> results = new ArrayList<>();
    private Context context;


    public LoadMediaTask(Context context) {
        this.context = context;
    }

    @Override
    protected ArrayList<GalleryItem> doInBackground(Cursor... cursors) {

        Cursor mediaCursor = cursors[0];
        if(mediaCursor != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);

            int dateTakenColumn = mediaCursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
            int dataColumn = mediaCursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int idColumn = mediaCursor.getColumnIndex(MediaStore.Images.Media._ID);

            String lastDate = "";
            // Start index is min(count, 100): 250 rows read rows 100 to 249, while 100 or fewer
            // rows give an empty list.
            int i = mediaCursor.getCount() < 100 ? mediaCursor.getCount() : 100;
            // Skip the first entries and read the rest of the cursor
            mediaCursor.moveToPosition(i - 1);

            // moveToPosition(i - 1) left the cursor just before row i, so the first moveToNext
            // lands on it.
            for (; i < mediaCursor.getCount(); i++) {
                mediaCursor.moveToNext();

                // Build the uri to the mediaStore original picture
                Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + mediaCursor.getInt(idColumn));

                // Calculate the date the picture was taken
                Calendar takenDate = Calendar.getInstance();
                // DATE_TAKEN is read as epoch milliseconds.
                takenDate.setTimeInMillis(mediaCursor.getLong(dateTakenColumn));
                String relativeDate = AppUtils.getDateGroupLabel(context, takenDate);

                if (!lastDate.equalsIgnoreCase(relativeDate)) {
                    // The header's label is compared case-insensitively with the next rows', and
                    // it carries the "MMMM yyyy" month text.
                    results.add(new GalleryItem(relativeDate, "", "", dateFormat.format(takenDate.getTime()))); // Add a header entry
                    lastDate = relativeDate;
                }
                // Each item carries its group label, content URI, file path and month text.
                results.add(new GalleryItem(lastDate, uri.toString(), mediaCursor.getString(dataColumn), dateFormat.format(takenDate.getTime())));
            }

            mediaCursor.close();
        }
        return results;
    }
}
