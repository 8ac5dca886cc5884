package app.review;

import android.content.Context;

import com.google.android.play.core.review.f_2;

import playcore.ContextHelper;

/**
 * Creates a {@link ReviewInfoProvider} for the given context.
 */
public class ReviewInfoProviderFactory {

    public static ReviewInfoProvider create(Context context) {
        // The context is adapted first, so the review manager is built from the adapted one.
        context = ContextHelper.adapt(context);
        return new ReviewInfoProviderImpl(new f_2(context));
    }
}
