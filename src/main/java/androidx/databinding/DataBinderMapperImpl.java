package androidx.databinding;

/**
 * The app's merged data-binding mapper, which DataBindingUtil looks up by this name (what the data
 * binding compiler generates for an app): the app module's mapper, which joins the modules' mappers that are in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.talsarex.main.DataBinderMapperImpl());
    }
}
