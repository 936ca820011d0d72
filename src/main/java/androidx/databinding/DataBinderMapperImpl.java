package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil loads. It adds the mapper of each module in the build;
 * MergedDataBinderMapper then adds the mappers those list in collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.solnorio.android.support.library.DataBinderMapperImpl());
  }
}
