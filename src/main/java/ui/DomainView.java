package ui;

import com.valrivel.lib_base.bean.Domain;
import com.valrivel.lib_base.bean.SelectAreaDomainBean;

import net.Call;

/**
 * Both loaders take a course type and return a net.Call for the caller.
 */
public interface DomainView extends provider.ServiceProvider {
    void clear();
    Domain getDomain();
    Call<Domain> loadDomains(String courseType);
    Call<SelectAreaDomainBean> loadSelectAreaDomains(String courseType);
    void refreshDomains();
}
