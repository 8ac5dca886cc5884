/*
 * Runs the photo editing screen. It decodes the photo named by the "imageUri" extra and scales it
 * down when a side exceeds 1548 pixels, then shows it in two stacked image views: photoImage takes
 * colour-matrix and saturation filters, and photoImage2 takes blended overlay bitmaps. Picking a
 * filter button loads that folder's JSON presets into the shared presets list and applies the next
 * one, and short taps on the photo keep cycling through them; the effects tab instead stacks
 * overlay image views inside viewEffectFrame. The processing flag, presetType and filterIndex tie
 * these paths together, and onCreate must build the bitmaps, paints and canvases before the
 * buttons are populated. Saving captures the preview frame to a JPEG and opens a preview screen,
 * but a "pro" preset without premium gets a watermark and an unlock prompt instead.
 */
package com.brimelix.apps.lomography.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.effects.EffectsAdapter;
import ads.AdManager;
import app.databinding.FiltersBinding;
import gestures.TouchFilterListener;
import callbacks.AdLoadListener;
import callbacks.AdNativeListener;
import model.Filter;
import app.gallery.FilterParser;
import app.gallery.ImageUtils;
import app.gallery.ItemData;

import com.brimelix.apps.lomography.Utility.MyApplication;
import com.brimelix.apps.lomography.camera.filters.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import com.anjlab.android.iab.v3.PurchaseInfo;
import o2.f_2;
import o2.h_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static app.gallery.AppUtils.doNothing;
import static app.gallery.AppUtils.logFirebaseEvent;
import static app.gallery.AppUtils.setDateText;
import static app.gallery.AppUtils.setRandomDateText;
import static app.gallery.ImageUtils.addBlend;
import static app.gallery.ImageUtils.darkenBlend;
import static app.gallery.ImageUtils.drawDateStamp;
import static app.gallery.ImageUtils.ghostDiagonal;
import static app.gallery.ImageUtils.ghostLeft;
import static app.gallery.ImageUtils.ghostLeftUp;
import static app.gallery.ImageUtils.ghostRight;
import static app.gallery.ImageUtils.ghostUp;
import static app.gallery.ImageUtils.lightenBlend;
import static app.gallery.ImageUtils.loadAsset;
import static app.gallery.ImageUtils.multiplyBlend;
import static app.gallery.ImageUtils.overlayBlend;
import static app.gallery.ImageUtils.saveJpeg;
import static app.gallery.ImageUtils.scaleToFit;
import static app.gallery.ImageUtils.scaleToSide;
import static app.gallery.ImageUtils.screenBlend;

/**
 * Most state lives in fields shared by click listeners, delayed runnables and layout callbacks,
 * all on the main thread, so the order of posted work decides what each step sees.
 */
public class EditorActivity extends PurchaseBaseActivity {

    /**
     * One entry per filter button, in button order; each button's view id equals its index in this
     * list.
     */
    ArrayList<Filter> filterItems = new ArrayList<>();
    /**
     * Effect groups handed to the EffectsAdapter that fills the horizontal effects list.
     */
    ArrayList<Filter> effectItems = new ArrayList<>();
    /**
     * Built once by setupExitDialog in onCreate; the back key and the cross button only show it,
     * so it must exist before either can fire.
     */
    Dialog exitDialog;
    /**
     * Inflated in onCreate without being attached to the frame; the filters tab clears its touch
     * handler along with the others.
     */
    View effectView;
    /**
     * overlayView starts as the view inside effectView, then each applyEffect run replaces it with
     * a newly added overlay, so the opacity bar and touch setup act on the latest one.
     * selectedImageView is the thumbnail of the last tapped filter button, refreshed with captures
     * of the preview.
     */
    ImageView overlayView, selectedImageView;
    EffectsAdapter effectAdapter;
    FiltersBinding binding;
    /**
     * Presets of whichever filter or effect folder was chosen last; selectFilter and selectEffect
     * both overwrite it, so a photo tap reloads the filter folder before cycling.
     */
    ArrayList<JSONObject> presets;
    /**
     * Last preset given to applyPreset or applyEffect; onResume reapplies it through applyPreset
     * when needsReload is false.
     */
    JSONObject currentPreset;
    /**
     * The "type" of the last filter preset, with an empty value stored as "free"; "pro" without
     * premium blocks saving and keeps the watermark and unlock prompt visible.
     */
    String presetType = "free";
    /**
     * Same role for effect presets, but only applyEffect reads it, to toggle the watermark.
     */
    String previewType = "free";
    /**
     * Lowercased effect name used as the asset folder for overlay files; set to "none" when the
     * none effect is picked.
     */
    String effectFolder = "";
    RecyclerView.SmoothScroller smoothScroller;
    /**
     * True from the moment an overlay job is posted until that job finishes; selectFilter and
     * selectEffect return early while it is set, so a second tap cannot start a blend over one in
     * flight.
     */
    Boolean processing = false;
    /**
     * Shared by the filter buttons (250 ms window) and the save button (200 ms window), so a
     * filter tap also holds back a save that follows within 200 ms.
     */
    private long lastClickTime = 0;
    /**
     * thumbnail is the photo scaled to fit 150 by 150; thumbBitmap is the scratch bitmap that
     * thumbnail colour matrices are drawn into and is recreated for each filter button.
     */
    private Bitmap thumbnail, thumbBitmap;
    /**
     * Same object as thumbnail; every thumbnail matrix is drawn from it, so thumbnail effects
     * never compound.
     */
    private Bitmap thumbSource;
    private Animation rotateAnimation;
    private Paint thumbPaint;
    private Canvas thumbCanvas;
    /**
     * Full-size working copy that colour matrices are drawn into; a new blank one is created on
     * each filter or effect selection and filled by resetFilter.
     */
    private Bitmap filteredBitmap;
    private Paint filterPaint;
    private Canvas filterCanvas;
    /**
     * All four start as the same scaled photo; resultBitmap later holds the last blended overlay
     * output and displayBitmap the last colour-filtered result.
     */
    private Bitmap originalBitmap, sourceBitmap, displayBitmap, resultBitmap;
    /**
     * Index into presets of the preset shown last; nextPreset advances this field, not
     * selectFilter's parameter, and it is not reset when the folder changes.
     */
    int filterIndex = 0;
    int filterCounter = 0;
    /**
     * Overlay ids start above 1000 and are bumped before use, so the first overlay gets 1001,
     * clear of filter button ids 0 to n-1. imageWidth and imageHeight hold the size decoded before
     * the 1548-pixel scale, and only their ratio is used. touchedViewId is the id of the overlay
     * touched last in draw mode.
     */
    int clickCount = 0, overlayIdCounter = 1000, presetIndex, imageHeight, imageWidth, layoutWidth, layoutHeight, touchedViewId;
    String currentFilterName;
    /**
     * Lowercased filter folder, also the asset folder for overlays; "saku" gets an extra date
     * stamp in applyColorValues.
     */
    String filterFolder = "none";
    /**
     * Photo taps do nothing until the first filter button press sets this.
     */
    Boolean touchEnabled = false;
    /**
     * Set by the effects tab and cleared by the filters tab; while true, overlay touches open the
     * opacity panel and photo taps stop cycling presets.
     */
    Boolean drawMode = false;
    /**
     * onResume reapplies the current preset only when this is false, then sets it back to true.
     */
    Boolean needsReload = true;
    private GestureDetector gestureDetector;
    TouchFilterListener touchListener = null;
    boolean firstRun = true;

    {
        // Created in an instance initializer with the application context, so the scroller exists
        // before onCreate and is reused for every scrollToEffect call; -1 equals
        // LinearSmoothScroller.SNAP_TO_START for vertical snapping.
        smoothScroller = new LinearSmoothScroller(MyApplication.getAppContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return -1;
            }
        };
    }

    /**
     * Builds one row item per filter with a rendered thumbnail and a click handler. It needs
     * thumbSource, thumbPaint and the preview bitmaps from onCreate, and it must run after them.
     */
    private void populateFilterButtons() {
        filterItems = FilterParser.loadFilters(this, "all");
        LinearLayout buttonsLayout = findViewById(R.id.buttons_layout);

        for (int i = 0; i < filterItems.size(); i++) {
            // A fresh scratch bitmap per item matters: resetViewFilter and applyColorValuesToView
            // draw into thumbBitmap and hand that same object to the view, so sharing one would
            // leave every button showing the last drawn thumbnail.
            thumbBitmap = Bitmap.createBitmap(thumbSource.getWidth(), thumbSource.getHeight(), thumbSource.getConfig());
            thumbCanvas = new Canvas(thumbBitmap);
            thumbPaint = new Paint();
            final View itemView = LayoutInflater.from(this).inflate(R.layout.item_filters, buttonsLayout, false);
            final RelativeLayout filterButton = itemView.findViewById(R.id.filterItemBtn);
            final TextView txtFolder = itemView.findViewById(R.id.filter_txt);
            final TextView txtFilter = itemView.findViewById(R.id.filter_title_txt);
            final TextView txtPosition = itemView.findViewById(R.id.position);
            final LinearLayout linearLayout = itemView.findViewById(R.id.filter_layout);
            final ImageView hiddenImage = itemView.findViewById(R.id.filtr_img);
            final ImageView imgCircle = itemView.findViewById(R.id.circle_selected);
            final ImageView imgCheck = itemView.findViewById(R.id.selected_check);
            final ImageView thumbnailImage = itemView.findViewById(R.id.filtr_img2);
            final TextView thumbnailTxt = itemView.findViewById(R.id.filter_txt);
            // The id equals the list index, which keeps button ids below the overlay ids that
            // start at 1001.
            filterButton.setId(i);
            buttonsLayout.addView(filterButton);
            // Draws thumbSource through an identity matrix and clears any saturation filter,
            // giving a plain thumbnail before bindFilterItem applies this filter's look.
            resetViewFilter(hiddenImage);
            bindFilterItem(txtFolder, txtFilter, hiddenImage, thumbnailImage, filterItems.get(i), linearLayout, imgCircle, imgCheck);

            filterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint("ClickableViewAccessibility")
                public void onClick(View v) {

                    // Debounce: ignore if clicked too soon
                    if (SystemClock.elapsedRealtime() - lastClickTime < 250) return;
                    lastClickTime = SystemClock.elapsedRealtime();

                    // Clears the selection marks on all buttons before this one is marked below.
                    ImageUtils.hideRelativeChildIcons(context, filterItems.size(), buttonsLayout);
                    // The button's folder label is the key; selectFilter lowercases it to find the
                    // preset folder, and it returns early without a change if an overlay job is
                    // still running.
                    selectFilter(txtFolder.getText().toString(), filterIndex - 1);
                    txtFilter.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                    txtFilter.setBackgroundResource(R.drawable.text_filter_item_selected);
                    imgCircle.setVisibility(View.VISIBLE);
                    imgCheck.setVisibility(View.VISIBLE);
                    // Kept so later photo taps can also refresh this button's thumbnail.
                    selectedImageView = thumbnailImage;
                    // selectFilter posted its overlay blend with the same 100 ms delay just before
                    // this, so on the same handler the blend runs first and this capture sees the
                    // new preset.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Only registers a one-shot layout listener; the frame is resized on
                            // the next layout pass, after this capture.
                            adjustPreviewLayout();
                            // Overlays and this item are hidden while the preview is captured and
                            // shown again at the end of the runnable.
                            binding.viewEffectFrame.setVisibility(View.INVISIBLE);
                            itemView.setVisibility(View.INVISIBLE);

                            // Snapshots the frame's drawing cache into a mutable copy and makes it
                            // the frame's own background, so the frame keeps an image of its
                            // current content behind its children.
                            binding.filtersFrameSecond.buildDrawingCache();
                            Bitmap bitmap = binding.filtersFrameSecond.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
                            BitmapDrawable drawable = new BitmapDrawable(bitmap);
                            binding.filtersFrameSecond.setBackgroundDrawable(drawable);
                            binding.filtersFrameSecond.destroyDrawingCache();
                            // A pro preset without premium leaves the old thumbnail in place, so
                            // locked looks are not shown on the button.
                            if (presetType.equals("pro") && !isPremium()) {
                                doNothing("premium clicked");
                            } else {
                                // captureView renders the frame at its laid-out size into a new
                                // ARGB_8888 bitmap, which becomes this button's thumbnail,
                                // centre-cropped.
                                selectedImageView.setImageBitmap(captureView(binding.filtersFrameSecond));
                                selectedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                selectedImageView.invalidate();
                            }
                            binding.viewEffectFrame.setVisibility(View.VISIBLE);
                            itemView.setVisibility(View.VISIBLE);
                        }
                    }, 100);

                }
            });

        }
    }

    // Brightens random pixels with grey noise; pixels whose roll is below opacity stay unchanged
    public static Bitmap addGrain(Bitmap bitmap, int opacity) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        int pix;
        int pos;
        Random r = new Random();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {

                // Rolls 0 to 100, so a pixel changes when the roll is at least opacity: with
                // opacity 10 that is 91 of 101 outcomes, about 90 percent of pixels; 0 changes
                // every pixel and above 100 none.
                int roll = r.nextInt(101);
                if (roll >= opacity) {

                    pos = width * y + x;
                    pix = pixels[pos];

                    // nextInt(255) gives 0 to 254. OR only sets bits, so channels never darken,
                    // and Color.rgb carries alpha 0xFF, which makes every touched pixel opaque.
                    // Example: 0xFF102030 OR grey 0x40 gives 0xFF506070.
                    int ran = r.nextInt(255);
                    pix |= Color.rgb(ran, ran, ran);
                    pixels[pos] = pix;

                }
            }
        }
        // Writes into a new bitmap of the same config, leaving the input bitmap's pixels
        // untouched.
        Bitmap mutableBitmap = Bitmap.createBitmap(width, height, bitmap.getConfig());
        mutableBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return mutableBitmap;
    }

    /**
     * Wires the toolbar, tab and panel buttons; called from onCreate after effectView and
     * overlayView are set, since the tab handlers use them at click time.
     */
    private void bindClickListeners() {
        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the overlay recorded by the draw-mode touch listener and clears its image;
                // the view itself stays in the frame.
                overlayView = findViewById(touchedViewId);
                overlayView.setImageBitmap(null);
            }
        });


        // Closes the opacity panel and brings back the effects card and tabs that overlay touches
        // hid.
        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.opacityLayout.setVisibility(View.GONE);
                binding.effectsCardView.setVisibility(View.VISIBLE);
                binding.bottomTabsLayout.setVisibility(View.VISIBLE);

            }
        });

        // Leaves draw mode, lets photo taps cycle presets again, installs a fresh frame touch
        // handler and detaches touch handling from the current overlay, the effect frame and
        // effectView.
        binding.filtersBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawMode = false;
                touchEnabled = true;
                setupTouchListener();
                touchListener = null;
                overlayView.setOnTouchListener(null);
                binding.viewEffectFrame.setOnTouchListener(null);
                effectView.setOnTouchListener(null);
                overlayView.setClickable(false);
                binding.viewEffectFrame.setClickable(false);
                effectView.setClickable(false);
                binding.effectsRadio.setChecked(false);
                binding.filtersRadio.setChecked(true);
                binding.effectsCard.setVisibility(View.VISIBLE);
                binding.effectsRecycler.setVisibility(View.GONE);

            }
        });

        binding.effectBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assignment on purpose: opening the effects tab turns draw mode on
                if (drawMode = true) {
                    // Each press of the tab attaches a new touch listener to the latest overlay,
                    // replacing any earlier one on that view.
                    overlayView.setOnTouchListener(createTouchListener());
                }
                binding.effectsRadio.setChecked(true);
                binding.filtersRadio.setChecked(false);
                binding.effectsCard.setVisibility(View.GONE);
                binding.effectsRecycler.setVisibility(View.VISIBLE);

            }
        });


        // Logs the tap as an event, then opens the premium screen.
        binding.unlockText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logFirebaseEvent(EditorActivity.this, "Unlock_Button_click");
                Intent unlock = new Intent(EditorActivity.this, Premium.class);
                startActivity(unlock);
            }
        });

        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same debounce as the filter buttons but with a 200 ms window and the shared
                // lastClickTime.
                if (SystemClock.elapsedRealtime() - lastClickTime < 200) return;
                lastClickTime = SystemClock.elapsedRealtime();
                logFirebaseEvent(EditorActivity.this, ("filter_" + currentFilterName + filterIndex));
                logFirebaseEvent(EditorActivity.this, "save_btn_click");
                // Locked preset without premium: the unlock text spins and the watermark shows,
                // and nothing is saved.
                if ((presetType.equals("pro")) && (!isPremium())) {
                    binding.unlockText.startAnimation(rotateAnimation);
                    binding.watermarkText.setVisibility(View.VISIBLE);
                } else {

                    binding.unlockText.setVisibility(View.GONE);
                    binding.watermarkText.setVisibility(View.GONE);
                    try {
                        // Same snapshot-as-background step as the filter buttons, done just before
                        // the capture that gets saved.
                        adjustPreviewLayout();
                        binding.filtersFrameSecond.buildDrawingCache();
                        Bitmap bitmap = binding.filtersFrameSecond.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        binding.filtersFrameSecond.setBackgroundDrawable(drawable);
                        binding.filtersFrameSecond.destroyDrawingCache();

                        // saveJpeg returns the saved file's path, which PreviewActivity receives
                        // as the "imagePath" extra.
                        String filePath = saveJpeg(context, captureView(binding.filtersFrameSecond));
                        doNothing("Saved in App Folder\n" + filePath);
                        Intent intent = new Intent(context, PreviewActivity.class);
                        intent.putExtra("imagePath", filePath);
                        startActivity(intent);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Error", "Photo not saved", e);
                        Toast.makeText(context, R.string.photo_not_saved, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Same confirmation as the back key.
        binding.crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.show();

            }
        });

        binding.settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditorActivity.this, SettingsActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Advances to the next preset with wraparound and applies it: with 3 presets, index 2 steps to
     * 3 and wraps to 0. Starting from 0, the first call in a folder applies preset 1. An empty
     * presets list makes presets.get throw.
     */
    private void nextPreset() {
        filterIndex++;
        if (filterIndex >= presets.size()) filterIndex = 0;
        JSONObject data = presets.get(filterIndex);
        applyPreset(data);
        currentPreset = data;
    }

    /**
     * Uses its parameter rather than the field and goes through applyEffect, so selectEffect can
     * pick a preset by position without changing filterIndex.
     */
    private void applyPresetByIndex(int filterIndex) {
        JSONObject data = presets.get(filterIndex);
        applyEffect(data);
        currentPreset = data;
    }

    /**
     * Hides the watermark and unlock prompt once premium status is reported; presetType is left as
     * is, and later checks go through isPremium.
     */
    @Override
    public void onPremiumStatus(String currentUserId, PurchaseInfo details) {
        binding.watermarkText.setVisibility(View.GONE);
        binding.unlockText.setVisibility(View.GONE);
    }

    /**
     * Starts the unlock animation, then opens the premium screen.
     */
    private void openPremium() {
        binding.unlockText.startAnimation(rotateAnimation);
        startActivity(new Intent(context, Premium.class));
    }

    /**
     * Loads no ads for premium users. A portrait or square photo (height at least width) gets a
     * banner in filtersFrame, a landscape one a native ad in nativeAdFrame, and each success hides
     * the other container. It reads imageWidth and imageHeight, so onCreate calls it after
     * decoding.
     */
    private void loadAds() {
        if (!isPremium()) {
            if (imageHeight >= imageWidth) {
                AdManager.getInstance().loadBannerAd(binding.filtersFrame.findViewById(R.id.ad_view), new AdLoadListener() {
                    @Override
                    public void onAdFailed() {
                        binding.filtersFrame.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        binding.filtersFrame.setVisibility(View.VISIBLE);
                        binding.nativeAdFrame.setVisibility(View.GONE);
                    }
                });
            } else {
                AdManager.getInstance().loadNativeAd(binding.nativeAdFrame, R.layout.ad_native_layout_nav, this, new AdNativeListener() {
                    @Override
                    public void onAdFailed() {
                        binding.nativeAdFrame.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAdLoaded() {
                        binding.nativeAdFrame.setVisibility(View.VISIBLE);
                        binding.filtersFrame.setVisibility(View.GONE);

                    }
                });
            }

        }
    }

    /**
     * Applies one filter preset. The colour matrix and saturation steps run now, on photoImage,
     * while the overlay blend onto photoImage2 is posted 100 ms later. Every key is read before
     * "type", so a missing key throws into the catch below and leaves presetType unchanged.
     */
    public void applyPreset(JSONObject data) {
        try {

            int index = data.getInt("index");
            String overlay = data.getString("overlay");
            String rgb = data.getString("rgb");
            String alpha = data.getString("alpha");
            String hue = data.getString("hue");
            String contrast = data.getString("contrast");
            String brightness = data.getString("brightness");
            String saturation = data.getString("saturation");
            String blur = data.getString("blur");
            String mode = data.getString("mode");
            String diff = data.getString("diff");
            String motion = data.getString("motion");
            presetType = data.getString("type");
            presetIndex = index;
            if (presetType.equals("")) presetType = "free";

            // A locked preset only shows the watermark and prompt and opens the premium screen; no
            // overlay or colour step runs, so the preview keeps its previous look.
            if (presetType.equals("pro") && !isPremium()) {
                binding.watermarkText.setVisibility(View.VISIBLE);
                binding.unlockText.setVisibility(View.VISIBLE);
                openPremium();
            }
            else {

                binding.watermarkText.setVisibility(View.GONE);
                binding.unlockText.setVisibility(View.GONE);
                // No overlay for this preset, so photoImage2 is switched away from the last
                // blended bitmap.
                if(overlay.equals("none")) binding.photoImage2.setImageURI(Uri.fromFile(new File("none")));
                if (!overlay.equals("none")) {
                    processing = true;
                    // Posting defers the overlay work until after the synchronous rgb and
                    // saturation steps at the end of this method, so the rgbOver blend reads a
                    // filteredBitmap that already has the matrix applied.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Asset path is folder plus file, for example folder "saku" and
                            // overlay "a.png" give "saku/a.png".
                            String fileName = filterFolder + "/" + overlay;
                            Bitmap bmp = loadAsset(context, fileName);
                            Bitmap properColor;
                            try {
                                // Sized as the shown photo, which is scaled down past 1548 pixels.
                                // loadAsset gave no bitmap for this path, so there is nothing to
                                // blend and the preview stays as it was; later taps still work.
                                properColor = Bitmap.createScaledBitmap(bmp, sourceBitmap.getWidth(), sourceBitmap.getHeight(), false);
                            } catch (NullPointerException npe) {
                                processing = false;
                                return;
                            }
                            // The date preference defaults to on when unset. The date is stamped
                            // once: here on an overlay shown as it is, else on the blended result.
                            if (!prefs.getBoolean("date", true))
                                binding.dateFilterText.setVisibility(View.GONE);
                            if (prefs.getBoolean("date", true) && motion.equals("none") && mode.equals("none"))
                                properColor = drawDateStamp(EditorActivity.this, properColor, binding.dateFilterText);

                            // A motion preset wins over any blend mode: a ghosted copy of the
                            // photo is blended with the overlay, and an unknown motion code ends
                            // the job without touching the preview.
                            if (!motion.equals("none")) {
                                 if (motion.equals("taliA")) {
                                     properColor = overlayBlend(ghostRight(sourceBitmap), properColor);
                                     resultBitmap = properColor;
                                 } else if (motion.equals("taliB")) {
                                     properColor = overlayBlend(ghostDiagonal(sourceBitmap), properColor);
                                     resultBitmap = properColor;
                                 } else if (motion.equals("taliC")) {
                                     properColor = addBlend(ghostLeftUp(sourceBitmap), properColor);
                                     resultBitmap = properColor;
                                 } else if (motion.equals("taliD")) {
                                     properColor = overlayBlend(ghostLeft(sourceBitmap), properColor);
                                     resultBitmap = properColor;
                                 } else if (motion.equals("taliE")) {
                                         properColor = overlayBlend(ghostUp(sourceBitmap), properColor);
                                         resultBitmap = properColor;
                                     } else {
                                         processing = false;
                                         return;
                                     }

                             }

                            else if (mode.equals("none")) {
                                binding.photoImage2.setImageBitmap(properColor);
                                resultBitmap = properColor;
                                processing = false;
                                return;
                            } else {
                                // applySaturationToDisplay(0) replaces filteredBitmap with a grey
                                // copy of the photo, so an rgbOver blend then uses greyscale
                                // rather than the matrix result.
                                if (!saturation.equals("none")) applySaturationToDisplay(0);

                                // rgbOver blends the colour-filtered working bitmap; the other
                                // modes blend the untouched originalBitmap.
                                if (mode.equals("rgbOver")) {
                                    properColor = overlayBlend(filteredBitmap, properColor);
                                    resultBitmap = properColor;
                                } else if (mode.equals("OVERLAY")) {
                                    properColor = overlayBlend(originalBitmap, properColor);
                                    resultBitmap = properColor;
                                } else if (mode.equals("SRC")) {
                                    // Decodes the photo again from the intent, desaturates it by
                                    // drawing it onto itself through a zero-saturation matrix,
                                    // adds grain to the overlay at opacity 10 and overlay-blends
                                    // the two.
                                    Bitmap src;

                                    String path = getIntent().getExtras().getString("imageUri");
                                    src = ImageUtils.decodeResized(EditorActivity.this, path);
                                    Canvas canvas = new Canvas(src);
                                    Paint paint = new Paint();
                                    ColorMatrix cm = new ColorMatrix();
                                    cm.setSaturation(0);
                                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                                    paint.setColorFilter(f);
                                    canvas.drawBitmap(src, 0, 0, paint);

                                    Bitmap bm1 = addGrain(properColor, 10);
                                    Bitmap bm2 = overlayBlend(src, bm1);
                                    resultBitmap = bm2;
                                } else if (mode.equals("ADD")) {
                                    properColor = addBlend(originalBitmap, properColor);
                                    resultBitmap = properColor;
                                } else if (mode.equals("LIGHTEN")) {
                                    properColor = lightenBlend(originalBitmap, properColor);
                                    resultBitmap = properColor;
                                } else if (mode.equals("SCREEN")) {
                                    properColor = screenBlend(originalBitmap, properColor);
                                    resultBitmap = properColor;
                                } else if (mode.equals("DARKEN")) {
                                    properColor = darkenBlend(originalBitmap, properColor);
                                    resultBitmap = properColor;
                                } else if (mode.equals("MULTIPLY")) {
                                    properColor = multiplyBlend(originalBitmap, properColor);
                                    resultBitmap = properColor;
                                } else {
                                    processing = false;
                                    return;
                                }
                            }
                            // Stamps the date on the blended result, the second of the two
                            // stamping points described above.
                            if (prefs.getBoolean("date", true))
                                resultBitmap = drawDateStamp(EditorActivity.this, resultBitmap, binding.dateFilterText);
                            binding.photoImage2.setImageBitmap(resultBitmap);
                            processing = false;
                        }
                    }, 100);
                }
                // "yes" draws the preset's rgbArray matrix into filteredBitmap right away and "no"
                // resets it to identity; any other value leaves the matrix as it is.
                if (rgb.equals("yes")) applyColorArray(data.getJSONArray("rgbArray"));
                if (rgb.equals("no")) resetFilter();
                if (!alpha.equals("none")) ;
                if (!hue.equals("none")) ;
                if (!contrast.equals("none")) ;
                if (!brightness.equals("none")) ;
                // Zero saturation turns photoImage grey through a view colour filter rather than
                // by changing its bitmap.
                if (!saturation.equals("none")) applySaturation(0);
                if (!blur.equals("none")) ;
                if (!motion.equals("none")) ;
                if (!diff.equals("none")) ;
                if (!mode.equals("none")) ;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("json Error", e.getMessage());
        }
    }

    /**
     * Applies one effect preset by adding an overlay image view over the preview. "index" is read
     * only so a preset without it fails with the others. Unlike applyPreset, a pro effect without
     * premium still gets its overlay, and only the watermark is shown.
     */
    public void applyEffect(JSONObject data) {
        try {

            data.getInt("index");
            String overlay = data.getString("overlay");
            previewType = data.getString("type");
            if (previewType.equals("")) previewType = "free";

            if (previewType.equals("pro") && !isPremium()) {
                binding.watermarkText.setVisibility(View.VISIBLE);
                binding.unlockText.setVisibility(View.VISIBLE);

            }
            else {

                binding.watermarkText.setVisibility(View.GONE);
                binding.unlockText.setVisibility(View.GONE);
            }
            // No overlay: the current overlay view's image is replaced and no new view is added.
            if(overlay.equals("none")) overlayView.setImageURI(Uri.fromFile(new File("none")));
            if (!overlay.equals("none")) {
                processing = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Overlay path is the effect folder plus file name, built the same way as
                        // the filter overlay path.
                        String fileName = effectFolder + "/" + overlay;
                        Bitmap bmp = loadAsset(context, fileName);
                        // Each run adds a new view rather than reusing one, so overlays stack in
                        // viewEffectFrame until clearEffects removes them.
                        overlayView = new ImageView(context);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                        );

                        // One-shot listener run on the next layout pass. Example: image 1000x1500
                        // in a frame measured 600x800 gives height 1.5 x 600 = 900 and width
                        // (1000/1500) x 800 = 533, both set on the effect frame's params.
                        binding.filtersFrameInside.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                binding.filtersFrameInside.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                layoutWidth = binding.filtersFrameInside.getMeasuredWidth();
                                layoutHeight = binding.filtersFrameInside.getMeasuredHeight();
                                float setHeight = (((float) imageHeight / (float) imageWidth) * layoutWidth);
                                ViewGroup.LayoutParams params = binding.viewEffectFrame.getLayoutParams();
                                params.height = (int) setHeight;
                                binding.viewEffectFrame.setLayoutParams(params);
                                float setWidth = (((float) imageWidth / (float) imageHeight) * layoutHeight);
                                params.width = (int) setWidth;
                                binding.viewEffectFrame.setLayoutParams(params);
                                if (shouldShowAd())
                                    AdManager.getInstance().showInterstitialAd(EditorActivity.this);
                            }
                        });
                        // Incremented before use, so the first overlay gets id 1001; the delete
                        // button finds overlays by this id.
                        overlayIdCounter++;
                        overlayView.setImageBitmap(bmp);
                        overlayView.setId(overlayIdCounter);
                        // Inserted at index 0, then moved to the end of the child list, so the
                        // newest overlay draws above older ones.
                        binding.viewEffectFrame.addView(overlayView, 0, params);
                        overlayView.bringToFront();
                        // In draw mode a new overlay is touchable at once, without another press
                        // of the effects tab.
                        if (drawMode)
                            overlayView.setOnTouchListener(createTouchListener());
                        // Here resultBitmap holds the raw overlay bitmap, not a blend with the
                        // photo.
                        resultBitmap = bmp;
                        processing = false;
                    }
                }, 100);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("json Error", e.getMessage());
        }
    }

    /**
     * Renders one filter button's look at thumbnail size. thumbView gets the overlay, 10 ms later,
     * and view gets the colour matrix and saturation right away. Any non-"none" mode is shown as
     * an overlay blend, whatever its name.
     */
    public void applyFilterItem(final Filter data, final ImageView view, final ImageView thumbView) {

        if(data.getFileName().equals("none")) thumbView.setImageURI(Uri.fromFile(new File("none")));
        if (!data.getFileName().equals("none")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String fileName = data.getFolder() + "/" + data.getFileName();
                    Bitmap bmp = loadAsset(EditorActivity.this, fileName);
                    Bitmap properColor;
                    try {
                        // The overlay is scaled to the thumbnail's size; if loadAsset gave no
                        // bitmap, the thumbnail is left as it was.
                        properColor = Bitmap.createScaledBitmap(bmp, thumbnail.getWidth(), thumbnail.getHeight(), false);
                    } catch (NullPointerException npe) {
                        return;
                    }
                    if (!data.getMode().equals("none")) {
                        properColor = overlayBlend(thumbSource, properColor);
                    }

                    thumbView.setImageBitmap(properColor);
                }
            }, 10);
        }
        if (data.getRgbEnabled().equals("yes")) {
            Log.e("applied", "" + data.getIndex());
            // Draws thumbSource through the preset matrix into this item's thumbBitmap and shows
            // it on view.
            applyColorArrayToView(data.getRgbArray(), view);
        }
        if (data.getRgbEnabled().equals("no")) resetViewFilter(view);
        if (!data.getAlpha().equals("none")) ;
        if (!data.getHue().equals("none")) ;
        if (!data.getContrast().equals("none")) ;
        if (!data.getBrightness().equals("none")) ;
        if (!data.getSaturation().equals("none")) setViewSaturation(0, view);
        if (!data.getBlur().equals("none")) ;
        // With a blend mode, view ends up showing the thumbnail overlay-blended with itself,
        // replacing the matrix result set just above.
        if (!data.getMode().equals("none")) {
            view.setImageBitmap(overlayBlend(thumbSource, thumbnail));
        }
    }

    /**
     * Removes every overlay view added by applyEffect; overlayView still refers to the last one,
     * now detached.
     */
    public void clearEffects(String filterName) {

        binding.viewEffectFrame.removeAllViews();

    }

    /**
     * Handles an effect tap: ignored while an overlay job is running, otherwise it starts a fresh
     * blank working bitmap. "none" resets colours and shows the plain photo; any other name loads
     * that effect folder's presets into the shared list and applies the one at filterIndex.
     */
    public void selectEffect(String effectName, int filterIndex) {
        if (processing) return;
        filteredBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), (originalBitmap.getConfig()));
        filterCanvas = new Canvas(filteredBitmap);
        filterPaint = new Paint();
        this.filterCounter = filterCounter + 1;

        if (effectName.equalsIgnoreCase("none")) {

            presetType = "free";
            effectFolder = "none";
            resetEffect();
            // Setting the bitmap right after the URI leaves photoImage showing the scaled source
            // photo.
            binding.photoImage.setImageURI(Uri.fromFile(new File("none")));
            binding.photoImage.setImageBitmap(sourceBitmap);
            binding.watermarkText.setVisibility(View.GONE);
            binding.unlockText.setVisibility(View.GONE);

        } else {

            effectFolder = effectName.toLowerCase();
            // This replaces the filter presets in the shared list; a later photo tap reloads the
            // filter folder through selectFilter before cycling.
            presets = FilterParser.loadJsonObjects(context, effectName.toLowerCase());

            applyPresetByIndex(filterIndex);
            if ((presetType.equals("pro")) && (!isPremium())) {
                openPremium();
            }


        }

    }

    /**
     * Handles a filter choice or a photo tap. Photo taps are enabled before the processing check,
     * so an ignored tap still unlocks them. A named folder reloads its presets, resets the working
     * bitmap and applies the next preset through nextPreset.
     */
    public void selectFilter(String filterName, int filterIndex) {
        touchEnabled = true;
        currentFilterName = filterName;
        if (processing) return;
        filteredBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), (originalBitmap.getConfig()));
        filterCanvas = new Canvas(filteredBitmap);
        filterPaint = new Paint();
        this.filterCounter = filterCounter + 1;

        if (filterName.equalsIgnoreCase("none")) {
            presetType = "free";
            filterFolder = "none";
            resetFilter();
            binding.photoImage2.setImageURI(Uri.fromFile(new File("none")));
            binding.watermarkText.setVisibility(View.GONE);
            binding.unlockText.setVisibility(View.GONE);

        } else {
            filterFolder = filterName.toLowerCase();
            presets = FilterParser.loadJsonObjects(this, filterName.toLowerCase());
            if (!filterFolder.equals("none")) {
                // resetFilter must run before nextPreset: the new bitmap is blank, and
                // applyColorValues draws filteredBitmap onto itself, so the photo has to be drawn
                // in first or the matrix would act on transparent pixels.
                filteredBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), (originalBitmap.getConfig()));
                filterCanvas = new Canvas(filteredBitmap);
                filterPaint = new Paint();
                resetFilter();
                nextPreset();
                // Each new preset gets a new random date text from the prefs.
                setRandomDateText(binding.dateFilterText, prefs);
            }


        }
        // Checked on every selection, including photo taps that cycle presets.
        if (shouldShowAd())
            AdManager.getInstance().showInterstitialAd(this);

    }

    /**
     * Builds the exit confirmation once. A native ad is loaded into it for non-premium users and
     * hidden otherwise.
     */
    public void setupExitDialog() {
        LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_exit, null);
        Button yes = dialogView.findViewById(R.id.yes);
        Button no = dialogView.findViewById(R.id.no);
        final FrameLayout nativeAd = dialogView.findViewById(R.id.nativeAdLayout);
        if (!isPremium()) {
            AdManager.getInstance().loadNativeAd(nativeAd, R.layout.ad_native_layout_nav, this, new AdNativeListener() {
                @Override
                public void onAdFailed() {
                    nativeAd.setVisibility(View.GONE);

                }

                @Override
                public void onAdLoaded() {
                    nativeAd.setVisibility(View.VISIBLE);
                }
            });
        }
         else {
            nativeAd.setVisibility(View.GONE);
        }


        exitDialog = new Dialog(context);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(dialogView);
        exitDialog.setCancelable(true);
        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitDialog.dismiss();

            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                // Calls the superclass directly because this class's onBackPressed only reopens
                // the dialog.
                EditorActivity.super.onBackPressed();

            }
        });

    }

    /**
     * The back key never closes the screen directly; leaving goes through the dialog's yes button.
     */
    @Override
    public void onBackPressed() {
        exitDialog.show();

    }

    /**
     * Order matters here: binding and the overlay views come before the click handlers, the photo
     * is decoded before ads and layout math, and all bitmaps, paints and canvases exist before
     * populateFilterButtons draws thumbnails.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_editor);

        LayoutInflater inflater = LayoutInflater.from(this);
        effectView = inflater.inflate(R.layout.layout_effect_view_item, binding.viewEffectFrame, false);
        overlayView = effectView.findViewById(R.id.effectItemView);

        bindClickListeners();
        setupExitDialog();
        binding.watermarkText.setAlpha(0.5f);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.watermarkText.setTypeface(getResources().getFont(R.font.i_love_glitter));

        }
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotateanimation);
        binding.watermarkText.setVisibility(View.GONE);
        binding.unlockText.setVisibility(View.GONE);
        clickCount = prefs.getInt("click_number", clickCount);
        clickCount = prefs.getInt("click_number", clickCount);
        // The tutorial shows once: the flag is written false before the tutorial starts, and it
        // reads as true when never set.
        if (prefs.getBoolean("TUTORIAL", true)) {
            prefs.putBoolean("TUTORIAL", false);
            showTutorial();
        }
        adjustPreviewLayout();
        setDateText(binding.dateFilterText, prefs);
        // The "imageUri" extra is required; getExtras() returns null without extras, and the
        // chained call would then throw.
        String uri = getIntent().getExtras().getString("imageUri");
        sourceBitmap = ImageUtils.decodeResized(EditorActivity.this, uri);
        // Recorded before the 1548-pixel scaling, so these hold the decoded size; later code uses
        // only their ratio.
        imageHeight = sourceBitmap.getHeight();
        imageWidth = sourceBitmap.getWidth();
        loadAds();
        // Either side over 1548 triggers scaleToSide; from here on sourceBitmap is the scaled
        // version that all blends are sized to.
        if (imageWidth > 1548 || imageHeight > 1548) {
            int side = 1548;
            Bitmap properColor = scaleToSide(side, sourceBitmap, sourceBitmap);
            binding.photoImage.setImageBitmap(properColor);
            sourceBitmap = properColor;
        } else {
            binding.photoImage.setImageBitmap(sourceBitmap);
        }

        // All four references share one bitmap; the saturation methods draw into copies, and
        // colour matrices go into the separate filteredBitmap.
        binding.photoImage2.setImageBitmap(sourceBitmap);
        displayBitmap = sourceBitmap;
        resultBitmap = sourceBitmap;
        originalBitmap = sourceBitmap;
        filteredBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), originalBitmap.getHeight(), (originalBitmap.getConfig()));
        filterCanvas = new Canvas(filteredBitmap);
        filterPaint = new Paint();
        // Thumbnails fit within 150 by 150; thumbSource is the same object and is the base every
        // thumbnail matrix draws from.
        this.thumbnail = scaleToFit(sourceBitmap, 150, 150);
        thumbSource = thumbnail;
        thumbBitmap = Bitmap.createBitmap(thumbnail.getWidth(), thumbSource.getHeight(), (thumbSource.getConfig()));
        thumbCanvas = new Canvas(thumbBitmap);
        thumbPaint = new Paint();
        // Installs the photo tap handler now, but it stays inert until a filter press sets
        // touchEnabled.
        setupTouchListener();

        // Feeds overlay touches in draw mode so a double tap can open the opacity panel.
        gestureDetector = new GestureDetector(new DoubleTapListener());
        binding.opacityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Progress is divided by 255 to get alpha on the latest overlay, for example 128
                // gives about 0.502.
                float temp = (float) progress / 255;
                overlayView.setAlpha(temp);
                Log.e("opacity", "" + temp);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        populateFilterButtons();
        effectItems = FilterParser.loadFilterGroups(this, "newalleffects");
        final LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(EditorActivity.this, LinearLayoutManager.HORIZONTAL, false);
        binding.effectsRecycler.setLayoutManager(horizontalLayoutManager);
        effectAdapter = new EffectsAdapter(EditorActivity.this, effectItems);
        binding.effectsRecycler.setAdapter(effectAdapter);
        binding.effectsRecycler.setVisibility(View.GONE);

    }

    /**
     * Recomputes the watermark on every resume, so a premium purchase made while paused hides it,
     * then refreshes the date text from prefs.
     */
    @Override
    public void onResume() {

        super.onResume();
        if ((presetType.equals("pro")) && (!isPremium())) {
            binding.watermarkText.setVisibility(View.VISIBLE);
            binding.unlockText.setVisibility(View.VISIBLE);
        } else {
            binding.watermarkText.setVisibility(View.GONE);
            binding.unlockText.setVisibility(View.GONE);
        }
        setDateText(binding.dateFilterText, prefs);

        if (!needsReload) {
            if (currentPreset != null) {
                applyPreset(currentPreset);
            }
            needsReload = true;
        }
    }

    /**
     * Builds a listener bound to the current overlay and keeps it in touchListener. In draw mode a
     * touch records the view's id for the delete button and opens the opacity panel. Outside draw
     * mode it strips touch handling from every overlay in the frame before delegating to the base
     * listener.
     */
    public TouchFilterListener createTouchListener() {
        touchListener = new TouchFilterListener(this, overlayView) {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (drawMode) {
                    gestureDetector.onTouchEvent(event);
                    touchedViewId = view.getId();
                    binding.opacityLayout.setVisibility(View.VISIBLE);
                    binding.effectsCardView.setVisibility(View.GONE);
                    binding.bottomTabsLayout.setVisibility(View.GONE);
                }
                if (!drawMode) {
                    view = null;
                    int childCount = binding.viewEffectFrame.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        view = binding.viewEffectFrame.getChildAt(i);
                        view.setOnTouchListener(null);
                    }
                }

                return super.onTouch(view, event);
            }
        };
        return touchListener;
    }

    /**
     * Replaces the photo frame's touch handler. Each call makes a new handler with its own down
     * time.
     */
    public void setupTouchListener() {

        binding.filtersFrameInside.setOnTouchListener(new View.OnTouchListener() {
            private long down_t;

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                if (touchEnabled) {
                    // A short tap on the photo cycles to the next preset of the current filter
                    if (!drawMode) {
                        // A down followed by an up within 200 ms counts as a tap and calls
                        // selectFilter, which moves on to the next preset of the folder. Example:
                        // release 150 ms after touching cycles, release after 250 ms does not.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                down_t = Calendar.getInstance().getTimeInMillis();
                                break;
                            case MotionEvent.ACTION_UP:
                                if (Calendar.getInstance().getTimeInMillis() - down_t < 200) {
                                    selectFilter(filterFolder, filterIndex);
                                    setRandomDateText(binding.dateFilterText, prefs);
                                }
                                break;
                        }
                    }
                    // Scheduled for every touch event while enabled, moves included, so each event
                    // takes a fresh preview snapshot.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.viewEffectFrame.setVisibility(View.GONE);

                            binding.filtersFrameSecond.buildDrawingCache();
                            Bitmap bitmap = binding.filtersFrameSecond.getDrawingCache().copy(Bitmap.Config.ARGB_8888, true);
                            BitmapDrawable drawable = new BitmapDrawable(bitmap);
                            binding.filtersFrameSecond.setBackgroundDrawable(drawable);
                            binding.filtersFrameSecond.destroyDrawingCache();
                            // Refreshes the selected button's thumbnail with the raw snapshot
                            // unless the preset is locked.
                            if (selectedImageView != null) {
                                if (!presetType.equals("pro") || isPremium()) {
                                    selectedImageView.setImageBitmap(bitmap);
                                }
                            }
                            binding.viewEffectFrame.setVisibility(View.VISIBLE);
                        }
                    }, 100);

                }
                // Consuming every event, including the down, is what lets the frame receive the
                // matching up event that the tap timing needs.
                return true;
            }


        });
    }

    /**
     * Opens the opacity panel on a double tap and hides the bottom menu and tabs; the ok button
     * restores the effects card and tabs.
     */
    private class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            Log.d("Double Tap", "Tapped at: (" + event.getX() + "," + event.getY() + ")");
            binding.opacityLayout.setVisibility(View.VISIBLE);
            binding.bottomMenuFrame.setVisibility(View.GONE);
            binding.bottomTabsLayout.setVisibility(View.GONE);
            return true;
        }

        @Override
        public boolean onDown(MotionEvent event) {
            // Returning true marks the down as handled, so the detector keeps following the
            // gesture for a double tap.
            return true;
        }
    }

    public void scrollToEffect(int position) {

        // The single shared scroller is re-targeted and restarted for each call.
        smoothScroller.setTargetPosition(position);
        binding.effectsRecycler.getLayoutManager().startSmoothScroll(smoothScroller);

    }

    /**
     * Returns the photo to its unfiltered look: clears the saturation filter, then draws
     * originalBitmap through an identity matrix (each channel maps to itself) into filteredBitmap
     * and shows it. The result is a base for the next applyColorValues call.
     */
    public void resetFilter() {
        applySaturation(1);
        float[] data = {
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, 1, 0
        };
        ColorMatrix cm = new ColorMatrix();
        cm.set(data);
        filterPaint.setColorFilter(new ColorMatrixColorFilter(cm));
        filterCanvas.drawBitmap(originalBitmap, new Matrix(), filterPaint);
        binding.photoImage.setImageBitmap(filteredBitmap);
        if (filterFolder.equalsIgnoreCase("none")) {
            binding.watermarkText.setVisibility(View.GONE);
            binding.unlockText.setVisibility(View.GONE);

        }

    }

    /**
     * Thumbnail version of resetFilter. It draws into the shared thumbBitmap, so it overwrites
     * whatever bitmap the view given to the last call holds.
     */
    public void resetViewFilter(ImageView view) {
        setViewSaturation(1, view);
        float[] data = {
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, 1, 0
        };
        ColorMatrix cm = new ColorMatrix();
        cm.set(data);
        thumbPaint.setColorFilter(new ColorMatrixColorFilter(cm));
        thumbCanvas.drawBitmap(thumbSource, new Matrix(), thumbPaint);
        view.setImageBitmap(thumbBitmap);

    }

    /**
     * Same as resetFilter except that the watermark check looks at effectFolder.
     */
    public void resetEffect() {
        applySaturation(1);
        float[] data = {
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, 1, 0
        };
        ColorMatrix cm = new ColorMatrix();
        cm.set(data);
        filterPaint.setColorFilter(new ColorMatrixColorFilter(cm));
        filterCanvas.drawBitmap(originalBitmap, new Matrix(), filterPaint);
        binding.photoImage.setImageBitmap(filteredBitmap);
        if (effectFolder.equalsIgnoreCase("none")) {
            binding.watermarkText.setVisibility(View.GONE);
            binding.unlockText.setVisibility(View.GONE);

        }

    }

    /**
     * Registers a one-shot listener that fits the preview frame to the photo's aspect ratio on the
     * next layout. Portrait fixes width from height: 1000x1500 in a 900-high frame gives width
     * 600. Otherwise height comes from width. Each call adds its own listener, and each removes
     * itself after one pass.
     */
    public void adjustPreviewLayout() {
        binding.filtersFrameInside.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.filtersFrameInside.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                layoutWidth = binding.filtersFrameInside.getMeasuredWidth();
                layoutHeight = binding.filtersFrameInside.getMeasuredHeight();
                ViewGroup.LayoutParams params = binding.filtersFrameInside.getLayoutParams();
                if (sourceBitmap.getHeight() > sourceBitmap.getWidth()) {
                    params.width = (int) (((float) imageWidth / (float) imageHeight) * layoutHeight);
                } else {
                    params.height = (int) (((float) imageHeight / (float) imageWidth) * layoutWidth);
                }
                binding.filtersFrameInside.setLayoutParams(params);

            }
        });
    }

    /**
     * The view must already be laid out; a zero width or height makes Bitmap.createBitmap throw
     * IllegalArgumentException.
     */
    public Bitmap captureView(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    /**
     * 0 gives greyscale and 1 leaves colours as they are. The filter is set on photoImage's view,
     * and displayBitmap receives a filtered copy of sourceBitmap.
     */
    public void applySaturation(int saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        binding.photoImage.setColorFilter(filter);
        Bitmap bitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true); //creating image with same resolution
        Paint paint = new Paint();
        paint.setColorFilter(filter);
        new Canvas(bitmap).drawBitmap(bitmap, 0, 0, paint);
        displayBitmap = bitmap;
    }

    public void setViewSaturation(int satval, ImageView view) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(satval);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        view.setColorFilter(f);

    }

    /**
     * Same as applySaturation, but the filtered copy replaces filteredBitmap, which the rgbOver
     * blend then uses.
     */
    public void applySaturationToDisplay(int saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        binding.photoImage.setColorFilter(filter);
        Bitmap bitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true); //creating image with same resolution
        Paint paint = new Paint();
        paint.setColorFilter(filter);
        new Canvas(bitmap).drawBitmap(bitmap, 0, 0, paint);
        filteredBitmap = bitmap;

    }

    /**
     * Needs at least three objects, each with rColor, gColor and bColor strings; a shorter array
     * or a missing key is only logged, and nothing is drawn. The ItemData setters serve as nine
     * ordered slots; only their order matters to applyColorValues.
     */
    public void applyColorArray(JSONArray array) {
        Log.e("filterRun1", "yes run");
        try {

            String red0 = array.getJSONObject(0).getString("rColor");
            String green0 = array.getJSONObject(0).getString("gColor");
            String blue0 = array.getJSONObject(0).getString("bColor");
            String red1 = array.getJSONObject(1).getString("rColor");
            String green1 = array.getJSONObject(1).getString("gColor");
            String blue1 = array.getJSONObject(1).getString("bColor");
            String red2 = array.getJSONObject(2).getString("rColor");
            String green2 = array.getJSONObject(2).getString("gColor");
            String blue2 = array.getJSONObject(2).getString("bColor");
            ItemData item = new ItemData();
            item.setLabel(red0);
            item.setTitle(green0);
            item.setCode(blue0);
            item.setType(red1);
            item.setValue(green1);
            item.setDescription(blue1);
            item.setColor(red2);
            item.setIcon(green2);
            item.setKey(blue2);
            applyColorValues(item);


        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("json", e.getMessage());
        }
    }

    public void applyColorValues(ItemData data) {
        float[] colorList;
        try {
            float label = Float.parseFloat(data.getLabel());
            float title = Float.parseFloat(data.getTitle());
            float code = Float.parseFloat(data.getCode());
            float type = Float.parseFloat(data.getType());
            float value = Float.parseFloat(data.getValue());
            float description = Float.parseFloat(data.getDescription());
            float color = Float.parseFloat(data.getColor());
            float icon = Float.parseFloat(data.getIcon());
            float key = Float.parseFloat(data.getKey());

            // Maps the nine values onto a 4x5 ColorMatrix. Output red is label*R + title*G + code*B,
            // output green is type*R + value*G + description*B, and output blue is color*R +
            // icon*G + key*B. All three offset columns are zero and the alpha row passes alpha
            // through unchanged. So array item 0 drives red, item 1 green and item 2 blue, each
            // read as rColor, gColor, bColor. Example: item 0 with rColor 1, gColor 0, bColor 0
            // gives a red row of 1, 0, 0, so red passes through unchanged.
            colorList = new float[]{label, title, code, 0, 0, type, value, description, 0, 0, color, icon, key, 0, 0, 0, 0, 0, 1, 0};
        } catch (NumberFormatException e) {
            // A value that does not parse as a float shows a toast, and the preview is left
            // unchanged.
            Log.e("json", e.getMessage());
            Toast.makeText(this, "Invalid filter values\n" + e, Toast.LENGTH_SHORT).show();
            return;
        }
        ColorMatrix cm = new ColorMatrix();
        cm.set(colorList);
        filterPaint.setColorFilter(new ColorMatrixColorFilter(cm));
        // Draws filteredBitmap onto itself through the matrix, so the effect compounds: applying a
        // red coefficient of 0.5 twice leaves 0.25 of the red. selectFilter calls resetFilter
        // first so each preset starts from the photo.
        filterCanvas.drawBitmap(filteredBitmap, new Matrix(), filterPaint);
        displayBitmap = filteredBitmap;

        binding.photoImage.setImageBitmap(displayBitmap);

        if (filterFolder.equalsIgnoreCase("none")) {
            binding.watermarkText.setVisibility(View.GONE);
            binding.unlockText.setVisibility(View.GONE);
        }
        else if (filterFolder.equalsIgnoreCase("saku")) {
            if (prefs.getBoolean("date", true)) {
                if (prefs.getBoolean("date", true)){
                    filteredBitmap = drawDateStamp(this, filteredBitmap, binding.dateFilterText);
                    binding.photoImage.setImageBitmap(filteredBitmap);
                }

            }
            else
            {binding.dateFilterText.setVisibility(View.GONE);}
        }

    }

    /**
     * Thumbnail version of applyColorArray, with the same three-object requirement and logging on
     * failure.
     */
    public void applyColorArrayToView(JSONArray array, ImageView view) {
        try {

            String red0 = array.getJSONObject(0).getString("rColor");
            String green0 = array.getJSONObject(0).getString("gColor");
            String blue0 = array.getJSONObject(0).getString("bColor");
            String red1 = array.getJSONObject(1).getString("rColor");
            String green1 = array.getJSONObject(1).getString("gColor");
            String blue1 = array.getJSONObject(1).getString("bColor");
            String red2 = array.getJSONObject(2).getString("rColor");
            String green2 = array.getJSONObject(2).getString("gColor");
            String blue2 = array.getJSONObject(2).getString("bColor");
            ItemData item = new ItemData();
            item.setLabel(red0);
            item.setTitle(green0);
            item.setCode(blue0);
            item.setType(red1);
            item.setValue(green1);
            item.setDescription(blue1);
            item.setColor(red2);
            item.setIcon(green2);
            item.setKey(blue2);
            applyColorValuesToView(item, view);


        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("json", e.getMessage());
        }
    }

    /**
     * Same matrix layout as applyColorValues, but it always draws from thumbSource, so thumbnail
     * matrices never compound.
     */
    public void applyColorValuesToView(ItemData data, ImageView view) {
        float[] colorList;
        try {
            float label = Float.parseFloat(data.getLabel());
            float title = Float.parseFloat(data.getTitle());
            float code = Float.parseFloat(data.getCode());
            float type = Float.parseFloat(data.getType());
            float value = Float.parseFloat(data.getValue());
            float description = Float.parseFloat(data.getDescription());
            float color = Float.parseFloat(data.getColor());
            float icon = Float.parseFloat(data.getIcon());
            float key = Float.parseFloat(data.getKey());
            colorList = new float[]{label, title, code, 0, 0, type, value, description, 0, 0, color, icon, key, 0, 0, 0, 0, 0, 1, 0};
        } catch (NumberFormatException e) {
            Log.e("json", e.getMessage());
            Toast.makeText(this, "Invalid filter values\n" + e, Toast.LENGTH_SHORT).show();

            return;
        }
        ColorMatrix cm = new ColorMatrix();
        cm.set(colorList);
        thumbPaint.setColorFilter(new ColorMatrixColorFilter(cm));
        thumbCanvas.drawBitmap(thumbSource, new Matrix(), thumbPaint);
        view.setImageBitmap(thumbBitmap);

    }

    /**
     * Fills one filter button. Folder and display names get a capitalised first letter; an empty
     * name makes substring throw. The "none" item starts marked as selected, and every other item
     * starts unmarked with a plain thumbnail before applyFilterItem renders its look.
     */
    public void bindFilterItem(TextView textView, TextView textView2, ImageView imageView, ImageView thumbnailImg, Filter item, LinearLayout filterLayout, ImageView imgCircle, ImageView imgCheck) {
        textView.setText(item.getFolder().substring(0, 1).toUpperCase() + item.getFolder().substring(1));
        String itemName = item.getDisplayName().substring(0, 1).toUpperCase() + item.getDisplayName().substring(1);
        textView2.setText(itemName);
        if (itemName.equalsIgnoreCase("none")) {
            textView2.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            imgCircle.setVisibility(View.VISIBLE);
            imgCheck.setVisibility(View.VISIBLE);
        } else {
            textView2.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            textView2.setTextColor(ContextCompat.getColor(context, R.color.black_text));
            imgCircle.setVisibility(View.GONE);
            imgCheck.setVisibility(View.GONE);
        }
        imageView.setImageBitmap(thumbnail);
        applyFilterItem(item, imageView, thumbnailImg);
    }

    /**
     * Runs once, from onCreate, on the first launch. Six steps, each built on a toolbar-coloured
     * background with white text and tied to a view on this screen, are chained in order tab1 to
     * tab6, and c() is then called on the chain.
     */
    public void showTutorial() {

        f_2 tab1 = new f_2(this).B(findViewById(R.id.filters_btn_layout)).
                b(ContextCompat.getColor(context, R.color.toolbar_color)).C(Color.WHITE).
                d("Add filters to your image");
        f_2 tab2 = new f_2(this).
                d("Tap multiple times to switch similar filters").
                b(ContextCompat.getColor(context, R.color.toolbar_color)).C(Color.WHITE).B(findViewById(R.id.bottomLayout));
        f_2 tab3 = new f_2(this).
                d("Tap photo to explore similar filters").
                b(ContextCompat.getColor(context, R.color.toolbar_color)).C(Color.WHITE).B(findViewById(R.id.txt_date_filter));
        f_2 tab4 = new f_2(this).
                d("Add Effects to your image").
                b(ContextCompat.getColor(context, R.color.toolbar_color)).C(Color.WHITE).B(findViewById(R.id.effect_btn_layout));
        f_2 tab5 = new f_2(this).
                d("Add date to image").
                b(ContextCompat.getColor(context, R.color.toolbar_color)).C(Color.WHITE).B(findViewById(R.id.setting));
        f_2 tab6 = new f_2(this).
                d("Preview / Save your image").
                b(ContextCompat.getColor(context, R.color.toolbar_color)).C(Color.WHITE).B(findViewById(R.id.save));
        new h_2().b(tab1).b(tab2).b(tab3).b(tab4).b(tab5).b(tab6).c();

    }

}
