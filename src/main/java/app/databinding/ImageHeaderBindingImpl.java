/*
 * Builds an ImageHeaderBinding. mapBindings fills nine slots from the id table, and the
 * constructor casts slots 1 to 8 into the superclass fields. It then clears the layout tags of the
 * root and the slot-1 FrameLayout, attaches itself to the root and requests a first rebind. With
 * no variables or expressions, rebinds only clear the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brimelix.apps.lomography.camera.filters.R;

public class ImageHeaderBindingImpl extends ImageHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;


    private final RelativeLayout mboundView0;

    private long mDirtyFlags = -1;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Seven id entries fill slots 2 to 8, while slot 1 comes from a layout tag.
        sViewsWithIds.put(R.id.header_layout, 2);
        sViewsWithIds.put(R.id.textViewTitle, 3);
        sViewsWithIds.put(R.id.app_icon, 4);
        sViewsWithIds.put(R.id.lomo_text, 5);
        sViewsWithIds.put(R.id.lomo_sub_head_text, 6);
        sViewsWithIds.put(R.id.back_arrow_btn, 7);
        sViewsWithIds.put(R.id.premium_btn, 8);
    }

    public ImageHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots cover indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ImageHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 8 each feed one field; for example, slot 4 (R.id.app_icon) becomes appIcon
        // and slot 7 (R.id.back_arrow_btn) becomes backArrowButton. A view of the wrong class
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // headerLayout must be non-null here, since its tag is cleared unconditionally.
        this.headerLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);



        setRootTag(root);
        // Last step, so the rebind it schedules sees every field set.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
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
