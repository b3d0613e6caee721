/*
 * Pairs each supported share destination with its social SDK media constant and the Android
 * package of the app that serves it. WeChat chat and moments share one package, as do QQ and
 * QZone, so a package check alone cannot tell those pairs apart.
 */
package app.push3;

import com.umeng.socialize.bean.SHARE_MEDIA;

public enum ShareTarget {
    WECHAT(SHARE_MEDIA.WEIXIN, "com.tencent.mm"),

    CIRCLE(SHARE_MEDIA.WEIXIN_CIRCLE, "com.tencent.mm"),

    QQ(SHARE_MEDIA.QQ, "com.tencent.mobileqq"),

    QZONE(SHARE_MEDIA.QZONE, "com.tencent.mobileqq"),

    DINGTALK(SHARE_MEDIA.DINGTALK, "com.alibaba.android.rimet");

    public final String mPackageName;
    public final SHARE_MEDIA mThirdParty;

    ShareTarget(SHARE_MEDIA thirdParty, String packageName) {
        mThirdParty = thirdParty;
        mPackageName = packageName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public SHARE_MEDIA getThirdParty() {
        return mThirdParty;
    }
}
