package com.google.android.play.core.review;

import android.content.Context;

import com.google.android.play.core.tasks.Task;

/**
 * Stand-in for Play's review service (the review manager that app.review wraps). The store here
 * answers with a ReviewInfo unless a test's own call makes it unreachable.
 */
public class f_2 {

    private static boolean available = true;

    public f_2(Context context) {
    }

    /** Test only: whether the store's review service can be reached. */
    public static void setAvailable(boolean isAvailable) {
        available = isAvailable;
    }

    /** Requests the review info. */
    public Task<ReviewInfo> b() {
        if (!available) return Task.forException(new IllegalStateException("review service unavailable"));
        return Task.forResult(new ReviewInfo());
    }
}
