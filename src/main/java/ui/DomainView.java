package ui;

import com.valrivel.lib_base.bean.Domain;
import com.valrivel.lib_base.bean.SelectAreaDomainBean;

import io.reactivex.Observable;

/**
 * Both loaders take a course type and return an Observable for the caller.
 */
public interface DomainView extends com.alibaba.android.arouter.facade.template.IProvider {
    void clear();
    Domain getDomain();
    Observable<Domain> loadDomains(String courseType);
    Observable<SelectAreaDomainBean> loadSelectAreaDomains(String courseType);
    void refreshDomains();
}
