package android.databinding;

/**
 * The mapper DataBindingUtil creates first. It only hands each lookup to the app's own mapper,
 * which in turn names the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zenredex.shulianyixia.DataBinderMapperImpl());
  }
}
