package app.login.domain;

import com.solrino.login.bean.ApkUrlBean;
import com.valrivel.lib_base.bean.VersionInfoDetail;

import io.reactivex.Observable;

/**
 * App version check: the newest version of an app and the download URL of its APK.
 */
public interface VersionService {
    Observable<VersionInfoDetail> getVersionInfo(String apkId);

    Observable<ApkUrlBean> getApkUrl(String apkId);
}
