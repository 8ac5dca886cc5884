/*
 * Feeds MyFirebaseMessagingService an intent shaped like Firebase's messaging event, built from
 * string key and value pairs, and checks what each kind of message leaves behind: a preference
 * flag, the ad interval PurchaseBaseActivity uses, or a notification with its tap intent,
 * vibration and wake lock. Each message runs through create and a single startCommand, and the
 * tests check the results straight afterwards without idling, so every effect must already have
 * happened or been recorded by a shadow by the time receive returns.
 */
package com.brimelix.apps.lomography.fireBase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.PowerManager;
import android.os.Vibrator;

import com.brimelix.apps.lomography.Utility.MyApplication;
import com.brimelix.apps.lomography.activities.MainActivity;
import com.brimelix.apps.lomography.activities.PurchaseBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import app.gallery.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    /**
     * The application the service runs in, so the preferences and system services checked here are
     * the ones it wrote to.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes alternating keys and values; an odd count throws at keysAndValues[i + 1].
     */
    private void receive(String... keysAndValues) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        // startCommand(0, 1): no flags, start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void dataMessageSetsTheMessageDialogFlag() {
        receive("type", "dataMsg");
        assertTrue(new PreferenceStore(app).getBoolean("message_dialog_boolean", false));
    }

    @Test
    public void variablesDataSetsTheInterstitialInterval() {
        receive("type", "variablesData", "ad_interval", "2");
        // The static index carries over between tests in one process, so it is set to -1 before
        // counting.
        MyApplication.currentActivityIndex = -1;
        PurchaseBaseActivity activity = Robolectric.buildActivity(PurchaseBaseActivity.class).create().get();
        // Four calls separate interval 2, which is true on every second call, from the default,
        // which is true only on the second.
        boolean[] shown = new boolean[4];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = activity.shouldShowAd();
        }
        // The default interval 6 would give false, true, false, false
        assertArrayEquals(new boolean[]{false, true, false, true}, shown);
    }

    @Test
    public void notificationOpensMainActivityWithoutVibratingWhileScreenOn() throws Exception {
        // As Firebase delivers it: with its envelope keys, which are not data.
        receive("from", "1234567890", "collapse_key", "com.brimelix.apps.lomography.camera.filters",
                "gcm.n.title", "Hello", "gcm.n.body", "New filters");
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Looks up the notification posted with id 0 and no tag.
        Notification notification = shadowOf(manager).getNotification(0);
        // posted on a channel that exists, as Android 8 and later need
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals("Hello", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New filters", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // send() fires the PendingIntent, and the activity it starts is recorded on the
        // application's shadow, not on any activity.
        notification.contentIntent.send();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Hello", started.getStringExtra("title"));
        assertEquals("New filters", started.getStringExtra("message"));
        // Robolectric's power manager reports the screen as on unless a test changes it, so this
        // is the path without vibration.
        assertFalse(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        // Null means no wake lock was created at all in this path.
        assertNull(ShadowPowerManager.getLatestWakeLock());
    }

    @Test
    public void vibratesUnderAWakeLockWhileScreenOff() {
        shadowOf(app.getSystemService(PowerManager.class)).setIsScreenOn(false);
        receive("gcm.n.title", "Hello", "gcm.n.body", "New filters");
        // The service asks the vibrator for 300 ms.
        assertEquals(300, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        // Acquired once and already released when the service returns, so isHeld is false.
        assertEquals(1, shadowOf(wakeLock).getTimesHeld());
        assertFalse(wakeLock.isHeld());
    }
}
