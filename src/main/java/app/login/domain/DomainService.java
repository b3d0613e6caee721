package app.login.domain;

import com.valrivel.lib_base.bean.Domain;

import io.reactivex.Observable;

/**
 * The area domain (portal) of an account, looked up on the national portal by login account or
 * by WeChat unionId; isTemp reads the area picked on the device for that account first.
 */
public interface DomainService {
    Observable<Domain> getDomainsByCode(String unionId, boolean isTemp);

    Observable<Domain> getDomainsByName(String loginAccount, boolean isTemp);
}
