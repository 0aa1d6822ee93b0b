package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates by name. It merges the app's own mapper,
 * which in turn brings in the base adapters' mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ralvinex.talk.DataBinderMapperImpl());
  }
}
