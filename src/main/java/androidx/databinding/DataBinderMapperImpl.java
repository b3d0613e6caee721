package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil loads: the app module's mapper, which lists every module's
 * mapper. Until that one compiles (it is named, so a missing class is skipped), the module
 * mappers that already do are added directly; duplicates are dropped by class.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.renlavik.uxinexpert.DataBinderMapperImpl");
    addMapper(new com.valrivel.lib_widget.DataBinderMapperImpl());
    addMapper(new com.solrino.login.DataBinderMapperImpl());
    addMapper(new com.solrino.area.DataBinderMapperImpl());
    addMapper(new com.valrivel.lib_component.DataBinderMapperImpl());
    addMapper(new com.solrino.module_main.DataBinderMapperImpl());
    addMapper(new com.solrino.module_me.DataBinderMapperImpl());
    addMapper(new com.solrino.module_message.DataBinderMapperImpl());
    addMapper(new com.valrivel.tools.help.DataBinderMapperImpl());
    addMapper(new com.solrino.module_web.DataBinderMapperImpl());
    addMapper(new com.valrivel.lib_audio.DataBinderMapperImpl());
    addMapper(new com.valrivel.module_video.DataBinderMapperImpl());
  }
}
