/*
 * Makes a view follow a drag. ACTION_DOWN records the gap between the view's position and the
 * finger, in raw screen coordinates. Each ACTION_MOVE then puts the view at the finger plus that
 * gap, so the grabbed point stays under the finger.
 */
package gestures;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Drags the touched overlay with the finger. It moves the view that onTouch is given, so the
 * activity and image it is made for are not needed for that.
 */
public class TouchFilterListener implements View.OnTouchListener {

    private float offsetX, offsetY;

    public TouchFilterListener(Activity activity, ImageView imageView) {
    }

    /**
     * Returning true for every action, ACTION_DOWN included, is what makes the view keep receiving
     * the MOVE events of the same gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Example: a view at x 0 touched at raw x 10 gives offsetX -10, and a move to raw
                // x 40 then sets x to 30.
                offsetX = view.getX() - event.getRawX();
                offsetY = view.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                view.setX(event.getRawX() + offsetX);
                view.setY(event.getRawY() + offsetY);
                break;
        }
        return true;
    }
}
