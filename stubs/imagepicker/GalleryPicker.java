// Stand-in for an image-picker library (not served): it asks the system picker for an image and
// hands back a compressed copy as a file, through GalleryPickerActivity.
package imagepicker;

import android.app.Activity;
import android.content.Intent;

public class GalleryPicker {

    public static final int REQUEST_CODE = 2404;
    public static final int RESULT_ERROR = 64;
    static final String EXTRA_ERROR = "extra.error";
    static final String EXTRA_MAX_SIZE = "extra.max_size";
    static final String EXTRA_MAX_WIDTH = "extra.max_width";
    static final String EXTRA_MAX_HEIGHT = "extra.max_height";

    public static final Companion Companion = new Companion();

    public static final class Companion {

        public Builder with(Activity activity) {
            return new Builder(activity);
        }

        public String getError(Intent data) {
            String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
            return error != null ? error : "Unknown Error!";
        }
    }

    public static class Builder {
        private final Activity activity;
        private int maxSize = 0;
        private int maxWidth = 0;
        private int maxHeight = 0;

        Builder(Activity activity) {
            this.activity = activity;
        }

        // The stand-in offers the gallery only, so this changes nothing.
        public Builder galleryOnly() {
            return this;
        }

        // Target file size in KB.
        public Builder compress(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            this.maxWidth = width;
            this.maxHeight = height;
            return this;
        }

        public void start() {
            Intent intent = new Intent(activity, GalleryPickerActivity.class);
            intent.putExtra(EXTRA_MAX_SIZE, maxSize);
            intent.putExtra(EXTRA_MAX_WIDTH, maxWidth);
            intent.putExtra(EXTRA_MAX_HEIGHT, maxHeight);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
