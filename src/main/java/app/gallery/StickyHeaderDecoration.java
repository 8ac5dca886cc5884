/*
 * Draws a pinned section header over a RecyclerView after its items are drawn. On each draw pass
 * it takes the first visible child and asks the adapter which header position covers it. It then
 * inflates and binds a new header view and measures it to the list width. Next it finds the item
 * under the header's bottom edge. If that item is a header, the pinned one is drawn shifted up so
 * the incoming header appears to push it off; otherwise it is drawn at the top, and if no item is
 * found nothing is drawn.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {


    private StickyHeaderAdapter adapter;
    private Context context;
    public StickyHeaderDecoration(Context context, StickyHeaderAdapter adapter) {
        this.adapter = adapter;
        this.context = context;
    }

    /**
     * save and restore keep any transform used for this view from affecting later drawing on the
     * canvas; the header is drawn at the list's top-left corner.
     */
    private void drawView(Canvas canvas, View view) {
        canvas.save();
        canvas.translate(0, 0);
        view.draw(canvas);
        canvas.restore();
    }

    private void measureAndLayout(ViewGroup parent, View view) {
        // specs for children (headers)
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // Width is exactly the list's width less its horizontal padding, and height is unspecified
        // so the header takes its own content height.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);

        view.measure(childWidth, childHeight);
        // Laying out at the origin makes getBottom equal the measured height, which onDrawOver
        // uses as the y to probe.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private View findChildAtOffset(RecyclerView parent, int y) {
        View childInContact = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Top is inclusive and bottom exclusive, so a child ending exactly at y is not
            // counted; the first match in child order wins.
            if(child.getBottom() > y && child.getTop() <= y) {
                childInContact = child;
                break;
            }
        }
        return childInContact;

    }

    private View createHeaderView(int i, RecyclerView parent) {
        int headerPosition = adapter.getHeaderPosition(i);
        int layoutId = adapter.getHeaderLayoutId(headerPosition);
        // Inflating with the parent but without attaching gives the header LayoutParams from the
        // RecyclerView, which measureAndLayout reads.
        View header = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        adapter.bindHeader(header, headerPosition);

        return header;
    }

    private void drawPushedHeader(Canvas canvas, View currentHeader, View headerInContact) {
        canvas.save();
        // Example: a 60 px header with the next header's top at 40 shifts up by 20, so its top 20
        // px are drawn above the list.
        canvas.translate(0, headerInContact.getTop() - currentHeader.getHeight());
        currentHeader.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        View topChild = parent.getChildAt(0);

        if (AppUtils.isNull(topChild)) {
            return;
        }
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        // A child being removed or not yet bound has no adapter position, so nothing is drawn on
        // that pass.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }

        // The header is inflated and bound again on every draw pass; no view is cached.
        View currentHeader = createHeaderView(topChildPosition, parent);

        // Left padding is reduced by AppUtils.pxToDp(5, context) before measuring, so the change
        // affects the header's layout.
        currentHeader.setPadding((int) (currentHeader.getPaddingLeft() - AppUtils.pxToDp(5,context)), currentHeader.getPaddingTop(), currentHeader.getPaddingRight(),
                currentHeader.getPaddingBottom());

        measureAndLayout(parent, currentHeader);

        View childInContact = findChildAtOffset(parent, currentHeader.getBottom());

        if (AppUtils.isNull(childInContact)) {
            Log.e("childInContact", "childInContact is null");
            return;
        } else if (adapter.isHeader(parent.getChildAdapterPosition(childInContact))) {
            drawPushedHeader(canvas, currentHeader, childInContact);
            return;
        }

        drawView(canvas, currentHeader);
    }

    /**
     * The adapter maps any item position to its header's position, gives that header's layout and
     * binds it, and reports whether a position is itself a header.
     */
    public interface StickyHeaderAdapter {
        int getHeaderPosition(int position);

        int getHeaderLayoutId(int headerPosition);

        void bindHeader(View header, int headerPosition);

        boolean isHeader(int pos);
    }


}
