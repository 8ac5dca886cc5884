/*
 * Purchase screen that shows a banner-ad header to non-premium users and starts a purchase from
 * premiumButton. It registers itself as skuDetailsListener, so onPriceLoaded can put the loaded
 * price on the button. Whenever isPremium is true, the button reads "already purchased" and stops
 * taking clicks. The screen recreates itself once when the current locale's language differs from
 * the saved one.
 */
package com.brimelix.apps.lomography.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.brimelix.apps.lomography.camera.filters.R;

import ads.AdManager;

import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.SkuDetails;

import callbacks.AdLoadListener;
import callbacks.PriceListener;

import app.databinding.ImageHeaderBinding;

import app.gallery.LanguageHelper;

public class Premium extends PurchaseBaseActivity implements PriceListener {

    ImageHeaderBinding binding;
    private float[] startPoints = new float[2];
    private float[] endPoints = new float[2];
    private float[] controlPoints = new float[2];
    private float[] tempPoints = new float[2];

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageHelper.applySavedLanguage(newBase));
    }

    @Override
    public void onPremiumStatus(String sku, PurchaseInfo purchase) {
        // The sku and purchase arguments are ignored; the button state depends only on a fresh
        // isPremium check.
        if (isPremium()) {
            binding.premiumButton.setText(R.string.already_purchase);
            binding.premiumButton.setClickable(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen as the listener for price details, so they arrive in
        // onPriceLoaded.
        skuDetailsListener = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activiity_premium);
        // The saved language, recreating once only where the screen shows another.
        String language = LanguageHelper.getLanguage(this.context);
        if (!language.equals(getResources().getConfiguration().locale.getLanguage())) {
            LanguageHelper.setLanguage(this.context, language);
            // After setLanguage stores the language, recreate rebuilds the screen, and
            // attachBaseContext applies that language, so on the next pass the two languages match
            // and no further recreate happens.
            super.recreate();
        }
        if (!isPremium()) {
            AdManager.getInstance().loadBannerAd(binding.headerLayout.findViewById(R.id.ad_view),new AdLoadListener() {
                @Override
                public void onAdFailed() {
                    // A failed banner removes the whole header row instead of leaving an empty
                    // slot.
                    binding.headerLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    binding.headerLayout.setVisibility(View.VISIBLE);
                }
            });
        } else {
            binding.headerLayout.setVisibility(View.GONE);
        }
        binding.backArrowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Premium.super.onBackPressed();
            }
        });
        binding.premiumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPremiumPurchase();
            }
        });
        // Covers a user who is already premium when the screen opens, before any status callback
        // arrives.
        if (isPremium()) {
            binding.premiumButton.setText(R.string.already_purchase);
            binding.premiumButton.setClickable(false);
        }
    }

    @Override
    public void onPriceLoaded(SkuDetails priceInfo) {
        // Null details leave the current button text in place.
        if (priceInfo != null) {
            binding.premiumButton.setText("Buy now in " + priceInfo.priceText);
        }
    }

}
