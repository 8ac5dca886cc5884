/*
 * Builds a FiltersBinding by walking an inflated filter-screen view tree once and pulling out each
 * view it needs. The static id table tells ViewDataBinding.mapBindings which array slot each view
 * id fills. The private constructor then casts slots 1 to 36 into the superclass fields, clears
 * the layout tags on the two tagged views, links the binding to the root and schedules a first
 * rebind. No binding expressions or variables are handled here, so later rebinds only reset the
 * dirty flag that hasPendingBindings reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FiltersBindingImpl extends FiltersBinding  {

    /**
     * Null because no included layouts get bindings of their own here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;


    /**
     * Root view from slot 0, kept so its layout tag can be cleared in the constructor.
     */
    private final RelativeLayout mboundView0;

    /**
     * Starts at -1 (all bits set), so a pending rebind is reported even before the constructor's
     * invalidateAll runs. After that, invalidateAll sets it to 1 and executeBindings sets it back
     * to 0.
     */
    private long mDirtyFlags = -1;

    /**
     * Maps view ids to slots in the bindings array. For example, R.id.cross goes to slot 3, which
     * the constructor passes as crossButton. Slots 0 and 1 have no id entry, so the root and the
     * FrameLayout at slot 1 are found by their layout tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.topPanel, 2);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.cross, 3);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.setting, 4);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.save, 5);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.rgb, 6);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.hex, 7);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.filters_frame_layout, 8);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.filters_frame_layout_inside, 9);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.txt_date_filter, 10);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.filters_frame_layout_inside2, 11);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.photo, 12);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.photo2, 13);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.viewEffect, 14);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.unlock, 15);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.watermark, 16);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.nativeAdLayout, 17);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.bottom_menues, 18);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.effects_card_view, 19);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.recycler_view_effects, 20);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.view, 21);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.bottomLayout, 22);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.recycler_view, 23);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.buttons_layout, 24);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.bottom_tabs_parent, 25);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.opacitylayout, 26);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.opacitytxt, 27);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.opacity, 28);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.del, 29);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.ok, 30);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.opacitybar, 31);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.bottom_tabs, 32);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.filters_btn_layout, 33);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.filters_radio, 34);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.effect_btn_layout, 35);
        sViewsWithIds.put(com.brimelix.apps.lomography.camera.filters.R.id.effects_radio, 36);
    }

    public FiltersBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size must exceed the highest slot used, 36, or storing that view would go out
        // of bounds, hence 37.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FiltersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot from 1 to 36 feeds exactly one superclass parameter; for example, slot 29
        // (R.id.del) becomes deleteButton and slot 30 (R.id.ok) becomes okButton. A slot whose
        // view is absent from the tree arrives as null. A slot whose view is of another class
        // throws ClassCastException here. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[22]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.RelativeLayout) bindings[35]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (android.widget.RadioButton) bindings[36]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.RadioButton) bindings[34]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.SeekBar) bindings[31]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.HorizontalScrollView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[21]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the tag that located this view, so the view must be present; a null slot 1 would
        // throw NullPointerException here.
        this.filtersFrame.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);



        // Stores this binding on the root view, so the binding can later be fetched from that
        // view.
        setRootTag(root);
        // Runs last, so the first scheduled rebind sees fully assigned fields.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a rebind only marks the binding clean under the
        // same lock invalidateAll uses.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ignores both arguments and returns true for every id; nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change is never reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Sets the single dirty bit under the lock, then asks the framework to schedule
        // executeBindings.
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
