package app.route;

import util.JsonUtils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_component.bean.SubjectDataItem;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Map;

import common.UrlParams;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

import org.json.JSONObject;

import subject.SubjectType;

import kotlin.jvm.internal.Intrinsics;

import app.navigation.UriRouter;
import app.navigation.UrlNavigator;

public final class UrlRouter {

    @NotNull
    public static final UrlRouter INSTANCE = new UrlRouter();

    @Nullable
    public final String getUrlParam(@NotNull String url, @NotNull String param) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(param, "key");
        if (param.length() == 0) {
            return null;
        }
        try {
            Map<String, String> map = UrlParams.parseParams(url);
            return map == null || map.isEmpty() ? null : map.get(param);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    public final void openUrl(@Nullable Context context, @NotNull Object link) {
        Intrinsics.checkNotNullParameter(link, "url");
        // A non-string link is handled only when it is a Bundle, which goes straight to the web
        // opener; any other object is ignored.
        if (!(link instanceof String)) {
            if (link instanceof Bundle) {
                UrlNavigator.getInstance().openWebWithBundle(context, (Bundle) link);
            }
            return;
        }
        try {
            if (StringsKt.startsWith((String) link, "{", false)) {
                // The cuparam suffix is cut off so the rest parses as plain SubjectDataItem JSON.
                // buildBundle below still receives the full link, so it can read openType and the
                // other extras from that suffix.
                String url = stripCuParam((String) link);
                SubjectDataItem dataItem = JsonUtils.fromJson(url, SubjectDataItem.class);
                // An item without a mobile URL opens nothing.
                if (TextUtils.isEmpty(dataItem.getMobileUrl())) {
                    return;
                }
                if (isVcomScheme(dataItem.getMobileUrl())) {
                    UriRouter.getInstance().handleUri(Uri.parse(dataItem.getMobileUrl()));
                    return;
                } else {
                    Bundle bundle = buildBundle((String) link, SubjectType.SUBJECT_PRODUCT_LINK.getType());
                    UrlNavigator.getInstance().openWebWithBundle(context, bundle);
                    return;
                }
            }
            if (isHttpUrl((String) link)) {
                // The URL is resolved by the navigator first; then its cuparam suffix, if present,
                // is split off into Bundle extras.
                String url2 = UrlNavigator.getInstance().resolveUrl((String) link);
                Intrinsics.checkNotNullExpressionValue(url2, "convertUrl");
                Bundle bundle2 = parseCuParam(url2);
                UrlNavigator.getInstance().openWebWithBundle(context, bundle2);
                return;
            }
            if (isVcomScheme((String) link)) {
                UriRouter.getInstance().handleUri(Uri.parse((String) link));
                return;
            }
            if (isJsonPageUrl((String) link)) {
                // A .json page link has an effect only when it contains "type=channel". It is then
                // posted unchanged on the "lb_key_home_fragment" bus key, and every other .json
                // link is dropped.
                if (StringsKt.contains((CharSequence) link, "type=channel", false)) {
                    LiveBus.get("lb_key_home_fragment").post(link);
                }
                return;
            }
            if (isPathUrl((String) link)) {
                Bundle bundle3 = new Bundle();
                bundle3.putString("url", "vcom-area://portal_url" + ((Object) ((String) link)));
                bundle3.putBoolean("showHeader", true);
                UrlNavigator.getInstance().openWebWithBundle(context, bundle3);
                return;
            }
            ToastUtils.showShort("资源准备中，敬请期待～");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void openUrl(@NotNull Object url) {
        Intrinsics.checkNotNullParameter(url, "url");
        openUrl(null, url);
    }

    public final boolean isJsonPageUrl(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        if (url.length() == 0) {
            return false;
        }
        return !StringsKt.contains(url, "://", false) && StringsKt.contains(url, ".json", false);
    }

    public final boolean isPathUrl(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        return StringsKt.startsWith(url, "/", false);
    }

    public final boolean isVcomScheme(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        return StringsKt.startsWith(url, "vcom://", false);
    }

    /**
     * True for anything isHttpUrl accepts, or for text that contains one of three fixed fragment
     * paths anywhere.
     */
    public final boolean isNativeRoute(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        if (isHttpUrl(url)) {
            return true;
        }
        if (StringsKt.contains(url, "/msg/main/fragment", false)) {
            return true;
        }
        if (StringsKt.contains(url, "/user/main/parent/fragment", false)) {
            return true;
        }
        return StringsKt.contains(url, "/suyang/main/fragment", false);
    }

    public final boolean isHttpUrl(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        return StringsKt.startsWith(url, "http", false) || StringsKt.startsWith(url, "vcom-area://", false);
    }


    @NotNull
    public final Bundle parseCuParam(@NotNull String url) {
        String pageUrl, openType;
        Intrinsics.checkNotNullParameter(url, "url");
        Bundle bundle = new Bundle();
        int cuParamIndex = StringsKt.indexOf(url, AppSettings.CU_PARAM_KEY, 0, false);
        if (cuParamIndex < 0) {
            bundle.putString("url", url);
            return bundle;
        }
        String base = url.substring(0, cuParamIndex);
        Intrinsics.checkNotNullExpressionValue(base, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        if (StringsKt.endsWith(base, "?", false) || StringsKt.endsWith(base, "&", false)) {
            String trimmed = base.substring(0, base.length() - 1);
            Intrinsics.checkNotNullExpressionValue(trimmed, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            pageUrl = trimmed;
        } else {
            pageUrl = base;
        }
        bundle.putString("url", pageUrl);
        // A parse failure is printed and the bundle is returned with whatever was put before it.
        // So "url" is always present, but later extras may be missing.
        try {
            String jsonStr = url.substring(cuParamIndex + AppSettings.CU_PARAM_KEY.length() + 1, url.length());
            Intrinsics.checkNotNullExpressionValue(jsonStr, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            JSONObject cuParamObj = new JSONObject(jsonStr);
            if (cuParamObj.has("requestParam")) {
                String requestParam = cuParamObj.optString("requestParam");
                if (!TextUtils.isEmpty(requestParam)) {
                    // requestParam is itself a JSON string, and screenMode defaults to 0. A
                    // positive mode forces showHeader to false; otherwise the header shows unless
                    // showHeader is exactly "0", so a missing value shows it. A non-numeric
                    // screenMode throws out of parseInt after title is already stored.
                    JSONObject requestParamObj = new JSONObject(requestParam);
                    bundle.putString("title", requestParamObj.optString("title"));
                    String showHeaderStr = requestParamObj.optString("showHeader");
                    Intrinsics.checkNotNullExpressionValue(showHeaderStr, "paramsObject.optString(\"showHeader\")");
                    String modeStr = requestParamObj.optString("screenMode", "0");
                    Intrinsics.checkNotNullExpressionValue(modeStr, "paramsObject.optString(\"screenMode\", \"0\")");
                    int screenMode = Integer.parseInt(modeStr);
                    bundle.putInt("screenMode", screenMode);
                    if (screenMode > 0) {
                        bundle.putBoolean("showHeader", false);
                    } else {
                        bundle.putBoolean("showHeader", !Intrinsics.areEqual("0", showHeaderStr));
                    }
                }
            }
            if (cuParamObj.has("openType")) {
                openType = cuParamObj.optString("openType", "0");
                bundle.putString("openType", openType);
                bundle.putString("style", Intrinsics.areEqual("2", openType) ? "activity" : "fragment");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bundle;
    }

    @NotNull
    public final String stripCuParam(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        int cuParamIndex = StringsKt.indexOf(url, "cuparam", 0, false);
        if (cuParamIndex < 0) {
            return url;
        }
        String base = url.substring(0, cuParamIndex);
        Intrinsics.checkNotNullExpressionValue(base, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        if (StringsKt.endsWith(base, "?", false) || StringsKt.endsWith(base, "&", false)) {
            base = base.substring(0, base.length() - 1);
            Intrinsics.checkNotNullExpressionValue(base, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        }
        return base;
    }

    @NotNull
    public final Bundle buildBundle(@NotNull String url, int type) {
        Intrinsics.checkNotNullParameter(url, "url");
        Bundle bundle = new Bundle();
        if (type == SubjectType.SUBJECT_PRODUCT_LINK.getType()) {
            Bundle cuBundle = parseCuParam(url);
            SubjectDataItem item = JsonUtils.fromJson(cuBundle.getString("url"), SubjectDataItem.class);
            if (item != null) {
                boolean showHeader = Intrinsics.areEqual("1", item.getReturnBtn());

                boolean safeArea = Intrinsics.areEqual("1", item.getSafeArea());
                // safeArea "1" gives mode 0; otherwise landscape "1" gives 2 and anything else
                // gives 1. Since positive modes force showHeader to false, the header shows only
                // when both safeArea and returnBtn are "1".
                int screenMode;
                if (safeArea) {
                    screenMode = 0;
                } else {
                    if (Intrinsics.areEqual("1", item.getLandscape())) {
                        screenMode = 2;
                    } else {
                        screenMode = 1;
                    }
                }
                if(screenMode>0){
                    showHeader=false;
                }
                if (Intrinsics.areEqual("1", item.getLandscape())) {
                    cuBundle.putString("screenOrientation", "1");
                }
                // generalParam is a query-style string such as "loadingMode=1&landscape=1".
                // Prefixing "?" lets getUrlParam parse it, and either flag set to "1" adds its
                // extra.
                if (!TextUtils.isEmpty(item.getGeneralParam()) && StringsKt.contains(item.getGeneralParam(), "=", false)) {
                    if (Intrinsics.areEqual("1", getUrlParam("?" + item.getGeneralParam(), "loadingMode"))) {
                        cuBundle.putString("loadingMode", "1");
                    }
                    if (Intrinsics.areEqual("1", getUrlParam("?" + item.getGeneralParam(), "landscape"))) {
                        cuBundle.putString("screenOrientation", "1");
                    }
                }
                // These writes replace any showHeader and screenMode that parseCuParam set. The
                // url becomes the resolved portal URL built from mobileUrl.
                cuBundle.putBoolean("showHeader", showHeader);
                cuBundle.putInt("screenMode", screenMode);
                String convertUrl = "vcom-area://portal_url" + ((Object) item.getMobileUrl());
                cuBundle.putString("url", UrlNavigator.getInstance().resolveUrl(convertUrl));
            }
            return cuBundle;
        }
        return bundle;
    }
}
