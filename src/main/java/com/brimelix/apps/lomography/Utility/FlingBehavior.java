/*
 * Adjusts how an AppBarLayout reacts to flings from a nested scrolling child. onNestedPreScroll
 * records the direction of the latest drag. onNestedFling uses that direction to set the sign of
 * the fling velocity before passing it to the base behavior. For a RecyclerView flung upward, it
 * also reports the fling as consumed once the first visible row is past adapter position 3.
 */
package com.brimelix.apps.lomography.Utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public final class FlingBehavior extends AppBarLayout.Behavior {
    private boolean wasScrollingDown;

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View view, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, view, dx, dy, consumed, type);
        // A positive dy means the content was dragged downward; zero counts as not downward.
        this.wasScrollingDown = dy > 0;
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View view, float velocityX, float flingVelocityY, boolean consumed) {
        boolean scrolledTooFarDown = consumed;
        // Forces the velocity's sign to match the last drag. For example, -800 after a downward
        // drag becomes 800, and 800 after an upward drag becomes -800.
        if ((flingVelocityY > 0.0f && !this.wasScrollingDown) || (flingVelocityY < 0.0f && this.wasScrollingDown)) {
            flingVelocityY *= -1.0f;
        }
        // A negative velocity here is an upward fling. If the first child sits at adapter position
        // 4, consumed is passed on as true; at positions 0 to 3 it is false.
        if (view instanceof RecyclerView && flingVelocityY < 0.0f) {
            RecyclerView recyclerView = (RecyclerView) view;
            // The fling counts as consumed while the list is scrolled past its first few items
            scrolledTooFarDown = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) > 3;
        }
        return super.onNestedFling(coordinatorLayout, appBarLayout, view, velocityX, flingVelocityY, scrolledTooFarDown);
    }
}
