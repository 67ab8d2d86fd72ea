package android.databinding;

/**
 * The application's mapper, the one DataBindingUtil asks: the app module's mapper and, through
 * its collectDependencies(), the mappers of every feature module.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The only mapper added here; feature mappers come through its dependencies.
        addMapper(new com.tordania.pdfview.DataBinderMapperImpl());
    }
}
