/*
 * Static helpers shared by the gallery app: number and density conversions, random and formatted
 * date stamps, intents that open social pages, the store listing and email, Firebase event
 * logging, Glide image loading, bitmap scaling and saving, dialogs, and system UI and slide
 * animation toggles. The only shared state is screenWidth and screenHeight, which stay 0 until
 * storeScreenSize runs with an Activity. The date stamp helpers read switches from a
 * PreferenceStore: setDateText tries the current, random and custom modes in that order and hides
 * the view when none applies. saveBitmap calls scaleBitmap only when both resize sizes are
 * nonzero. updateSlideAnimation calls showSystemUi or hideSystemUi as the slider progress leaves
 * or reaches zero.
 */
package app.gallery;

import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.brimelix.apps.lomography.camera.filters.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import callbacks.DatePickerCallback;

/**
 * Holds only static members, so callers use it without creating an instance.
 */
public class AppUtils {

    /**
     * Width and height in pixels, set together by storeScreenSize and read as 0 before it runs; a
     * later call from another Activity overwrites both.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    /**
     * Bounds value to the range lower..upper, with upper passed before lower. Example: clamp(15,
     * 10, 0) gives max(15, 0) = 15, then min(15, 10) = 10. If lower exceeds upper, the result is
     * always upper.
     */
    public static int clamp(int value, int upper, int lower) {
        return Math.min(Math.max(value, lower), upper);
    }

    /**
     * Rounds a scaled random double, so both ends can be returned. Example: min 1 and max 12 scale
     * Math.random() into [0, 11), which rounds to 0..11 and gives 1..12.
     */
    public static int randomIntInclusive(int min, int max) {
        return min + (int) Math.round(Math.random() * (max - min));
    }

    /**
     * The cast truncates, so for a non-negative min the result lies in [min, max). Example: min 0
     * and max 5 give 0..4. Equal bounds return min.
     */
    public static int randomIntExclusive(int min, int max) {
        return (int) (Math.random() * (max - min) + min);
    }

    public static boolean isNull(View view) {
        return view == null;
    }

    /**
     * Returns false for a null view, so callers need no separate null check; INVISIBLE and GONE
     * both count as not visible.
     */
    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline. Example: at 480 dpi the factor is 3, so 10
     * dp becomes 30 px.
     */
    public static float dpToPx(float dp, Context context) {
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Inverse of dpToPx: at 480 dpi, 30 px divided by 3 gives 10 dp.
     */
    public static float pxToDp(float px, Context context) {
        return px / ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Uses getMetrics, the usable-area measure that getNavigationBarHeight also compares against
     * the real display size.
     */
    public static void storeScreenSize(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
    }

    /**
     * Builds day:month:year without zero padding, for example 14:3:1987. The day is capped at 28
     * so every month yields a real day.
     */
    public static String randomDateString(int startY, int endY) {
        return AppUtils.randomIntInclusive(1, 28) +
                ":" + AppUtils.randomIntInclusive(1, 12) +
                ":" + AppUtils.randomIntInclusive(startY, endY);
    }

    /**
     * Tries the Facebook app's page URI first. resolveActivity returns null when no installed app
     * handles it, and the intent is then replaced by a browser URL. The package manager comes from
     * the view, while context starts the activity.
     */
    public static void openFacebookPage(View view, Context context) {
        String pageId = "100000000000000";

        Intent facebookAppIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("fb://page/" + pageId));


        facebookAppIntent = (facebookAppIntent.resolveActivity(view.getContext().getPackageManager()) == null) ?
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage"))
                : facebookAppIntent;
        context.startActivity(facebookAppIntent);
    }

    /**
     * There is no handler check here: if nothing resolves the URL, startActivity throws
     * ActivityNotFoundException to the caller.
     */
    public static void openUrl(Context context, String url) {
        Intent webPageIntent = new Intent(Intent.ACTION_VIEW);
        webPageIntent.setData(Uri.parse(url));
        context.startActivity(webPageIntent);
    }

    /**
     * Derives the bar height as real display height minus usable height; for example, 2340 real
     * and 2214 usable gives 126. Returns 0 below API 17, where getRealMetrics is unavailable, and
     * whenever the two heights match, as when the bar sits at the side.
     */
    public static int getNavigationBarHeight(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics usableMetrics = new DisplayMetrics();
            DisplayMetrics realMetrics = new DisplayMetrics();

            activity.getWindowManager().getDefaultDisplay().getMetrics(usableMetrics);
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(realMetrics);

            if (realMetrics.heightPixels > usableMetrics.heightPixels) {
                return realMetrics.heightPixels - usableMetrics.heightPixels;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Null selection and arguments return every row under MediaQuery.contentUri. The caller owns
     * the Cursor, which may be null, and must close it.
     */
    public static Cursor queryGallery(Context context) {
        return context.getContentResolver().query(MediaQuery.contentUri, MediaQuery.projection, null, null, MediaQuery.sortOrder);
    }

    // Picks a group label for a photo date: month name, last month, last week or recent
    public static String getDateGroupLabel(Context context, Calendar calendar) {
        Date date = calendar.getTime();
        // Each cutoff is measured back from the current moment: one month, seven days and two
        // days.
        Calendar monthAgo = Calendar.getInstance();
        Calendar weekAgo = Calendar.getInstance();
        Calendar twoDaysAgo = Calendar.getInstance();
        monthAgo.add(Calendar.MONTH, -1);
        weekAgo.add(Calendar.DATE, -7);
        twoDaysAgo.add(Calendar.DATE, -2);
        // Dates older than a month get the full month name in the default locale with no year, so
        // the same month in different years shares one label.
        if (calendar.before(monthAgo)) {
            return new SimpleDateFormat("MMMM").format(date);
        }
        // A date exactly on a cutoff instant is neither before nor after it and falls through to
        // the recent label.
        if (calendar.after(monthAgo) && calendar.before(weekAgo)) {
            return context.getResources().getString(R.string.pix_last_month);
        }
        if (calendar.after(weekAgo) && calendar.before(twoDaysAgo)) {
            return context.getResources().getString(R.string.pix_last_week);
        }
        return context.getResources().getString(R.string.pix_recent);
    }


    /**
     * Every event carries a cur_time parameter from currentTimestamp. getInstance returns the
     * app-wide analytics object.
     */
    public static void logFirebaseEvent(Context context, String event) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("cur_time", currentTimestamp());
        mFirebaseAnalytics.logEvent(event, bundle);
    }

    /**
     * Same as logFirebaseEvent, with an added msg parameter.
     */
    public static void logFirebaseEventWithMessage(Context context, String event, String msg) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("cur_time", currentTimestamp());
        bundle.putString("msg", msg);
        mFirebaseAnalytics.logEvent(event, bundle);
    }

    /**
     * Formats the current moment in a fixed GMT+5:00 zone, whatever the device zone, as
     * day-month-year followed by 12-hour time with an AM/PM marker.
     */
    public static String currentTimestamp() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+5:00"));
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
        // Needed because a Date carries no zone; without it, the formatter would print
        // device-local time.
        sdf.setTimeZone(calendar.getTimeZone());

        return sdf.format(date);
    }

    /**
     * Starts spinning before it is returned, so the placeholder animates as soon as Glide shows
     * it. Each call builds a new drawable, so loaders never share one.
     */
    public static Drawable createLoadingDrawable(Context context) {
        CircularProgressDrawable progressDrawable = new CircularProgressDrawable(context);
        progressDrawable.setStrokeWidth(5f);
        progressDrawable.setCenterRadius(30f);
        progressDrawable.start();
        return progressDrawable;
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the chooser to email apps. The address comes from the
     * feedback_email string resource.
     */
    public static void sendFeedbackEmail(Context context) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", context.getString(R.string.feedback_email), null));

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "App version: " + "1.0.1 ( 7 )" + " Feedback!");
        emailIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.please_give_us_the_feedback_about_app));

        context.startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }

    /**
     * Euclidean distance between the first two pointers; for example, (0,0) and (3,4) give 5. With
     * a single pointer, getX(1) throws, and the catch returns 0.
     */
    public static float getPinchDistance(MotionEvent pinchEvent) {
        try {
            float x = pinchEvent.getX(0) - pinchEvent.getX(1);
            float y = pinchEvent.getY(0) - pinchEvent.getY(1);

            return (float) Math.sqrt(x * x + y * y);
        } catch (Exception e) {
            Log.e("exc", "->" + e.getMessage());
            return 0;
        }
    }

    /**
     * Passes the bitmap through createScaledBitmap at its own size, then redraws it through a
     * filtered rotation matrix. At 90 or 270 degrees the width and height swap.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);

        Bitmap rotatedBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
        return Bitmap.createBitmap(rotatedBitmap, 0, 0, rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), matrix, true);
    }


    /**
     * Each load gets a fresh spinner as placeholder and shows the premium_icon drawable if the
     * load fails.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .centerCrop()
                .placeholder(createLoadingDrawable(context))
                .error(R.drawable.premium_icon)
                .into(imageView);
    }

    /**
     * Applies no blur. It rounds the corners with a 500 px radius, which turns smaller images into
     * circles or pill shapes.
     */
    public static void loadBlurredImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(500)))
                .placeholder(createLoadingDrawable(context))
                .error(R.drawable.premium_icon)
                .into(imageView);
    }

    /**
     * Loads into a custom target rather than an ImageView, so the result becomes the layout's
     * background.
     */
    public static void loadBackgroundImage(Context context, String url, FrameLayout layout) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .placeholder(createLoadingDrawable(context))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource,
                                                Transition<? super Drawable> glideAnimation) {

                        // setBackground needs API 16; on older versions the loaded drawable is not
                        // used.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            layout.setBackground(resource);
                        }

                    }
                });

    }


    /**
     * Inflates dialog_rate_us into a title-less dialog with a transparent window, so only the
     * layout's own shape shows. The close icon just dismisses the dialog.
     */
    public static void showRateUsDialog(Context c) {
        PreferenceStore preferenceStore = new PreferenceStore(c);
        LayoutInflater layoutInflater = LayoutInflater.from(c);
        View view = layoutInflater.inflate(R.layout.dialog_rate_us, null);
        Dialog dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(view);
        SimpleRatingBar simpleRatingBar = view.findViewById(R.id.rating);
        TextView title = view.findViewById(R.id.title);
        ImageView closeRatingDialog = view.findViewById(R.id.crosRate);
        dialog.setCancelable(true);
        dialog.show();
        // Any rating change, whether from the user or not, dismisses the dialog, stores rate_us as
        // true, logs rate_us_clicked and opens the store listing for this package.
        simpleRatingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
                dialog.dismiss();

                preferenceStore.putBoolean("rate_us", true);

                AppUtils.logFirebaseEvent(c, "rate_us_clicked");

                final String appPackageName = c.getPackageName();
                try {
                    c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException e) {
                    // No store app: its web page instead.
                    c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        closeRatingDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Changes the text only when random_switch is on, using years 1900 to the current year;
     * otherwise the view keeps its text.
     */
    public static void setRandomDateText(TextView textView, PreferenceStore preferenceStore) {
        if (preferenceStore.getBoolean("random_switch", false)) {
            textView.setText(randomDateString(1900, Calendar.getInstance().get(Calendar.YEAR)));
        }
    }

    /**
     * Precedence: current_switch (on by default) wins, then random_switch, then custom_switch, and
     * date is on by default. With no stored values, the view shows today as dd/MM/yyyy. The
     * success paths never reset visibility, so a view made GONE by an earlier call stays GONE.
     */
    public static void setDateText(TextView textView, PreferenceStore preferenceStore) {
        boolean hasDate = preferenceStore.getBoolean("date", true);
        String newDate = "";
        if (hasDate) {
            if (preferenceStore.getBoolean("current_switch", true)) {
                Calendar calendar = Calendar.getInstance();
                newDate = new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
                textView.setText(newDate);
                return;
            }

            if (preferenceStore.getBoolean("random_switch", false)) {
                Calendar calendar = Calendar.getInstance();
                newDate = AppUtils.randomDateString(1900, calendar.get(Calendar.YEAR));
                textView.setText(newDate);
                return;
            }

            if (preferenceStore.getBoolean("custom_switch", false)) {
                // The stored custom_date is shown as it is, even when empty, and the view is not
                // hidden.
                newDate = preferenceStore.getString("custom_date", "");
                textView.setText(newDate);
                return;
            }
        }

        // Reached when date is off or no mode switch is on.
        textView.setText("");
        textView.setVisibility(View.GONE);
    }

    /**
     * Duration is in milliseconds; the call needs the VIBRATE permission.
     */
    public static void vibrate(Context c, long duration) {
        Vibrator v = (Vibrator) c.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(duration);
    }

    /**
     * Writes a JPEG named IMG_ plus a timestamp into directoryName under the external storage
     * root. quality is the JPEG setting from 0 to 100. Returns the File, or null if compress
     * reports failure or any exception is thrown.
     */
    public static File saveBitmap(Bitmap bitmap, String directoryName, int quality, int resizeWidth, int resizeHeight) {
        File dir = new File(Environment.getExternalStorageDirectory(), directoryName);

        // mkdir creates only the last directory level and its result is not checked; a failure
        // shows up as an exception when the stream opens, and the method then returns null.
        if (!dir.exists())
            dir.mkdir();

        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmSS", Locale.ENGLISH);
        String timestamp = dateFormat.format(new Date());
        String photoName = "IMG_" + timestamp + ".jpg";
        File photo = new File(dir, photoName);

        // A file with the same name, left by a save with the same timestamp, is deleted and
        // replaced.
        if (photo.exists())
            photo.delete();


        // A 0 for either size keeps the original bitmap. For example, 1080 by 0 saves at full
        // size.
        Bitmap finalBitmap = (resizeWidth != 0 && resizeHeight != 0) ? scaleBitmap(bitmap, resizeWidth, resizeHeight) : bitmap;
        try {
            FileOutputStream fos = new FileOutputStream(photo.getPath());
            boolean written = finalBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.close();
            if (!written) return null;
        } catch (Exception e) {
            Log.e("PictureDemo", "Exception in photoCallback", e);
            return null;
        }

        // A failed write returns null instead.
        return photo;
    }

    /**
     * Resize bitmap
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Each axis is scaled independently, so the aspect ratio is not kept. For example, 400x200
        // to 100x100 gives factors 0.25 and 0.5. Filtering is off in the createBitmap call below.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);
        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, width, height, matrix, false);

        return resizedBitmap;
    }

    /**
     * Offsets the view right by the fastscroll_scrollbar_padding_end dimension, then slides it
     * back to 0 and fades it to full alpha over 300 ms. Alpha is not reset first, so a view
     * already at alpha 1 only slides. Returns the animator so cancelAnimation can stop it.
     */
    public static ViewPropertyAnimator slideInView(View view, final Context context) {
        view.setTranslationX(context.getResources().getDimensionPixelSize(R.dimen.fastscroll_scrollbar_padding_end));
        view.setVisibility(View.VISIBLE);

        // view.animate() returns the view's shared animator, so this empty listener replaces any
        // listener set earlier on it.
        return view.animate().translationX(0).alpha(1f).setDuration(300L).setListener(new AnimatorListenerAdapter() {
        });
    }

    public static void makeStatusBarTranslucent(final AppCompatActivity activity) {
        // FLAG_TRANSLUCENT_STATUS needs API 19. Together the two flags let content draw under the
        // status bar and past the window bounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        }
    }


    /**
     * Accepts null, so callers can cancel an animation that never started.
     */
    public static void cancelAnimation(ViewPropertyAnimator animation) {
        if (animation != null) {
            animation.cancel();
        }
    }

    public static void hideSystemUi(final AppCompatActivity activity) {
        // Both system UI methods lock on the same activity, so they run one at a time with each
        // other and with other code synchronized on that activity.
        synchronized (activity) {
            // SYSTEM_UI_FLAG_FULLSCREEN alone: the status bar is hidden.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    public static void showSystemUi(final AppCompatActivity activity) {
        synchronized (activity) {
            // SYSTEM_UI_FLAG_VISIBLE is 0, which clears every system UI flag.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    public static void doNothing(String x) {

    }

    /**
     * Opens a picker preset to today. A chosen date is formatted and passed to the callback;
     * cancelling the dialog calls onDateCancel.
     */
    public static void showCustomDatePicker(Context context, final String dateFormat, final DatePickerCallback datePickerCallback) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePicker = new DatePickerDialog(context, (v, y, m, d) -> onCustomDateSet(dateFormat, datePickerCallback, v, y, m, d),
                year, month, day);
        datePicker.setOnCancelListener(dialog -> onCustomDateCancel(datePickerCallback, dialog));
        datePicker.setTitle(context.getString(R.string.select_custom_date));
        datePicker.show();
    }

    /**
     * m is zero-based, as DatePicker gives it, and is passed to the callback unchanged. The time
     * of day stays at the current moment.
     */
    private static void onCustomDateSet(String dateFormat, DatePickerCallback datePickerCallback, DatePicker v, int y, int m, int d) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, y);
        calendar.set(Calendar.MONTH, m);
        calendar.set(Calendar.DATE, d);
        // Formats in the French locale, so a MMMM or EEEE pattern yields French month or day names
        // such as mars.
        String selectedDate = new SimpleDateFormat(dateFormat, Locale.FRANCE).format(calendar.getTime());
        datePickerCallback.onDateSet(selectedDate, d, m, y);
    }

    private static void onCustomDateCancel(DatePickerCallback datePickerCallback, DialogInterface dialog) {
        datePickerCallback.onDateCancel();
    }

    /**
     * Cross-fades the photo grid against the slider by progress from 0 to 1. The grid, the
     * load-all button and the optional start background take 1 - progress; the slider and its
     * background take progress. Visibility changes only at the ends: the grid hides at progress 1
     * and returns when progress drops below it, and the slider hides at 0 and returns above it.
     */
    public static void updateSlideAnimation(final AppCompatActivity context,
                                            final float progress,
                                            final RecyclerView recyclerView, final RecyclerView sliderView,
                                            final View sliderContent,
                                            final View sliderBackground,
                                            final View loadAllPhotos,
                                            final View backgroundFromStartPosition,
                                            final boolean showBackgroundFromStartPosition) {

        float invertedProgress = 1.0F - progress;
        recyclerView.setAlpha(invertedProgress);
        loadAllPhotos.setAlpha(invertedProgress);
        if (showBackgroundFromStartPosition) {
            backgroundFromStartPosition.setAlpha(invertedProgress);
        }
        sliderBackground.setAlpha(progress);
        sliderView.setAlpha(progress);

        // Each branch also checks the current visibility, so repeated calls at the same end change
        // nothing.
        if (invertedProgress == 0 && recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
            loadAllPhotos.setVisibility(View.GONE);
        } else if (recyclerView.getVisibility() == View.GONE && invertedProgress > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            loadAllPhotos.setVisibility(View.VISIBLE);
            if (showBackgroundFromStartPosition) {
                // Stops any view animation on the start background before showing it again.
                backgroundFromStartPosition.clearAnimation();
                backgroundFromStartPosition.setVisibility(View.VISIBLE);
            }
        }

        // Opening the slider brings its content back to translation 0 and shows system UI. Closing
        // it hides system UI and slides the content up by its own height over 300 ms.
        if (progress > 0 && sliderView.getVisibility() == View.INVISIBLE) {
            sliderView.setVisibility(View.VISIBLE);
            sliderContent.animate().translationY(0).setDuration(300).start();
            sliderBackground.setVisibility(View.VISIBLE);
            showSystemUi(context);
        } else if (sliderView.getVisibility() == View.VISIBLE && progress == 0) {
            hideSystemUi(context);
            sliderView.setVisibility(View.INVISIBLE);
            sliderBackground.setVisibility(View.GONE);
            sliderContent.animate().translationY(-sliderContent.getHeight()).setDuration(300).start();
        }
    }

    /**
     * setPackage limits the intent to the Instagram app. If that app is missing, startActivity
     * throws, and the same address opens in any handler.
     */
    public static void openInstagram(Context context) {
        Uri uri = Uri.parse("https://www.instagram.com/example.app");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.instagram.android");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example.app")));
        }
    }

    public static void openTwitter(Context c) {
        String url = "https://twitter.com/example_app";
        Intent intent;
        try {
            // getPackageInfo throws when the Twitter app is not installed. Both paths start the
            // same URL, and FLAG_ACTIVITY_NEW_TASK is added only when the app is present.
            c.getPackageManager().getPackageInfo("com.twitter.android", 0);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }

        c.startActivity(intent);
    }


}
