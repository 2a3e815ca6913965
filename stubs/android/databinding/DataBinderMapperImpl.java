// Stand-in for the android.databinding.DataBinderMapperImpl that the data binding compiler generates for the app
// (the compiler is not run): the merged mapper DataBindingUtil uses. It registers the app's mapper and the core
// module's mapper by name, so that it works whether or not those classes are in the build yet.
package android.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.telredor.radio.DataBinderMapperImpl");
        addMapper("com.ralnozo.core.DataBinderMapperImpl");
    }
}
