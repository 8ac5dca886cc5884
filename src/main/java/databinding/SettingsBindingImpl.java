/*
 * Binding for activity_settings that fills SettingsBinding's fields and binds no expressions.
 * mapBindings puts each tagged or id-listed view into one of 19 slots. The private constructor
 * picks those slots in SettingsBinding's parameter order, keeps the root LinearLayout in its own
 * field and clears its tag. After that, the dirty flag is set by invalidateAll and cleared by
 * executeBindings, with no other work.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brimelix.apps.lomography.camera.filters.R;

public class SettingsBindingImpl extends SettingsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;


    /**
     * SettingsBinding has no field for the root, so the root LinearLayout from slot 0 is kept
     * here.
     */
    private final LinearLayout mboundView0;

    /**
     * -1 marks everything dirty until the first binding pass sets 0.
     */
    private long mDirtyFlags = -1;

    /**
     * Maps each of the 18 view ids to its slot, from 1 to 18 in layout order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back_arrow_btn, 1);
        sViewsWithIds.put(R.id.date_switch, 2);
        sViewsWithIds.put(R.id.current_date_layout, 3);
        sViewsWithIds.put(R.id.current_switch, 4);
        sViewsWithIds.put(R.id.random_date_layout, 5);
        sViewsWithIds.put(R.id.random_switch, 6);
        sViewsWithIds.put(R.id.custom_date_layout, 7);
        sViewsWithIds.put(R.id.custom_switch, 8);
        sViewsWithIds.put(R.id.custom_date_text, 9);
        sViewsWithIds.put(R.id.hidden_row, 10);
        sViewsWithIds.put(R.id.privacy_layout, 11);
        sViewsWithIds.put(R.id.rate_layout, 12);
        sViewsWithIds.put(R.id.contact_layout, 13);
        sViewsWithIds.put(R.id.facebook_layout, 14);
        sViewsWithIds.put(R.id.instagram_layout, 15);
        sViewsWithIds.put(R.id.twitter_layout, 16);
        sViewsWithIds.put(R.id.version_text, 17);
        sViewsWithIds.put(R.id.nativeAdLayout, 18);
    }

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ids use slots 1 to 18 and slot 0 is the root, so 19 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Example of the reordering: contactLayout is SettingsBinding's second parameter but comes
     * from slot 13, because contact_layout maps to 13.
     */
    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, not slot order. A mismatched view type throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root was found by tag, so only its tag needs clearing.
        this.mboundView0.setTag(null);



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
     * Returns true from construction or invalidateAll until executeBindings sets the flag to 0.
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
     * No observable fields are registered, so no change here ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Sets the single dirty bit and requests a rebind, whose pass only clears the flag again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
