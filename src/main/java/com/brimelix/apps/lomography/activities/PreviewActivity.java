/*
 * Preview of an edited image whose path arrives in the "imagePath" extra, with buttons to save it
 * as a PNG, share it, or go back. The fields isSaved and savedFilePath carry state between the
 * buttons. The first successful save records the file's path and triggers a media scan, a later
 * save only shows a toast, and share reuses the stored path. Once the image is saved, Back clears
 * the task and returns to MainActivity. Non-premium users see an interstitial on save and share,
 * and a native ad below the image.
 */
package com.brimelix.apps.lomography.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.brimelix.apps.lomography.camera.filters.R;

import java.io.File;

import ads.AdManager;

import callbacks.AdNativeListener;

import app.databinding.BottomBarBinding;

import app.gallery.AppUtils;
import app.gallery.ImageSaver;

public class PreviewActivity extends PurchaseBaseActivity{

/**
 * Set only after ImageSaver reports a successful write; it decides whether save and share write
 * again and how Back behaves.
 */
boolean isSaved;
String imagePath;
    /**
     * Absolute path of the PNG written by the last successful save; it is null after a failed
     * save.
     */
    String savedFilePath;
    String savedImagePath;

    private void loadImage(){
        imagePath = getIntent().getStringExtra("imagePath");
        File imgFile = new  File(imagePath);
        if(imgFile.exists()){
            Uri myUri = Uri.fromFile(imgFile);
            binding.imageTwo.setImageURI(myUri);

        }
        if(getIntent()!=null){
            imagePath = getIntent().getStringExtra("imagePath");
            Glide.with(this).load(imagePath).into(binding.imageTwo);
        }
    }

    private void loadPreferences(){
        savedImagePath= getSharedPreferences("share",MODE_PRIVATE).getString("imagepath", null);
        SharedPreferences preferences = getSharedPreferences("myprefs",MODE_PRIVATE);
        boolean firstLogIn = preferences.getBoolean("firstLogin",true);
        if(firstLogIn){
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("firstLogin",false);
            editor.commit();
        }
    }

    private void setupListeners(){
        // imageFour shares, imageThree saves and imageOne goes back.
        binding.imageFour.setOnClickListener(this::onSharePhoto);
        binding.imageThree.setOnClickListener(this::onSavePhoto);
        binding.imageOne.setOnClickListener(this::onBackClick);
    }

    private void onSavePhoto(View view){
        if(!isPremium()) {
            AdManager.getInstance().showInterstitialAd(this);
        }
        // While isSaved is true the file is not written again, so repeated taps produce one file
        // per screen.
        if(isSaved){
            Toast toast = Toast.makeText(context,  getString(R.string.already_saved), Toast.LENGTH_SHORT);
            toast.show();
        }else{
            savePhotoToGallery();
            // The share button is shown once saving has been attempted, whether or not the write
            // succeeded.
            binding.imageFour.setVisibility(View.VISIBLE);
            dismissProgressDialog();
            AppUtils.logFirebaseEvent(this,"save_photo_clicked");
        }
    }

    private void onSharePhoto(View view){
        if(!isPremium()) {
            AdManager.getInstance().showInterstitialAd(this);
        }
        // Saves first when needed. If that save fails, savedFilePath becomes null and sharePhoto
        // does nothing.
        if (!isSaved) {
            savedFilePath = savePhotoToGallery();
        }
        sharePhoto(savedFilePath);
        AppUtils.logFirebaseEvent(this,"share_save_photo_clicked");
    }

    private void onBackClick(View view){
        onBackPressed();
    }

    @Override
    public void onBackPressed(){
        // NEW_TASK together with CLEAR_TASK empties the back stack, leaving MainActivity as the
        // only screen; an unsaved image uses normal back navigation.
        if(isSaved) {
            Intent i = new Intent(context, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }else {
            super.onBackPressed();
        }
    }

    private String savePhotoToGallery() {
        String directoryName = getString(R.string.app_name);
        // The millisecond timestamp gives each save a distinct name, such as "Lomo-" plus the
        // current millis plus ".png".
        String fileName = "Lomo-"+ System.currentTimeMillis() + ".png";
        // imagePath must already have been set by loadImage, which onCreate runs first.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        ImageSaver mImageSaver = new ImageSaver(this);
        // Not written: nothing counts as saved.
        if (!mImageSaver.setFileName(fileName).setDirectoryName(directoryName).setUseExternalStorage(true).save(bitmap)) {
            Toast.makeText(context, R.string.photo_not_saved, Toast.LENGTH_SHORT).show();
            return null;
        }

        File photo;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + directoryName + File.separator + fileName);
            savedFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + directoryName + File.separator + fileName;

        }else{
            photo = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + directoryName + File.separator + fileName);
            savedFilePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + directoryName + File.separator + fileName;
        }
        // isSaved is set only on the success path, after the early return for a failed write.
        isSaved = true;
        scanMediaFile(photo);
        binding.textTwo.setVisibility(View.VISIBLE);
        return savedFilePath;
    }

    private void scanMediaFile(File photo) {
        // Newer versions scan the single saved file; older ones broadcast a media-mounted event
        // for a fixed Pictures subfolder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(photo);
            mediaScanIntent.setData(contentUri);
            this.sendBroadcast(mediaScanIntent);
        } else {
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "PhotoResizer")));
        }
    }
   private void sharePhoto(String savedPhotoPath)   {
        if (savedPhotoPath != null) {
            try {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                File imageFile = new File(savedPhotoPath);
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                String ext = imageFile.getName().substring(imageFile.getName().lastIndexOf(".") + 1);
                mime.getMimeTypeFromExtension(ext);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_using)));

            } catch (Exception e) {
                // Any exception while building or starting the share is shown as a toast carrying
                // its message.
                Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void loadAd(){
        if(!isPremium()) {
            AdManager.getInstance().loadNativeAd(binding.frameLayout, R.layout.ad_native_layout, PreviewActivity.this, new AdNativeListener() {
                @Override
                public void onAdLoaded() {
                    binding.frameLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailed() {
                    // A failed ad hides the frame, so no empty space is left below the image.
                    binding.frameLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    BottomBarBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preview);
        // loadImage runs first because imagePath, which it sets, is what savePhotoToGallery
        // decodes later.
        loadImage();
        loadPreferences();
        setupListeners();
        loadAd();
    }

}
