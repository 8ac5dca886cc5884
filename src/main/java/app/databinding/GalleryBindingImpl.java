/*
 * Builds a GalleryBinding from an inflated view tree. mapBindings fills a 24-slot array using the
 * id table. The private constructor casts slots 1 to 23 into the superclass fields, clears the
 * layout tags it used, ties the binding to the root and requests a first rebind. With no variables
 * or expressions, the dirty flag is the only state: invalidateAll sets it and executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class GalleryBindingImpl extends GalleryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;


    /**
     * Root FrameLayout from slot 0, held so its layout tag can be cleared.
     */
    private final FrameLayout mboundView0;

    /**
     * -1 means every bit is dirty until the first executeBindings zeroes it.
     */
    private long mDirtyFlags = -1;

    /**
     * Id-to-slot table for 22 views in slots 2 to 23. For example, R.id.camera_view fills slot 2,
     * which is later cast to CameraView as cameraPreview.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.camera_view, 2);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.mainFrameLayout, 3);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.status_bar_bg, 4);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.main_content, 5);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.bottom_sheet, 6);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.recyclerView, 7);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.fastscroll_bubble, 8);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.fastscroll_scrollbar, 9);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.fastscroll_track, 10);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.fastscroll_handle, 11);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.topbar, 12);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.selection_back, 13);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.selection_count, 14);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.selection_ok, 15);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.selection_check, 16);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.instantRecyclerView, 17);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.sendButton, 18);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.img_count, 19);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.bottomButtons, 20);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.clickme, 21);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.flash, 22);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.front, 23);
    }

    public GalleryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 24 slots cover indices 0 to 23, and slot 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private GalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 23 each feed one field exactly once; for example, slot 21 (R.id.clickme)
        // becomes clickImage. A missing view arrives as null, and a view of another class throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[6]
            , (io.fotoapparat.view.CameraView) bindings[2]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.FrameLayout) bindings[18]
            , (android.view.View) bindings[4]
            , (android.widget.FrameLayout) bindings[12]
            );
        // Slot 1 was located by its tag, so that tag is cleared now; the view must be non-null or
        // this line throws.
        this.mainFrame.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);



        // Lets the binding be retrieved from the root view later.
        setRootTag(root);
        // Requested after all fields are set, so the first rebind runs on a complete binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Nothing to evaluate, so this only marks the binding clean.
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is answered with true, and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable is watched, so this returns false for every
        // call.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Marks the binding dirty under the same lock executeBindings uses, then asks for a
        // rebind.
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
