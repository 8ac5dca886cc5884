/*
 * Checks FlingBehavior on an AppBarLayout by building a real CoordinatorLayout screen, scrolling
 * its RecyclerView, flinging it, and reading through a Robolectric shadow what the behaviour
 * passed on to the library's onNestedFling. The helper lays out a 1080x1920 screen: a 200 px
 * header that scrolls away, above 50 rows of 100 px each, so the 5000 px list always has room to
 * scroll. Each case sets the first visible row, a short pre-scroll and a fling velocity, then
 * asserts the forwarded velocity and consumed flag.
 */
package com.brimelix.apps.lomography.Utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brimelix.apps.lomography.camera.filters.R;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

// The library's base behaviour does nothing with a nested fling, so a shadow records what reaches it
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlingBehaviorTest.ShadowBehavior.class, instrumentedPackages = "androidx.coordinatorlayout.widget")
public class FlingBehaviorTest {

    /**
     * isInAndroidSdk false, together with the instrumentedPackages entry on the test class, is
     * what lets Robolectric shadow this library class.
     */
    @Implements(value = CoordinatorLayout.Behavior.class, isInAndroidSdk = false)
    public static class ShadowBehavior {
        /**
         * Static so the test can read what the last fling forwarded; each call overwrites both
         * fields.
         */
        static float velocityY;
        static boolean consumed;

        @Implementation
        protected boolean onNestedFling(CoordinatorLayout parent, View child, View target,
                                        float velocityX, float flingVelocityY, boolean flingConsumed) {
            velocityY = flingVelocityY;
            consumed = flingConsumed;
            return false;
        }
    }

    // Scrolls the list to firstItem, scrolls by dy, then flings with velocityY
    private static void scrollThenFling(int firstItem, int dy, int velocityY) {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        CoordinatorLayout coordinator = new CoordinatorLayout(context);
        AppBarLayout appBar = new AppBarLayout(context);
        View header = new View(context);
        // A 200 px header with the scroll flag gives the app bar something to collapse.
        AppBarLayout.LayoutParams headerParams = new AppBarLayout.LayoutParams(-1, 200);
        headerParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        appBar.addView(header, headerParams);
        CoordinatorLayout.LayoutParams appBarParams = new CoordinatorLayout.LayoutParams(-1, -2);
        // The behaviour under test is attached to the app bar, so nested scrolls and flings from
        // the list reach it.
        appBarParams.setBehavior(new FlingBehavior());
        coordinator.addView(appBar, appBarParams);

        RecyclerView list = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(layoutManager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 50;
            }
        });
        CoordinatorLayout.LayoutParams listParams = new CoordinatorLayout.LayoutParams(-1, -1);
        // ScrollingViewBehavior places the list below the app bar and routes the list's nested
        // scrolling to the app bar's behaviour.
        listParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        coordinator.addView(list, listParams);
        // Set before measure and layout, so the first layout already shows firstItem at the top.
        layoutManager.scrollToPositionWithOffset(firstItem, 0);
        coordinator.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        coordinator.layout(0, 0, 1080, 1920);

        // The touch nested scroll and the pre-scroll by dy give the behaviour a last scroll
        // direction before the fling. A positive dy moves toward later rows.
        list.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
        list.dispatchNestedPreScroll(0, dy, new int[2], null, ViewCompat.TYPE_TOUCH);
        // Cleared just before the fling so a stale value cannot pass the assertion. consumed is
        // not cleared and keeps the last fling's value.
        ShadowBehavior.velocityY = 0;
        list.fling(0, velocityY);
    }

    @Test
    public void flingAgainstTheLastScrollIsTurnedRoundAndUpwardOneConsumedPastTheFirstItems() {
        // A scroll of 10 toward later rows, then a fling at -4000: the behaviour forwards +4000,
        // the direction of the last scroll.
        scrollThenFling(0, 10, -4000);
        assertEquals(4000f, ShadowBehavior.velocityY, 0f);
        // At row 10, a scroll back then a fling at +4000 is turned to -4000 and forwarded as
        // consumed.
        scrollThenFling(10, -10, 4000);
        assertEquals(-4000f, ShadowBehavior.velocityY, 0f);
        assertTrue(ShadowBehavior.consumed);
        // At row 2, the scroll and the fling point the same way, so -4000 passes through unchanged
        // and unconsumed, unlike the same upward fling at row 10.
        scrollThenFling(2, -10, -4000);
        assertEquals(-4000f, ShadowBehavior.velocityY, 0f);
        assertFalse(ShadowBehavior.consumed);
    }
}
