package checks;

import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads SDK's argument checks: each throws with the given message.
 */
public final class ArgumentChecks {

    private ArgumentChecks() {
    }

    public static void checkNotNull(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }

    public static void checkMainThread(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
