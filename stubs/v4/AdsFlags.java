package v4;

import com.google.android.gms.internal.ads.az;

/**
 * Stand-in for the Google Mobile Ads SDK's flag store: it answers each flag with the flag's own
 * plain value.
 */
public final class AdsFlags {
    private static final AdsFlags store = new AdsFlags();

    private AdsFlags() {
    }

    public static AdsFlags getStore() {
        return store;
    }

    public Object b(az flag) {
        return flag.e();
    }
}
