/*
 * Binds the generic base response to a nested Data version record that is read through getters.
 * apkUrl is the only field that also has a setter.
 */
package com.valrivel.lib_base.bean;

import java.io.Serializable;

/**
 * The newest app version: data.id names its APK, whose URL is filled into data.apkUrl.
 */
public class VersionInfoDetail extends BaseUserResponse<VersionInfoDetail.Data> {

    public static class Data implements Serializable {
        public String id;
        public String version;
        public String apkUrl;
        /**
         * 更新说明
         */
        public String publishText;
        /**
         * 是否强制更新
         */
        public boolean forceUpdate;

        public String getId() {
            return id;
        }

        /**
         * The version is kept as a string, so comparing versions is left to callers. Plain string
         * order would rank "1.10" below "1.9".
         */
        public String getVersion() {
            return version;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public String getPublishText() {
            return publishText;
        }

        /**
         * forceUpdate is a primitive boolean, so a reply that omits it reads as false.
         */
        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public void setApkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
        }
    }
}
