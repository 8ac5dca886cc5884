/*
 * Keeps at most one screen wake lock in a static field. acquire first releases any lock it already
 * holds and then creates and takes a new one, so repeated calls never stack locks.
 */
package power;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds one wake lock that turns the screen on while it is held.
 */
public class WakeLockManager {
    private static PowerManager.WakeLock wakeLock;

    public static void acquire(Context context) {
        release();
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "power:WakeLockManager");
        wakeLock.acquire();
    }

    public static void release() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        // The field is cleared even when the lock was not held, so a second release does nothing.
        wakeLock = null;
    }
}
