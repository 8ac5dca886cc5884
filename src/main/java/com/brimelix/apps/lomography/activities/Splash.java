/*
 * Launch screen that shows a layout and, after a 1.5-second wait on a background thread, starts
 * MainActivity and finishes. An intent with type "marketing" that carries actionUrl skips the
 * wait: the URL opens through AppUtils.openUrl and the splash finishes at once. A marketing intent
 * without actionUrl falls back to the delayed start.
 */
package com.brimelix.apps.lomography.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brimelix.apps.lomography.camera.filters.R;

import app.gallery.AppUtils;

public class Splash extends Activity {
    private FirebaseAnalytics analytics;

    private void startDelayedMain() {
        analytics = FirebaseAnalytics.getInstance(this);
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // If the sleep or the launch throws, the error is logged and sent as an
                    // analytics event, and MainActivity is not started.
                    sleep(1500);
                    Intent intent = new Intent(getBaseContext(), MainActivity.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    Log.e("Splash", "Error: " + e.getLocalizedMessage());
                    AppUtils.logFirebaseEvent(Splash.this, "splash_thread_exception");
                }
            }
        };
        thread.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // hasExtra is checked first, so an intent without "type" never reaches the equals call.
        if (getIntent().hasExtra("type") && getIntent().getStringExtra("type").equals("marketing")) {
            String actionUrl = getIntent().getStringExtra("actionUrl");
            if (actionUrl != null) {
                AppUtils.openUrl(this, actionUrl);
                finish();
            } else {
                startDelayedMain();
            }
        } else {
            startDelayedMain();
        }
    }
}
