package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil loads by this name: it hands the layouts of the older version
 * (com.zenlelor.android) to that module's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zenlelor.android.DataBinderMapperImpl());
  }
}
