/*
 * Supplies the mapper that DataBindingUtil looks for and merges the app module's own mapper into
 * it.
 */
package androidx.databinding;

/** DataBindingUtil's static initializer does `new androidx.databinding.DataBinderMapperImpl()`; the app supplies it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Adding the module mapper is what lets DataBindingUtil resolve this app's layouts.
     */
    DataBinderMapperImpl() {
        addMapper(new com.brimelix.apps.lomography.camera.filters.DataBinderMapperImpl());
    }
}
