/*
 * Declares domain lookups by school, by area and for child areas, each as an Observable, plus a
 * synchronous save of a chosen domain.
 */
package app.domain;

import com.valrivel.lib_base.bean.Domain;
import com.valrivel.lib_base.bean.SelectArea;
import com.valrivel.lib_base.bean.SelectAreaDomainBean;

import io.reactivex.Observable;

public interface DomainApi {
    Observable<Domain> queryDomain(String schoolId);

    void saveDomain(Domain domain);

    Observable<SelectAreaDomainBean> querySelectAreaDomain(String areaId);

    Observable<SelectArea> querySelectArea(String areaId);
}
