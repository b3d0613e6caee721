package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil loads: the app module's mapper, which lists every module's
 * mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.renlavik.uxinexpert.DataBinderMapperImpl());
  }
}
