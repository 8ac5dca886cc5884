/*
 * Maps the module's layout resource ids to their binding classes, so inflating a layout yields the
 * right binding. getDataBinder first turns the layout id into a local code through a
 * SparseIntArray. It then checks the root view's tag against layout/name_0 and builds the matching
 * Impl. getLayoutId does the reverse, from tag to layout id. The binding class names differ from
 * the layout names (activity_main builds MenuBindingImpl, for example) and are used as they stand.
 * The mapper has no dependencies and no merge-root layouts, so those hooks return empty results.
 */
package com.brimelix.apps.lomography.camera.filters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.BottomBarBindingImpl;
import app.databinding.FiltersBindingImpl;
import app.databinding.GalleryBindingImpl;
import app.databinding.ImageHeaderBindingImpl;
import app.databinding.MenuBindingImpl;
import databinding.SettingsBindingImpl;

/** The module's mapper, as the data-binding compiler generates it: layout id -> binding Impl. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
     * mean unknown layout.
     */
    private static final int LAYOUT_ACTIVITYMAIN = 1;
    private static final int LAYOUT_ACTIVITYEDITOR = 2;
    private static final int LAYOUT_ACTIVITYPREVIEW = 3;
    private static final int LAYOUT_ACTIVIITYPREMIUM = 4;
    private static final int LAYOUT_ACTIVITYSETTINGS = 5;
    private static final int LAYOUT_ACTIVITYPIX = 6;

    /**
     * The initial capacity of 6 matches the six layouts put in below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_editor, LAYOUT_ACTIVITYEDITOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview, LAYOUT_ACTIVITYPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activiity_premium, LAYOUT_ACTIVIITYPREMIUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pix, LAYOUT_ACTIVITYPIX);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.activity_preview gives 3, which leads to the LAYOUT_ACTIVITYPREVIEW
        // case. A layout not put in the table gives 0, skips the block and returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root tag is checked before building a binding. A known layout whose root has no
            // tag throws here rather than returning null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the _0 tag of its own layout. A different tag throws
            // IllegalArgumentException and includes the tag it got in the message.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new MenuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYEDITOR: {
                    if ("layout/activity_editor_0".equals(tag)) {
                        return new FiltersBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_editor is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPREVIEW: {
                    if ("layout/activity_preview_0".equals(tag)) {
                        return new BottomBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVIITYPREMIUM: {
                    if ("layout/activiity_premium_0".equals(tag)) {
                        return new ImageHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activiity_premium is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSETTINGS: {
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new SettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPIX: {
                    if ("layout/activity_pix_0".equals(tag)) {
                        return new GalleryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pix is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    /**
     * None of these layouts has a merge root, so the multi-view form never produces a binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Reverse of the tag check in getDataBinder: a known tag gives its layout id, while null or
     * any other tag gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_editor_0":
                return R.layout.activity_editor;
            case "layout/activity_preview_0":
                return R.layout.activity_preview;
            case "layout/activiity_premium_0":
                return R.layout.activiity_premium;
            case "layout/activity_settings_0":
                return R.layout.activity_settings;
            case "layout/activity_pix_0":
                return R.layout.activity_pix;
        }
        return 0;
    }

    /**
     * Only id 0 has a name, "_all"; any other id gives null because no variables are declared.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }

    /**
     * Returning an empty list means the merged mapper adds no further module mappers through this
     * one.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<>(0);
    }
}
