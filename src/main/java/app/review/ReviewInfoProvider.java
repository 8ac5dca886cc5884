package app.review;

import com.google.android.play.core.review.ReviewInfo;

import com.google.android.play.core.tasks.Task;

/**
 * Requests a {@link ReviewInfo} for the in-app review flow.
 */
public interface ReviewInfoProvider {

    /**
     * Each call returns a task that completes with the review info.
     */
    Task<ReviewInfo> getReviewInfo();
}
