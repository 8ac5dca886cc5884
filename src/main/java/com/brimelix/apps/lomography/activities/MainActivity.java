/*
 * Home screen whose buttons lead to the camera, the gallery picker, settings and the premium
 * screen. Images that are captured or picked are handed to EditorActivity as an "imageUri" extra.
 * The camera path opens Pix with request code 100, and onActivityResult sends that code to Pix's
 * list result and every other code to the gallery picker's result. In onCreate, non-premium users
 * get a native ad in nativeAdFrame. Premium users see a promotional image in that frame when
 * AdManager.isPackageInstalled reports true.
 */
package com.brimelix.apps.lomography.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.brimelix.apps.lomography.camera.filters.R;
import com.brimelix.apps.lomography.pix.Pix;

import java.util.ArrayList;

import ads.AdManager;
import ads.PromoLoader;

import callbacks.AdNativeListener;

import app.databinding.MenuBinding;

import app.gallery.AppUtils;
import app.gallery.PermissionHelper;

import callback.ResultCallback;

import imagepicker.GalleryPicker;

import picker.PickerOptions;

import promo.PromoItem;

public class MainActivity extends PurchaseBaseActivity implements PromoLoader.Listener {

    private String packageProvider;
    MenuBinding binding;
    private long startTime = 0;

    @Override
    public void onPromosLoaded(ArrayList<PromoItem> photos) {}

    public void setupClickListeners() {
        binding.cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.logFirebaseEvent(MainActivity.this, "camera_btn_click");
                // openCamera runs from this callback whatever the granted flag holds; the system's
                // permission answer also arrives separately in onRequestPermissionsResult.
                PermissionHelper.requestRequiredPermissions(MainActivity.this, new ResultCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        openCamera();
                    }
                });
            }
        });

        binding.galleryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.logFirebaseEvent(MainActivity.this, "gallery_btn_click");
                // This loading dialog is dismissed only at the end of onActivityResult, once the
                // picker returns.
                showLoading(MainActivity.this.getString(R.string.loading));
                // The gallery picker does not use request code 100, so its result is handled by
                // the default branch of onActivityResult.
                GalleryPicker.Companion.with(MainActivity.this).galleryOnly().compress(1024).maxResultSize(1080, 1080).start();
            }
        });

        binding.settingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, SettingsActivity.class);
                startActivity(i);
            }
        });

        binding.premiumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent s = new Intent(context, Premium.class);
                startActivity(s);
            }
        });
    }

    private void openCamera() {
        try {
            // Request code 100 routes the result to the first case of onActivityResult, and a
            // count of 1 asks Pix for a single image.
            Pix.start(MainActivity.this, PickerOptions.create().setRequestCode(100).setCount(1).setFrontFacing(true));
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(MainActivity.this, "Camera Not Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The outcome of PermissionHelper's request (REQUEST_ID): the camera screen opens when every
     * permission asked for is granted (an interrupted request comes back with no results).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PermissionHelper.REQUEST_ID || grantResults.length == 0) return;
        // A single denial stops here, so results of GRANTED then DENIED never open the camera.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return;
        }
        openCamera();
    }

    public void refreshPurchaseState() {
        isPremium();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The loading dialog is shown for every result, including cancellations and errors, and is
        // dismissed after the switch.
        showLoading(getString(R.string.loading));
        long resultStartTime = System.currentTimeMillis();
        Log.e("onActivityResult", ""+resultStartTime);
        Log.e("val", "requestCode ->  " + requestCode + "  resultCode " + resultCode);
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> returnValue = data.getStringArrayListExtra(Pix.IMAGE_RESULTS);
                    Intent i = new Intent(MainActivity.this, EditorActivity.class);
                    // Every path is written to the same "imageUri" key, so only the last one
                    // reaches the editor; with a count of 1 there is just one.
                    for (String val : returnValue) {
                        i.putExtra("imageUri", val);
                    }
                    startActivity(i);
                }
                break;

            default:
                if (resultCode == RESULT_OK) {
                    Intent i = new Intent(MainActivity.this, EditorActivity.class);
                    // Only the path component of the returned Uri is passed on, not the full Uri
                    // string.
                    i.putExtra("imageUri", (data.getData().getPath()));
                    startActivity(i);
                } else if (resultCode == GalleryPicker.RESULT_ERROR) {
                    // The gallery picker reported an error
                    String mError = GalleryPicker.Companion.getError(data);
                    Toast.makeText(this, mError, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show();
                }
        }
        // Elapsed milliseconds spent handling the result, used only for the log line below.
        long resultTime = System.currentTimeMillis()-resultStartTime;

        Log.e("onActivityResult", resultTime+"  "+System.currentTimeMillis());
        dismissProgressDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setupClickListeners();
        packageProvider = getPackageName() + ".provider";
        // getPreferences is private to this activity. The first launch only clears the flag, and
        // every later launch calls refreshPurchaseState before the premium check below.
        boolean isFirst = getPreferences(Context.MODE_PRIVATE).getBoolean("is_first", true);
        if (isFirst) {
            getPreferences(Context.MODE_PRIVATE).edit().putBoolean("is_first", false).apply();
        } else {
            refreshPurchaseState();
        }
        if (!isPremium()) {
            AdManager.getInstance()
                    .loadNativeAd(binding.nativeAdFrame, R.layout.ad_native_layout_nav2, this, new AdNativeListener() {
                        @Override
                        public void onAdLoaded() {
                            // The frame becomes visible only after an ad loads; if loading fails,
                            // the frame keeps the visibility set in the layout.
                            binding.nativeAdFrame.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdFailed() {
                        }
                    });
        } else {
            if (AdManager.isPackageInstalled(context)) {
                AppUtils.loadBackgroundImage(context, getString(R.string.employee_manager), binding.nativeAdFrame);
                binding.nativeAdFrame.setOnClickListener(this::openEmployeeManagerStore);
                // PromoLoader hands its items to showSelectedImages, which draws them into the
                // same frame that holds the promotional image.
                new PromoLoader(MainActivity.this, this::showSelectedImages);
            } else {
                binding.lomoTitle.setTextColor(ContextCompat.getColor(context, R.color.black_trans));
            }
        }
    }

    private void openEmployeeManagerStore(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.example.staffmanager"));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app: its web page instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.staffmanager")));
        }
    }

    private void showSelectedImages(ArrayList<PromoItem> photos) {
        // Renders the promo items that PromoLoader delivered into nativeAdFrame.
        PromoLoader.show(MainActivity.this, binding.nativeAdFrame, photos);
    }
}
