/*
 * Binding for the activity_preview layout that holds direct references to its tagged views and
 * binds no expressions. mapBindings walks the inflated tree once and puts each view with an id
 * from sViewsWithIds into a numbered slot. The private constructor then hands those slots to
 * BottomBarBinding in that class's parameter order. The dirty flag follows the usual cycle:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brimelix.apps.lomography.camera.filters.R;

public class BottomBarBindingImpl extends BottomBarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;


    /**
     * -1 marks everything dirty until the first binding pass sets 0.
     */
    private long mDirtyFlags = -1;

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back_arrow_btn, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.preview_image, 3);
        sViewsWithIds.put(R.id.saved_text, 4);
        sViewsWithIds.put(R.id.save_btn, 5);
        sViewsWithIds.put(R.id.share_btn, 6);
        sViewsWithIds.put(R.id.nativeAdLayout, 7);
    }

    public BottomBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ids use slots 1 to 7 and slot 0 is the root, so 8 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the slot array from mapBindings, in which slot n holds the view whose id
     * sViewsWithIds maps to n.
     */
    private BottomBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters; rootLayout is the root itself (slot 0).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // The root was found by tag, so its tag is cleared once held in a field.
        this.rootLayout.setTag(null);



        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Last step, after every field is set.
        invalidateAll();
    }

    /**
     * No expressions are bound; a pass only clears the dirty flags.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    /**
     * Reports pending work from construction or invalidateAll until the next executeBindings sets
     * the flag back to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so the id and value are never stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so no change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Sets the single dirty bit and schedules a pass; the pass itself only clears the flag again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
