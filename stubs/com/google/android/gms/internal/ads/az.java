package com.google.android.gms.internal.ads;

/**
 * Stand-in for one of the Google Mobile Ads SDK's internal flags: a plain value that only a test's
 * own call to {@link #set} changes.
 */
public final class az {
    private Object value;

    public az(Object value) {
        this.value = value;
    }

    public Object e() {
        return value;
    }

    public void set(Object value) {
        this.value = value;
    }
}
