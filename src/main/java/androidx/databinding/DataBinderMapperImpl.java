/*
 * Registers the app module's mapper on construction, so that DataBindingUtil's lookups reach the
 * generated bindings through this one class.
 */
package androidx.databinding;

/**
 * The app's merged data-binding mapper, which DataBindingUtil looks up by this name: the app module's mapper,
 * which joins the modules' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.talsarex.main.DataBinderMapperImpl());
    }
}
