// Stand-in for the tutorial-bubble library's bubble builder: a text bubble pointing at one view.
package o2;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class f_2 {

    final Activity activity;
    final TextView bubble;
    View target;

    public f_2(Activity activity) {
        this.activity = activity;
        bubble = new TextView(activity);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        bubble.setPadding(pad, pad, pad, pad);
    }

    /** The view the bubble points at. */
    public f_2 B(View target) {
        this.target = target;
        return this;
    }

    /** Background colour. */
    public f_2 b(int color) {
        bubble.setBackgroundColor(color);
        return this;
    }

    /** Text colour. */
    public f_2 C(int color) {
        bubble.setTextColor(color);
        return this;
    }

    public f_2 d(String text) {
        bubble.setText(text);
        return this;
    }
}
