package app.gallery;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils2 {

    /**
     * Decodes the file to fit 612x816, rotates it by its EXIF orientation, writes it as a JPEG at
     * quality 80 to a new file, and returns the bitmap.
     */
    public static Bitmap decodeResized(Context context, String imagePath) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight, and the returned bitmap is null.
        options.inJustDecodeBounds = true;
        Bitmap bg_bitmap = BitmapFactory.decodeFile(imagePath, options);

        final int height = options.outHeight;
        final int width = options.outWidth;

        float aspectWH = 1.0f;
        float aspectLetter = 1.0f;

        // The division is in floats, so 700x900 gives 0.78 and not 0; a height of 0 gives an
        // infinite aspect rather than throwing.
        try {
            aspectWH = (float) width / height;
            aspectLetter = 0.75f;

        } catch (ArithmeticException e){

            e.printStackTrace();

            AppUtils.logFirebaseEventWithMessage(context, "resize_exception", "width: "+width);
            AppUtils.logFirebaseEventWithMessage(context, "resize_exception", "height: "+height);

        }

        // Target size of the resized image
        final float maxHeight = 816.0f;
        final float maxWidth = 612.0f;

        int resHeight = height, resWidth = width;

        // Fits the image within 612x816 and keeps its aspect ratio. For example, 4000x3000 becomes
        // 612x459 and 1224x3264 becomes 306x816.
        if (height > maxHeight || width > maxWidth) { // If image is larger than the target size

            if (aspectWH < aspectLetter) { // choose bigDim as height
                resWidth = (int) ((maxHeight / (float) height) * width);
                resHeight = (int) maxHeight;


            } else if (aspectWH > aspectLetter) {
                resHeight = (int) ((maxWidth / (float) width) * height);
                resWidth = (int) maxWidth;


            } else {
                resHeight = (int) maxHeight;
                resWidth = (int) maxWidth;
            }
        }

        // The sample size is taken from the target size, so the decoded bitmap is smaller but
        // still roughly the target size or larger.
        options.inSampleSize = calculateInSampleSize(options, resWidth, resHeight);
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // A 16 KB scratch buffer for the decoder.
        options.inTempStorage = new byte[16 * 1024];

        Bitmap dstMap = null;
        try {

            bg_bitmap = BitmapFactory.decodeFile(imagePath, options);
            dstMap = Bitmap.createBitmap(resWidth, resHeight, Bitmap.Config.ARGB_8888);

        } catch (IllegalArgumentException illegal) {
            illegal.printStackTrace();

            // Fall back to the screen size
            bg_bitmap = BitmapFactory.decodeFile(imagePath, options);
            // createBitmap throws IllegalArgumentException for a zero or negative size, and the
            // screen size is used instead.
            resWidth = getScreenWidth();
            resHeight = getScreenHeight();
            dstMap = Bitmap.createBitmap(resWidth, resHeight, Bitmap.Config.ARGB_8888);

        } catch (OutOfMemoryError outOfMemory) {
            outOfMemory.printStackTrace();
        }

        // After the real decode, outWidth and outHeight hold the sampled size. These scales
        // therefore stretch the decoded bitmap to exactly resWidth x resHeight, centred on the
        // canvas.
        float scaleX = resWidth / (float) options.outWidth;
        float scaleY = resHeight / (float) options.outHeight;
        float px = resWidth / 2f;
        float py = resHeight / 2f;

        Matrix m = new Matrix();
        m.setScale(scaleX, scaleY, px, py);

        Canvas c = new Canvas(dstMap);
        c.setMatrix(m);

        if (bg_bitmap != null){
            c.drawBitmap(bg_bitmap, px - (bg_bitmap.getWidth() / 2), py - (bg_bitmap.getHeight() / 2),
                    new Paint(Paint.FILTER_BITMAP_FLAG));
        }

        int picOrientation = 0;

        try {

            ExifInterface exif = new ExifInterface(imagePath);
            picOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    0);

            Log.d("EXIF", "Exif: " + picOrientation);

            Matrix matrix = new Matrix();

            // EXIF orientations 6, 3 and 8 map to 90, 180 and 270 degrees. Any other value leaves
            // an identity matrix. A 90 or 270 degree turn swaps the output width and height.
            if (picOrientation == 6){
                matrix.postRotate(90);
                Log.d("EXIF", "Exif: " + picOrientation);

            }else if (picOrientation == 3) {
                matrix.postRotate(180);
                Log.d("EXIF", "Exif: " + picOrientation);

            }else if (picOrientation == 8){
                matrix.postRotate(270);
                Log.d("EXIF", "Exif: " + picOrientation);
            }

            dstMap = Bitmap.createBitmap(dstMap, 0, 0, dstMap.getWidth(), dstMap.getHeight(),
                    matrix, true);

        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream fos_1 = null;

        String imgone_path = newImageFilePath();

        try {
            fos_1 = new FileOutputStream(imgone_path);
            // The in-memory bitmap is returned whether or not the file write succeeded.
            dstMap.compress(Bitmap.CompressFormat.JPEG, 80, fos_1);
            fos_1.close();

        } catch (IOException e) {

            e.printStackTrace();
        }

        return dstMap;
    }

    /**
     * Example: 4000x3000 with a 612x459 target rounds both ratios to 7. Since 12,000,000 / 49 =
     * 244,898 pixels is under the cap of 561,816, 7 is kept.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int minWidth, int minHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > minHeight || width > minWidth) {

            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) minHeight);
            final int widthRatio = Math.round((float) width / (float) minWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        // This offers some additional logic in case the image has a strange
        // aspect ratio. For example, a panorama may have a much larger
        // width than height. In these cases the total pixels might still
        // end up being too large to fit into memory. So we need to
        // surpass the inSampleSize until the total pixels are affordable.
        final float totalPixels = width * height;

        // Anything more than 2x the requested pixels we'll sample down further
        final float totalReqPixelsCap = minWidth * minHeight * 2;

        // Grows by one, not by powers of two, until the sampled pixel count is at most twice the
        // requested area.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    public static String newImageFilePath(){

        String timeStamp = String.valueOf(System.currentTimeMillis());

        // Files go under MyFolder/Images in external storage, named by the current time in
        // milliseconds.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getPath(), "MyFolder/Images");

        // Create a storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }

        return mediaStorageDir.getAbsolutePath() + "/" + timeStamp + ".jpg";
    }

    public static int getScreenHeight(){
        // System metrics describe the whole display, independent of any activity's configuration.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(){
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
