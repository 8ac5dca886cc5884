package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for SimpleRatingBar (a rating widget, not served): five stars drawn as dots; a touch
 * sets the rating to the star under the finger and tells the listener (fromUser true).
 */
public class SimpleRatingBar extends View {
    private static final int STARS = 5;

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRatingBarChangeListener listener;
    private float rating;

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(star * STARS, widthMeasureSpec), resolveSize(star, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float star = getWidth() / (float) STARS;
        for (int i = 0; i < STARS; i++) {
            paint.setColor(i < rating ? Color.rgb(255, 193, 7) : Color.LTGRAY);
            canvas.drawCircle(star * i + star / 2, getHeight() / 2f, Math.min(star, getHeight()) * 0.4f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            // Whole stars from 1 to 5, set only when the finger lifts; the library's bar also
            // follows drags and honours its step size for fractional ratings.
            rating = Math.max(1, Math.min(STARS, (int) (event.getX() * STARS / getWidth()) + 1));
            invalidate();
            if (listener != null) {
                listener.onRatingChanged(this, rating, true);
            }
        }
        return true;
    }
}
