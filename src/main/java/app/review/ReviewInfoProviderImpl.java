/*
 * Implements ReviewInfoProvider by passing getReviewInfo() straight to the f_2 given at
 * construction and returning its Task as is. The constructor is package-private, so instances come
 * from code in app.review such as ReviewInfoProviderFactory.
 */
package app.review;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.f_2;

import com.google.android.play.core.tasks.Task;

/**
 * {@link ReviewInfoProvider} that delegates to the review manager.
 */
@SuppressLint("RestrictedApi")
public final class ReviewInfoProviderImpl implements ReviewInfoProvider {

    private final f_2 reviewManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    ReviewInfoProviderImpl(f_2 reviewManager) {
        this.reviewManager = reviewManager;
    }

    @Override
    public Task<ReviewInfo> getReviewInfo() {
        return reviewManager.b();
    }
}
