// Stand-in for the tutorial-bubble library's sequence: shows queued bubbles one at a time, each
// below its target (above it near the bottom), the next when the shown one is tapped.
package o2;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayDeque;

public class h_2 {

    private final ArrayDeque<f_2> queue = new ArrayDeque<>();

    public h_2 b(f_2 bubble) {
        queue.add(bubble);
        return this;
    }

    public void c() {
        final f_2 f = queue.poll();
        if (f == null) return;
        final ViewGroup root = f.activity.findViewById(android.R.id.content);
        // Placed on every layout, as the target may not be laid out yet when the bubble is added.
        final ViewTreeObserver.OnGlobalLayoutListener place = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] t = new int[2], r = new int[2];
                f.target.getLocationInWindow(t);
                root.getLocationInWindow(r);
                int y = t[1] - r[1] + f.target.getHeight();
                if (y + f.bubble.getHeight() > root.getHeight()) y = t[1] - r[1] - f.bubble.getHeight();
                f.bubble.setX(Math.max(0, Math.min(t[0] - r[0], root.getWidth() - f.bubble.getWidth())));
                f.bubble.setY(Math.max(0, y));
            }
        };
        f.bubble.setOnClickListener(v -> {
            root.getViewTreeObserver().removeOnGlobalLayoutListener(place);
            root.removeView(f.bubble);
            c();
        });
        root.addView(f.bubble, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.getViewTreeObserver().addOnGlobalLayoutListener(place);
    }
}
