/*
 * Stateless bitmap and view helpers, each a static method that stands alone. They cover two-layer
 * Porter-Duff blends, offset "ghost" double images, a date overlay, aspect-keeping scaling, and
 * saving a JPEG to an app folder that holds only the latest photo. They also restyle or hide child
 * views of a LinearLayout. decodeResized is the longest path: it reads only the image bounds, fits
 * a target size within 612x816, and decodes with a sample size from calculateInSampleSize. It then
 * draws the result scaled onto the target, rotates it by EXIF orientation, writes it as a JPEG to
 * newImageFilePath and returns it.
 */
package app.gallery;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brimelix.apps.lomography.Utility.MyApplication;
import com.brimelix.apps.lomography.camera.filters.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class ImageUtils {


    /**
     * The output always takes Src's size, and Dest is stretched to that size without filtering, so
     * a 100x50 Src with a 200x200 Dest gives 100x50. ADD sums the two layers channel by channel,
     * clamping at full intensity.
     */
    public static Bitmap addBlend (Bitmap Src, Bitmap Dest) {
        int w = Src.getWidth();
        int h = Src.getHeight();

        Paint paint = new Paint();
        // The output is always ARGB_8888, whatever config Src has.
        Bitmap OutBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(OutBitmap);
        c.drawBitmap(Src, 0, 0, paint);
        // The transfer mode is set only after Src is drawn, so Src lands unchanged on the
        // transparent canvas and only Dest is combined with it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));
        c.drawBitmap(Bitmap.createScaledBitmap(Dest, w, h, false),0,0,paint);
        return OutBitmap;
    }

    /**
     * Same steps as addBlend, with DARKEN keeping the darker of the two layers.
     */
    public static Bitmap darkenBlend (Bitmap Src, Bitmap Dest) {
        int w = Src.getWidth();
        int h = Src.getHeight();

        Paint paint = new Paint();
        Bitmap OutBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(OutBitmap);
        c.drawBitmap(Src, 0, 0, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
        c.drawBitmap(Bitmap.createScaledBitmap(Dest, w, h, false),0,0,paint);
        return OutBitmap;
    }

    /**
     * Same steps as addBlend, with LIGHTEN keeping the lighter of the two layers.
     */
    public static Bitmap lightenBlend (Bitmap Src, Bitmap Dest) {
        int w = Src.getWidth();
        int h = Src.getHeight();

        Paint paint = new Paint();
        Bitmap OutBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(OutBitmap);
        c.drawBitmap(Src, 0, 0, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
        c.drawBitmap(Bitmap.createScaledBitmap(Dest, w, h, false),0,0,paint);
        return OutBitmap;
    }

    /**
     * Same steps as addBlend, with MULTIPLY multiplying the layers, so the result is never lighter
     * than either one.
     */
    public static Bitmap multiplyBlend (Bitmap Src, Bitmap Dest) {
        int w = Src.getWidth();
        int h = Src.getHeight();

        Paint paint = new Paint();
        Bitmap OutBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(OutBitmap);
        c.drawBitmap(Src, 0, 0, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        c.drawBitmap(Bitmap.createScaledBitmap(Dest, w, h, false),0,0,paint);
        return OutBitmap;
    }

    /**
     * Same steps as addBlend, with the OVERLAY mode combining the layers.
     */
    public static Bitmap overlayBlend (Bitmap Src, Bitmap Dest) {
        int w = Src.getWidth();
        int h = Src.getHeight();

        Paint paint = new Paint();
        Bitmap OutBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(OutBitmap);
        c.drawBitmap(Src, 0, 0, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        c.drawBitmap(Bitmap.createScaledBitmap(Dest, w, h, false),0,0,paint);
        return OutBitmap;
    }

    /**
     * Same steps as addBlend, with SCREEN inverting, multiplying and inverting again, so the
     * result is never darker than either layer.
     */
    public static Bitmap screenBlend (Bitmap Src, Bitmap Dest) {
        int w = Src.getWidth();
        int h = Src.getHeight();

        Paint paint = new Paint();
        Bitmap OutBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(OutBitmap);
        c.drawBitmap(Src, 0, 0, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        c.drawBitmap(Bitmap.createScaledBitmap(Dest, w, h, false),0,0,paint);
        return OutBitmap;
    }
    /**
     * Keeps only the newest photo: an existing Photos folder under the app files directory is
     * emptied before writing, so paths returned by earlier calls stop pointing at a file. Returns
     * the absolute path of the new JPEG.
     */
    public static String saveJpeg(Context mContext, Bitmap b) {

        File folder = new File(MyApplication.getAppContext().getFilesDir().getAbsolutePath(), "Photos");
        if (!folder.exists()) {
            folder.mkdirs();
        } else {
            clearDirectory(folder.getAbsolutePath());
        }

        // nextInt(10000) gives 0 to 9999, so names run from LomoPhoto-0.jpg to LomoPhoto-9999.jpg.
        String photoName = "LomoPhoto-"+new Random().nextInt(10000)+".jpg";
        File photo = new File(folder,  photoName);
        File file = new File(photo.getAbsolutePath());

        if (file.exists()) file.delete();

        // The stream is closed whatever happens; a failed write, such as on a full disk, reaches
        // the caller.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // compress reports failure by returning false rather than throwing, so turning false
            // into an IOException sends it through the same catch as stream errors.
            if (!b.compress(Bitmap.CompressFormat.JPEG, 100, fos)) throw new IOException("JPEG not written");
            fos.flush();


        } catch (Exception e) {
            // Every failure reaches the caller as an unchecked IllegalStateException with the
            // cause attached, so callers must catch it to carry on.
            throw new IllegalStateException("Photo not saved", e);
        }
        return file.getAbsolutePath();
    }

    /**
     * Deletes only the direct children of the directory; File.delete fails on a non-empty
     * subdirectory, so such a subdirectory stays. A path that is missing or is a plain file is
     * left alone.
     */
    public static void clearDirectory(String dirPath) {
        File file = new File(dirPath);

        if (file.exists() && file.isDirectory()) {

            if (file.isDirectory()) {
                String[] children = file.list();
                for (int i = 0; i < children.length; i++) {
                    new File(file, children[i]).delete();
                }
            }

        }

    }

    /**
     * Draws the TextView's current text in the 7-segment asset font onto a mutable copy and
     * returns the copy; the caller's bitmap is not drawn on. The text baseline sits at a fixed
     * (20, 30) pixels whatever the bitmap size.
     */
    public static Bitmap drawDateStamp(Context context, Bitmap mbitmap, TextView textView){
        float scale = context.getResources().getDisplayMetrics().density;

        Typeface dateTypeface = Typeface.createFromAsset(context.getAssets(),"fonts/7Segment.ttf");

        Bitmap.Config bitmapConfig = mbitmap.getConfig();
        // getConfig returns null when the bitmap's format is not one of the public configs, so
        // ARGB_8888 is used for the copy instead.
        if(bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // Canvas needs a mutable bitmap, so drawing goes onto this copy made with isMutable set to
        // true.
        mbitmap = mbitmap.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(mbitmap);
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint.setTypeface(dateTypeface);
        textPaint.setColor(context.getResources().getColor(R.color.date_color));
        // Text size is 5% of the bitmap width, so a 1000 px wide image gets 50 px text.
        textPaint.setTextSize((int) ((mbitmap.getWidth() / 100f) * 5));

        int canvasHeight = mbitmap.getHeight();
        int canvasWidth = mbitmap.getWidth();
        int textSpace = mbitmap.getHeight()/100;

        Rect bounds = new Rect();
        // Get measure text size and put into rect
        textPaint.getTextBounds(String.valueOf(textView), 0, textView.getText().length(), bounds);
        int targetWidth = textView.getText().length();

        canvas.drawText(String.valueOf(textView.getText()), 20f, 30f, textPaint);
        return mbitmap;
    }

    /**
     * Returns null if the asset cannot be opened or its bytes cannot be decoded; the stream is
     * closed either way by the try-with-resources.
     */
    public static Bitmap loadAsset(Context context, String name) {
        AssetManager assetManager = context.getAssets();
        Bitmap bitmap = null;
        try (InputStream inputStream = assetManager.open(name)) {
            bitmap = BitmapFactory.decodeStream(inputStream);

        } catch (IOException ignored) {
        }
        return bitmap;
    }



    /**
     * Draws src opaque, then again at alpha 70 of 255 (about 27%) shifted 10 px right, for a faint
     * double image. The shifted copy is clipped at the edges, and the output keeps src's size.
     */
    public static Bitmap ghostRight(Bitmap src) {
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(result);
        mCanvas.drawBitmap(src, 0, 0, null);
        Paint mPaint = new Paint();
        mPaint.setAlpha(70);
        mCanvas.drawBitmap(src, 10, 0, mPaint);
        return result;
    }

    /**
     * Same as ghostRight, but the faint copy is shifted 10 px left and 10 px up.
     */
    public static Bitmap ghostDiagonal(Bitmap src) {
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(result);
        mCanvas.drawBitmap(src, 0, 0, null);
        Paint mPaint = new Paint();
        mPaint.setAlpha(70);
        mCanvas.drawBitmap(src, -10, -10, mPaint);
        return result;
    }


    /**
     * Same as ghostRight, but the faint copy is shifted 20 px left and 10 px up.
     */
    public static Bitmap ghostLeftUp(Bitmap src ) {
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(result);
        mCanvas.drawBitmap(src, 0, 0, null);
        Paint mPaint = new Paint();
        mPaint.setAlpha(70);
        mCanvas.drawBitmap(src, -20, -10, mPaint);
        return result;
    }


    /**
     * Same as ghostRight, but the faint copy is shifted 20 px left.
     */
    public static Bitmap ghostLeft(Bitmap src ) {
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(result);
        mCanvas.drawBitmap(src, 0, 0, null);
        Paint mPaint = new Paint();
        mPaint.setAlpha(70);
        mCanvas.drawBitmap(src, -20, 0, mPaint);
        return result;
    }

    /**
     * Same as ghostRight, but the faint copy is shifted 20 px up.
     */
    public static Bitmap ghostUp(Bitmap src) {
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(result);
        mCanvas.drawBitmap(src, 0, 0, null);
        Paint mPaint = new Paint();
        mPaint.setAlpha(70);
        mCanvas.drawBitmap(src, 0, -20, mPaint);
        return result;
    }


    /**
     * Visits the first childCount children and makes each LinearLayout child's background
     * transparent. Indexes past the real child count make getChildAt return null, which the
     * instanceof check skips.
     */
    public static void clearChildBackgrounds(Context context, int childCount, LinearLayout mLinearLayout){

        for(int index=0; index< childCount;index++){

            Log.e("child 1 index",""+index);
            View view = mLinearLayout.getChildAt(index);
            if(view instanceof LinearLayout){
                Log.e("child 2 index",""+index);
                // findViewById checks the view itself first, so with its own id this returns the
                // same LinearLayout.
                LinearLayout il = view.findViewById(view.getId());
                View view2 = il.getChildAt(0);
                il.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));


            }
        }
    }


    /**
     * For each RelativeLayout child, expects a LinearLayout as its first child, holding a
     * FrameLayout-wrapped ImageView at index 0 and a TextView at index 1. It restyles that text as
     * black on white, hides the icon, and hides the RelativeLayout's fourth child if that is an
     * ImageView. Each step checks the type first, so a differently built row just skips that step.
     */
    public static void hideRelativeChildIcons(Context context,int childCount, LinearLayout mLinearLayout){

        for(int index=0; index< childCount;index++){

            Log.e("child 1 index",""+index);
            View view = mLinearLayout.getChildAt(index);
            if(view instanceof RelativeLayout){
                Log.e("child 2 index",""+index);
                RelativeLayout relativeLayout = view.findViewById(view.getId());
                View view2 = relativeLayout.getChildAt(0);

                if(view2 instanceof LinearLayout){
                    Log.e("child 3 index",""+index);
                    LinearLayout linearLayout = view2.findViewById(view2.getId());
                    View linearChildAt = linearLayout.getChildAt(1);
                    if(linearChildAt instanceof TextView){
                        // The lookup starts at view2 and uses the TextView's own id.
                        TextView textView = view2.findViewById(linearChildAt.getId());

                        textView.setTextColor(ContextCompat.getColor(context, R.color.black_text));
                        textView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                        Log.e("yes", "textView Found");
                    }else
                        Log.e("searchtext", "not Found "+ linearLayout.getChildCount());





                    View linearFrameLayoutAt = linearLayout.getChildAt(0);
                    if(linearFrameLayoutAt instanceof FrameLayout){
                        FrameLayout mFrameLayout = linearFrameLayoutAt.findViewById(linearFrameLayoutAt.getId());
                        View frameImageView = mFrameLayout.getChildAt(0);
                        if(frameImageView instanceof ImageView){
                            ImageView iconView = mFrameLayout.findViewById(frameImageView.getId());

                            // GONE removes the icon from layout, so the frame collapses rather
                            // than leaving empty space.
                            iconView.setVisibility(View.GONE);

                        }
                    }

                }

                // Index 3 is the RelativeLayout's fourth child.
                View view3 = relativeLayout.getChildAt(3);
                if(view3 instanceof ImageView){
                    ImageView imageView = relativeLayout.findViewById(view3.getId());
                    imageView.setVisibility(View.GONE);
                }
                Log.e("child","yes");
            }
        }
    }
    /**
     * Scale bitmap with keeping it's Dimensions ratio
     *
     * @param srcBmp   is source Bitmap
     * @param dstWidth is width of destination frame
     * @param dstHeight is height of destination frame
     * @return Bitmap scaled with keeping it's Dimensions ratio
     */
    public static Bitmap scaleToFit(Bitmap srcBmp, int dstWidth, int dstHeight) {
        // A zero or negative destination size returns srcBmp unchanged. Example: a 400x200 source
        // (ratio 2) into 300x300 gives 300/300 = 1, which is not above 2, so the height becomes
        // 300 / 2 = 150 and the result is 300x150.
        if (dstHeight > 0 && dstWidth > 0) {
            float ratio = (float) srcBmp.getWidth() / srcBmp.getHeight();

            // When the frame is proportionally wider than the image, the height limits the size
            // and the width shrinks to match.
            if (dstWidth / (float) dstHeight > ratio) {
                dstWidth = (int) (dstHeight * ratio);
            } else {
                dstHeight = (int) (dstWidth / ratio);
            }
            srcBmp = Bitmap.createScaledBitmap(srcBmp, dstWidth, dstHeight, true);
        }
        return srcBmp;
    }

    /**
     * Scales so the longer side equals sideLengthPix, keeping the ratio. Square bitmaps come back
     * unchanged. For example, 400x800 with side 200 gives 100x200.
     */
    public static Bitmap scaleToSide(final int sideLengthPix, final Bitmap src, Bitmap bitmap) {

        float originalWidth = bitmap.getWidth();
        float originalHeight = bitmap.getHeight();

        // Scaling passes false for filtering, so pixels are sampled without bilinear smoothing;
        // the new short side is rounded to the nearest pixel.
        if (originalHeight > originalWidth) {
            bitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    Math.round((sideLengthPix * ((float) bitmap.getWidth() / bitmap.getHeight()))),
                    sideLengthPix,
                    false);

        } else if (originalWidth > originalHeight) {
            bitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    sideLengthPix,
                    Math.round((sideLengthPix * ((float) bitmap.getHeight() / bitmap.getWidth()))),
                    false);
        }


        return bitmap;
    }

    /**
     * Decodes a file scaled to fit 612x816, keeping its aspect ratio, and turns it by EXIF
     * orientation. It also writes a quality-80 JPEG copy to a new path from newImageFilePath and
     * returns the bitmap whether or not that write succeeds.
     */
    public static Bitmap decodeResized(Context context, String imagePath) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight and allocates no pixels; decodeFile
        // returns null here.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

        final int height = options.outHeight;
        final int width = options.outWidth;

        float aspectWH = 1.0f;
        float aspectLetter = 1.0f;

        // The division is in floats, so 700x900 gives 0.78 and not 0; a height of 0 gives an
        // infinite aspect rather than throwing.
        try {
            aspectWH = (float) width / height;
            // 0.75 is the aspect of the 612x816 target, so the aspect comparisons below choose
            // which side limits the size.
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

        // Examples: 4000x3000 has aspect 1.33 above 0.75, giving 612 x (612/4000*3000 = 459);
        // 1000x4000 has aspect 0.25, giving (816/4000*1000 = 204) x 816; 3000x4000 matches 0.75
        // and gives exactly 612x816. An image already within 612x816 keeps its size.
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

        // The sample size is chosen against the target, so the decoded bitmap stays near the
        // target size instead of full resolution.
        options.inSampleSize = calculateInSampleSize(options, resWidth, resHeight);
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // A 16 KB scratch buffer is handed to the decoder.
        options.inTempStorage = new byte[16 * 1024];

        Bitmap resized = null;
        try {

            bitmap = BitmapFactory.decodeFile(imagePath, options);
            // A blank bitmap of exactly the target size; the subsampled decode is scaled onto it
            // below.
            resized = Bitmap.createBitmap(resWidth, resHeight, Bitmap.Config.ARGB_8888);

        } catch (IllegalArgumentException illegal) {
            // createBitmap throws this for a zero or negative size. For example, if the bounds
            // pass cannot decode the file, outWidth and outHeight are -1, the size check above is
            // skipped, and the target stays -1 x -1. The screen size from the system display
            // metrics is then used instead.
            illegal.printStackTrace();

            // Fall back to the screen size
            bitmap = BitmapFactory.decodeFile(imagePath, options);
            resWidth = getScreenWidth();
            resHeight = getScreenHeight();
            resized = Bitmap.createBitmap(resWidth, resHeight, Bitmap.Config.ARGB_8888);

        } catch (OutOfMemoryError outOfMemory) {
            outOfMemory.printStackTrace();
        }

        // After the second decode, outWidth and outHeight hold the subsampled size, so these
        // factors map it onto the target; a 750x1000 decode onto 612x816 gives 0.816 on both axes.
        float scaleX = resWidth / (float) options.outWidth;
        float scaleY = resHeight / (float) options.outHeight;
        float px = resWidth / 2f;
        float py = resHeight / 2f;

        Matrix m = new Matrix();
        // Scaling is about the target's centre, and the bitmap is drawn centred on that point, so
        // the scaled image fills the target from edge to edge.
        m.setScale(scaleX, scaleY, px, py);

        Canvas c = new Canvas(resized);
        c.setMatrix(m);

        if (bitmap != null){
            // FILTER_BITMAP_FLAG smooths the pixels while the matrix scales them.
            c.drawBitmap(bitmap, px - (bitmap.getWidth() / 2), py - (bitmap.getHeight() / 2),
                    new Paint(Paint.FILTER_BITMAP_FLAG));
        }

        int picOrientation = 0;

        try {

            // Orientation is read from the original file's EXIF tags, because the decode itself
            // does not apply it.
            ExifInterface exif = new ExifInterface(imagePath);
            picOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            Log.d("EXIF", "Exif: " + picOrientation);

            Matrix matrix = new Matrix();

            // The EXIF orientations ROTATE_90, ROTATE_180 and ROTATE_270 turn the bitmap that far. Any other value leaves
            // an identity matrix. A 90 or 270 degree turn swaps the output width and height.
            if (picOrientation == ExifInterface.ORIENTATION_ROTATE_90){
                matrix.postRotate(90);
                Log.d("EXIF", "Exif: " + picOrientation);

            }else if (picOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
                Log.d("EXIF", "Exif: " + picOrientation);

            }else if (picOrientation == ExifInterface.ORIENTATION_ROTATE_270){
                matrix.postRotate(270);
                Log.d("EXIF", "Exif: " + picOrientation);
            }

            // An identity matrix gives a bitmap with the same pixels; a rotation produces a new
            // turned bitmap, filtered because the last argument is true.
            resized = Bitmap.createBitmap(resized, 0, 0, resized.getWidth(), resized.getHeight(),
                    matrix, true);

        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream fos = null;

        // Each call gets a fresh timestamped path, so this JPEG copy never replaces earlier ones
        // unless two calls land in the same millisecond.
        String outputPath = newImageFilePath();

        try {
            fos = new FileOutputStream(outputPath);
            resized.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();

        } catch (IOException e) {

            e.printStackTrace();
        }

        return resized;
    }

    /**
     * Returns a decoder sample size of at least 1 that keeps the decode at or above the requested
     * size on the nearer axis. It then keeps raising the value until the sampled pixel count is at
     * most twice minWidth times minHeight.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int minWidth, int minHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Example: an 8000x1000 panorama with a 612x816 minimum gives a height ratio of
        // round(1.23) = 1 and a width ratio of round(13.07) = 13, so 1 is picked first.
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

        // Continuing the example: the cap is 612*816*2 = 998,784. 8,000,000 pixels is over it at
        // 1, still over at 2 (2,000,000), and under at 3 (888,889), so the result is 3.
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    /**
     * Builds, and creates the folder for, a path under MyFolder/Images in the external storage
     * root, named by the current millisecond time. The file itself is not created here.
     */
    public static String newImageFilePath(){

        String timeStamp = String.valueOf(System.currentTimeMillis());

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getPath(), "MyFolder/Images");

        // Create a storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }

        return mediaStorageDir.getAbsolutePath() + "/" + timeStamp + ".jpg";
    }

    /**
     * Resources.getSystem gives the whole display's metrics without needing a Context; these two
     * methods return pixels, not density-independent units.
     */
    public static int getScreenHeight(){
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(){
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
