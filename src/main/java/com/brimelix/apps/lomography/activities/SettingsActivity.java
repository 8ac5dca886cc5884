/*
 * Settings screen that keeps date-stamp options in prefs and links to privacy, rating, contact and
 * social pages. A master "date" switch shows or hides three mutually exclusive options: current,
 * random and custom, each stored as its own boolean. Turning one option on turns the other two
 * off, both in their switches and in prefs; turning the master off clears all three. The custom
 * option needs a date string in "custom_date" and asks for one through a picker when none is
 * stored. loadSettings replays the saved state into switches whose listeners are already attached,
 * so the listeners run for every state it changes.
 */
package com.brimelix.apps.lomography.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.brimelix.apps.lomography.camera.filters.R;

import ads.AdManager;

import callbacks.DatePickerCallback;

import databinding.SettingsBinding;

import app.gallery.AppUtils;

public class SettingsActivity extends PurchaseBaseActivity {
    SettingsBinding binding;

    private void setupListeners() {
        binding.dateSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onDateToggled(buttonView, isChecked));

        binding.randomSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onRandomToggled(buttonView, isChecked));

        binding.currentSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onCurrentToggled(buttonView, isChecked));

        binding.customSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onCustomToggled(buttonView, isChecked));

        binding.customDateText.setOnClickListener(this::onPickCustomDate);
        binding.privacyLayout.setOnClickListener(this::onPrivacyClick);
        binding.rateLayout.setOnClickListener(this::onRateClick);
        binding.contactLayout.setOnClickListener(this::onContactClick);
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.facebookLayout.setOnClickListener(this::onFacebookClick);
        binding.instagramLayout.setOnClickListener(this::onInstagramClick);
        binding.twitterLayout.setOnClickListener(this::onTwitterClick);
    }

    private void onDateToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.randomDateLayout.setVisibility(View.VISIBLE);
            binding.currentDateLayout.setVisibility(View.VISIBLE);
            binding.customDateLayout.setVisibility(View.VISIBLE);
            prefs.putBoolean("date", true);
        } else {
            binding.randomDateLayout.setVisibility(View.GONE);
            binding.currentDateLayout.setVisibility(View.GONE);
            binding.customDateLayout.setVisibility(View.GONE);
            // All three option flags are written false here. The setChecked calls below then fire
            // the listener of any option that was on, which writes its flag false again and, for
            // custom, hides the date text.
            prefs.putBoolean("date", false);
            prefs.putBoolean("current_switch", false);
            prefs.putBoolean("custom_switch", false);
            prefs.putBoolean("random_switch", false);
            binding.currentSwitch.setChecked(false);
            binding.customSwitch.setChecked(false);
            binding.randomSwitch.setChecked(false);
        }
    }

    private void onRandomToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Unchecking the other switches fires their listeners with false. Those listeners
            // write only their own flag, and the custom one also hides the date text, so the
            // explicit writes here keep prefs right even when a switch was already off.
            binding.customSwitch.setChecked(false);
            binding.currentSwitch.setChecked(false);
            prefs.putBoolean("current_switch", false);
            prefs.putBoolean("custom_switch", false);
            prefs.putBoolean("random_switch", true);
        } else {
            prefs.putBoolean("random_switch", false);
        }
    }

    private void onInstagramClick(View view) {
        AppUtils.logFirebaseEvent(this, "instagram");
        AppUtils.openInstagram(context);
    }

    private void onTwitterClick(View view) {
        AppUtils.logFirebaseEvent(this, "twitter");
        AppUtils.openTwitter(view.getContext());
    }

    private void onCurrentToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Same exclusivity rule as onRandomToggled, with current as the selected option.
            binding.customSwitch.setChecked(false);
            binding.randomSwitch.setChecked(false);
            prefs.putBoolean("current_switch", true);
            prefs.putBoolean("custom_switch", false);
            prefs.putBoolean("random_switch", false);
        } else {
            prefs.putBoolean("current_switch", false);
        }
    }

    private void onCustomToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            binding.currentSwitch.setChecked(false);
            binding.randomSwitch.setChecked(false);
            prefs.putBoolean("current_switch", false);
            prefs.putBoolean("custom_switch", true);
            prefs.putBoolean("random_switch", false);

            // The string "none" is the default that means no date is stored. A stored date is
            // shown at once; otherwise the picker opens.
            String date = prefs.getString("custom_date", "none");
            if (date.equalsIgnoreCase("none")) {
                AppUtils.showCustomDatePicker(context, "dd/MM/yyyy", new DatePickerCallback() {
                    @Override
                    public void onDateSet(String pattern, int dayOfMonth, int month, int year) {
                        binding.customDateText.setText(pattern);
                        binding.customDateText.setVisibility(View.VISIBLE);
                        // The picker's text, in dd/MM/yyyy form, becomes the stored custom date,
                        // and the custom flag is written true again.
                        prefs.putString("custom_date", pattern);
                        prefs.putBoolean("custom_switch", true);
                    }

                    @Override
                    public void onDateCancel() {
                        // Cancelling with no stored date unchecks the switch, and its listener
                        // then runs with false.
                        prefs.putBoolean("custom_switch", false);
                        binding.customSwitch.setChecked(false);
                        binding.customDateText.setVisibility(View.GONE);
                    }
                });
            } else {
                String s = prefs.getString("custom_date", "none");
                binding.customDateText.setText(s);
                binding.customDateText.setVisibility(View.VISIBLE);
            }
        } else {
            binding.customSwitch.setChecked(false);
            binding.customDateText.setVisibility(View.GONE);
            prefs.putBoolean("custom_switch", false);
        }
    }

    private void onPickCustomDate(View view) {
        // Tapping the date text replaces the stored date and sets the custom flag in prefs. The
        // switches are left as they are, and cancelling changes nothing.
        AppUtils.showCustomDatePicker(context, "dd/MM/yyyy", new DatePickerCallback() {
            @Override
            public void onDateSet(String pattern, int dayOfMonth, int month, int year) {
                binding.customDateText.setText(pattern);
                binding.customDateText.setVisibility(View.VISIBLE);
                prefs.putString("custom_date", pattern);
                prefs.putBoolean("custom_switch", true);
            }

            @Override
            public void onDateCancel() {
            }

        });
    }

    private void onPrivacyClick(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_link))));
    }

    private void onRateClick(View view) {
        AppUtils.logFirebaseEvent(this,"rate_us_from_setting");
        AppUtils.showRateUsDialog(context);
    }

    private void onContactClick(View view) {
        AppUtils.logFirebaseEvent(this,"contact_us");
        AppUtils.sendFeedbackEmail(context);
    }

    private void onBackClick(View view) {
        super.onBackPressed();
    }

    private void onFacebookClick(View view) {
        AppUtils.logFirebaseEvent(this,"facebook");
        AppUtils.openFacebookPage(view, context);
    }

    private void loadSettings() {
        // Appends a fixed version label to whatever text the layout already holds.
        binding.versionText.append(" ( v" + "1.0.1" + " )");
        //Date
        if (prefs.getBoolean("date", true)) {
            binding.dateSwitch.setChecked(true);
            binding.randomDateLayout.setVisibility(View.VISIBLE);
            binding.currentDateLayout.setVisibility(View.VISIBLE);
            binding.customDateLayout.setVisibility(View.VISIBLE);

            //Current
            if (prefs.getBoolean("current_switch", true)) {
                binding.currentSwitch.setChecked(true);
            } else {
                binding.currentSwitch.setChecked(false);
            }
            //Custom
            if (prefs.getBoolean("custom_switch", false)) {
                binding.customSwitch.setChecked(true);
                binding.customDateText.setVisibility(View.VISIBLE);
                String s = prefs.getString("custom_date", "none");
                binding.customDateText.setText(s);
            } else {
                binding.customSwitch.setChecked(false);
            }
            //Random
            if (prefs.getBoolean("random_switch", false)) {
                binding.randomSwitch.setChecked(true);
            } else {
                binding.randomSwitch.setChecked(false);
            }
        } else {
            binding.dateSwitch.setChecked(false);
            binding.randomDateLayout.setVisibility(View.GONE);
            binding.currentDateLayout.setVisibility(View.GONE);
            binding.customDateLayout.setVisibility(View.GONE);
        }
        // This row is always hidden, whatever the stored settings are.
        binding.hiddenRow.setVisibility(View.GONE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        // Listeners are attached before loadSettings, so restoring the switches also runs their
        // handlers and writes prefs again.
        setupListeners();
        loadSettings();

        if (!isPremium()) {
            // A null listener means the frame's visibility is not changed by this screen, whether
            // the ad loads or fails.
            AdManager.getInstance().loadNativeAd(binding.nativeAdFrame, R.layout.ad_native_layout_nav, SettingsActivity.this, null);


            // For non-premium users, an interstitial is shown only when shouldShowAd allows it.
            if(shouldShowAd()) {
                showInterstitial();
            }
        }

    }
}
