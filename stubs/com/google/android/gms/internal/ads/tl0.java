package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Google Mobile Ads SDK's background executor: one daemon thread.
 */
public final class tl0 {
    public static final Executor b = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "AdWorker");
        thread.setDaemon(true);
        return thread;
    });

    private tl0() {
    }
}
