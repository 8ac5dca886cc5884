// Stand-in for the image-picker library's screen (see GalleryPicker): it asks the system picker
// for an image and writes a copy within the max size, compressed to about the target KB.
package imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GalleryPickerActivity extends Activity {

    private static final int PICK_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
        } else {
            try {
                File file = writeCopy(data.getData());
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            } catch (IOException e) {
                setResult(GalleryPicker.RESULT_ERROR, new Intent().putExtra(GalleryPicker.EXTRA_ERROR, e.getMessage()));
            }
        }
        finish();
    }

    private File writeCopy(Uri uri) throws IOException {
        int maxSize = getIntent().getIntExtra(GalleryPicker.EXTRA_MAX_SIZE, 0);
        int maxWidth = getIntent().getIntExtra(GalleryPicker.EXTRA_MAX_WIDTH, 0);
        int maxHeight = getIntent().getIntExtra(GalleryPicker.EXTRA_MAX_HEIGHT, 0);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Failed to read the image");
        }
        int width = options.outWidth;
        int height = options.outHeight;
        // Decode at the largest halving that still covers the max size, then scale to fit it.
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (maxWidth > 0 && maxHeight > 0
                && width / (options.inSampleSize * 2) >= maxWidth && height / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Failed to read the image");
        }
        if (maxWidth > 0 && maxHeight > 0 && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
            float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }

        // Lower the JPEG quality until the copy is within the target size.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (maxSize > 0 && bytes.size() > maxSize * 1024 && quality > 0);

        File file = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        }
        return file;
    }
}
