/*
 * Builds a MenuBinding from an inflated menu tree. Every non-root view is found through the id
 * table, so only the root needs its layout tag cleared. The binding then attaches itself to the
 * root and requests a first rebind. That rebind just clears the dirty flag, because no variables
 * or expressions exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brimelix.apps.lomography.camera.filters.R;

public class MenuBindingImpl extends MenuBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;


    private final LinearLayout mboundView0;

    /**
     * Starts fully dirty at -1; invalidateAll sets it to 1 and executeBindings to 0.
     */
    private long mDirtyFlags = -1;

    /**
     * Nine ids fill slots 1 to 9. Unlike the other bindings here, no view besides the root is
     * located by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_icon, 1);
        sViewsWithIds.put(R.id.lomo_text, 2);
        sViewsWithIds.put(R.id.lomo_sub_head_text, 3);
        sViewsWithIds.put(R.id.camera, 4);
        sViewsWithIds.put(R.id.gallery, 5);
        sViewsWithIds.put(R.id.premium, 6);
        sViewsWithIds.put(R.id.settings, 7);
        sViewsWithIds.put(R.id.nativeAdLayout, 8);
        sViewsWithIds.put(R.id.advertisementTxt, 9);
    }

    public MenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 covers slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: lomoTitle takes slot 2 (id lomo_text),
        // adTextView slot 9 (id advertisementTxt) and subHeadText slot 3 (id lomo_sub_head_text). A
        // mismatched view type throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            );
        // Slot 0 is the root LinearLayout, and clearing its tag is the only tag cleanup needed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);



        setRootTag(root);
        // Called after the fields are set, so the scheduled rebind finds a complete binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for any id without storing the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observables are tracked, so nothing is ever reported as changed.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
