/*
 * Handles incoming Firebase Cloud Messaging messages. Data messages only update preferences: one
 * type sets the "message_dialog_boolean" flag, and another stores "interstitial_ad_interval",
 * which PurchaseBaseActivity.shouldShowInterstitial reads for ad pacing. Messages without data are
 * posted as a notification on the "messages" channel, and tapping it opens MainActivity with the
 * title and message as extras. When the screen is off, the device is also woken briefly and
 * vibrated.
 */
package com.brimelix.apps.lomography.fireBase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brimelix.apps.lomography.activities.MainActivity;
import com.brimelix.apps.lomography.camera.filters.R;

import java.util.Map;

import app.gallery.PreferenceStore;

import power.WakeLockManager;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> remoteMessageData = remoteMessage.getData();
            // Data messages must carry "type"; without it, get returns null and contains throws.
            String type = remoteMessageData.get("type");
            // Matching uses contains, so any type string holding the token matches, and dataMsg is
            // tested first.
            if (type.contains("dataMsg")) {
                PreferenceStore prefs = new PreferenceStore(getApplicationContext());
                prefs.putBoolean("message_dialog_boolean", true);
            } else if (type.contains("variablesData")) {
                // ad_interval must be a numeric string or parseInt throws; the stored value
                // becomes the divisor in PurchaseBaseActivity.shouldShowInterstitial.
                int adInterval = Integer.parseInt(remoteMessageData.get("ad_interval"));

                PreferenceStore prefs = new PreferenceStore(getApplicationContext());
                prefs.putInt("interstitial_ad_interval", adInterval);
            }
        } else {
            // Messages without data are assumed to carry a notification payload here.
            showNotification(remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody());
        }
    }

    public void showNotification(String title, String message) {
        // Pass the intent to switch to the MainActivity
        Intent intent = new Intent(this, MainActivity.class);
        // Pass the intent to PendingIntent to start the
        // next Activity
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        intent.putExtras(bundle);
        // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
        // activities above it are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets the intent be used once; FLAG_IMMUTABLE fixes its contents and meets
        // the Android 12 rule that pending intents declare mutability.
        PendingIntent pendingIntent
                = PendingIntent
                .getActivity(
                        this, 0, intent,
                        PendingIntent.FLAG_ONE_SHOT
                                | PendingIntent.FLAG_IMMUTABLE);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Create a Builder object using NotificationCompat
        // class.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "messages");

        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setSound(defaultSoundUri);
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager
                = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8 and later post a notification only on a channel that exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Uses the same "messages" id as the builder; creating a channel that already exists
            // leaves it unchanged.
            notificationManager.createNotificationChannel(new NotificationChannel("messages", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        // Notification id 0 is reused, so each new message replaces the previous notification.
        notificationManager.notify(0, builder.build());
        // Wake the device and vibrate when the screen is off
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (!powerManager.isScreenOn()) {
            // The wake lock is acquired around the 300 ms vibration and released right after it.
            WakeLockManager.acquire(getApplicationContext());
            v.vibrate(300);
            WakeLockManager.release();
        }
    }
}
