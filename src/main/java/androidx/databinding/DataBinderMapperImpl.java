package androidx.databinding;

/**
 * The app's merged mapper, as the data-binding compiler writes it for the application module:
 * DataBindingUtil asks it for every layout. Each feature module's mapper brings its own
 * dependencies (common, commonlib, ...).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.talmetec.splash.DataBinderMapperImpl());
        addMapper(new com.talmetec.common.DataBinderMapperImpl());
        addMapper(new com.taltador.lib.pnr.DataBinderMapperImpl());
        addMapper(new com.talmetec.service.DataBinderMapperImpl());
        addMapper(new com.talmetec.ekyc.DataBinderMapperImpl());
        addMapper(new com.talmetec.home.DataBinderMapperImpl());
        addMapper(new com.talmetec.DataBinderMapperImpl());
    }
}
