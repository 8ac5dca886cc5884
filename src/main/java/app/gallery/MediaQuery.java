/*
 * Shared parameters for a MediaStore query over external images: path, id, bucket and three date
 * columns, newest first by date taken. The fields are public and not final, so any caller can
 * replace them.
 */
package app.gallery;

import android.net.Uri;
import android.provider.MediaStore;

public class MediaQuery {

    public static String[] projection = new String[]{
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.DATE_MODIFIED
    };

    public static Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public static String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC";
}
