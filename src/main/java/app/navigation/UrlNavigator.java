package app.navigation;

import util.AppHolder;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import common.UrlParams;
import app.log.Logger;
import com.valrivel.lib_base.bean.Domain;
import com.valrivel.lib_base.config.AppConfig;
import com.blankj.utilcode.util.ToastUtils;
import com.renlavik.lib_base.R;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;

import ui.DomainView;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * URL 解析与 H5 页面跳转工具类。
 * <p>
 * 支持将 vcom-area:// 和 vcom-center://center_url 协议解析为真实 URL。
 */
public class UrlNavigator {

    /**
     * volatile for the double-checked lock in getInstance.
     */
    public volatile static UrlNavigator instance;

    /**
     * 动态参数解析回调接口。
     * resolver.resolveParam("param_id") 应返回该参数名对应的参数值。
     */
    public interface ParamResolver {
        /**
         * Receives the name of a query parameter whose value was empty and returns the text to
         * insert after "name=".
         */
        String resolveParam(String paramId);
    }

    public static UrlNavigator getInstance() {
        if (instance == null) {
            synchronized (UrlNavigator.class) {
                if (instance == null)
                    instance = new UrlNavigator();
            }
        }
        return instance;
    }

    /**
     * 解析路径 - 处理 vcom-area:// 和 vcom-center://center_url 协议。
     * <p>
     * vcom-center://center_url 中的 host 替换为中心服务器地址；
     * vcom-area:// 中的 host 为 {@link Domain} 的字段名，其值通过反射从 {@link DomainView#getDomain()} 获取并替换 host。
     *
     * @return 解析后的真实 URL；区域未设置或对应字段为空时返回空字符串
     */
    public String resolveUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            // The center prefix is tested before the area prefix; any other link, including http,
            // comes back unchanged.
            if (url.startsWith("vcom-center://center_url")) {
                String centerServerUrl = AppConfig.getInstance().getConfig().
                        getCenterServerUrl();
                try {
                    url = centerServerUrl.concat(uri.getSchemeSpecificPart().substring(2 + uri.getHost().length()));
                } catch (Exception e) {
                    // If the center address or the host is null, the exception is printed and the
                    // original link is returned.
                    e.printStackTrace();
                }
            } else if (url.startsWith("vcom-area://")) {
                DomainView domainView = (DomainView) ARouter.getInstance().build("/router_module_area/service_area").navigation();
                Domain domain = domainView.getDomain();
                if (domain != null) {
                    Field[] fields = domain.getClass().getDeclaredFields();
                    for (int i = 0; i < fields.length; i++) {
                        fields[i].setAccessible(true);
                        if (fields[i].getName().equals(uri.getHost())) {
                            try {
                                String value = (String) fields[i].get(domain);
                                // A null field means the region lacks that address, so the empty
                                // string tells callers to ask for a region.
                                if (value == null) {
                                    String content = uri.getHost() + "is null";
                                    Logger.log(content);
                                    return "";
                                } else {
                                    url = value + uri.getSchemeSpecificPart().substring(2 + uri.getHost().length());
                                }
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // No Domain means no region is set; the empty result triggers the toast in the
                    // open methods.
                    url = "";
                }
            }
        }
        // When no Domain field matches the host, the original vcom-area link is returned
        // unchanged.
        return url;
    }

    /**
     * 为 url 中值为空的参数填充参数值。
     * <p>
     * 值为空的参数通过 resolver 回调获取参数值，有值的参数保持不变。
     *
     * @param resolver 动态参数解析回调；为 null 时空值参数保持原样
     * @return 解析后的 URL
     */
    public String resolveParams(String url, ParamResolver resolver) {
        if (!TextUtils.isEmpty(url) && url.contains("?")) {
            // UrlParams.parseParams builds the map; only entries with an empty value go to the
            // resolver, and each is written back with fillEmptyParam.
            Map<String, String> paramsMap = UrlParams.parseParams(url);
            if (paramsMap != null && paramsMap.size() > 0) {
                Iterator iterator = paramsMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (TextUtils.isEmpty((String) entry.getValue())) {
                        // Without a resolver the empty value itself is passed, so the link stays
                        // as it was.
                        url = fillEmptyParam(url, (String) entry.getKey(), resolver != null ? resolver.resolveParam((String) entry.getKey()) : (String) entry.getValue());
                    }
                }
            }
        }
        return url;
    }

    private static String fillEmptyParam(String url, String key, String value) {
        // Looks for "key=" right after "?" or an "&" and followed at once by the end, "&" or "#";
        // only that first empty slot is filled.
        String token = key + "=";
        int sep = url.indexOf('?');
        while (sep >= 0) {
            int start = sep + 1;
            if (url.startsWith(token, start)) {
                int end = start + token.length();
                // For "p?x=&y=2" and key x, start is 2, end is 4 and the next char is "&", so
                // value "7" gives "p?x=7&y=2"; "x=1" would not match because a value follows.
                if (end == url.length() || url.charAt(end) == '&' || url.charAt(end) == '#') {
                    return url.substring(0, end) + value + url.substring(end);
                }
            }
            // Moves to the next "&" after this parameter; -1 ends the loop and returns the link as
            // it was.
            sep = url.indexOf('&', start);
        }
        return url;
    }

    /**
     * 打开简单的 H5 Web 页面。
     */
    public void openWebWithHeader(String url,boolean showHeader){
        ARouter.getInstance().build("/Web/common").withString("url",url).withBoolean("showHeader", showHeader).navigation();
    }

    /**
     * 打开 H5 Web 页面。
     * <p>
     * 支持 http 地址以及 vcom-area://、vcom-center://center_url 协议，其他 Uri 交由 {@link UriRouter} 处理；
     * url 为空时提示功能开发中。
     */
    public void openUrl(String url) {
        if(TextUtils.isEmpty(url)){
            // An empty link only shows the in-development hint.
            showDevelopingHint(AppHolder.getContext());
        }else if(url.startsWith("http")){
            ARouter.getInstance().build("/Web/common").withString("url", url).navigation();
        }else if(url.startsWith("vcom-area://")||url.startsWith("vcom-center://center_url")){
            // resolveUrl gives an empty string when the region or its address is missing, which is
            // shown as the toast.
            String target = getInstance().resolveUrl(url);
            if(TextUtils.isEmpty(target)){
                ToastUtils.showShort("请先选择区域");
            }else{
                ARouter.getInstance().build("/Web/common").withString("url", target).navigation();
            }
        }else{
            // Other schemes go to UriRouter as a parsed Uri.
            UriRouter.getInstance().handleUri(Uri.parse(url));
        }
    }

    /**
     * 打开 Web 页面，根据 mode 设置标题栏、全屏与缓存。
     *
     * @param url     目标页面地址（支持 http、vcom-area://、vcom-center://center_url）
     * @param mode    附加模式标记（为空或包含 "noHeader" 时隐藏标题栏；包含 "fullScreen" 时全屏显示；包含 "useCache" 时使用缓存）
     * @param title   页面标题
     */
    public void openWebPage(String url, String mode, String title) {
        if(TextUtils.isEmpty(url)){
            showDevelopingHint(AppHolder.getContext());
            return;
        }
        // An empty mode hides the header, as does any mode containing "noHeader"; mode
        // "fullScreen" gives showHeader true, screenMode 1 and selfCache false.
        boolean showHeader = !TextUtils.isEmpty(mode) && (!mode.contains("noHeader"));
        int screenMode = (!TextUtils.isEmpty(mode) && mode.contains("fullScreen")) ? 1 : 0;
        boolean selfCache = !TextUtils.isEmpty(mode) && mode.contains("useCache");
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putBoolean("showHeader",showHeader);
        bundle.putInt("screenMode",screenMode);
        bundle.putBoolean("selfCache",selfCache);
        if(url.startsWith("http")){
            bundle.putString("url", url );
            ARouter.getInstance().build("/Web/common").with(bundle).navigation();
        }else if(url.startsWith("vcom-area://") || url.startsWith("vcom-center://center_url")){
            String target = getInstance().resolveUrl(url);
            if(TextUtils.isEmpty(target)){
                ToastUtils.showShort("请先选择区域");
            }else{
                bundle.putString("url", target);
                ARouter.getInstance().build("/Web/common").with(bundle).navigation();
            }
        }else{
            UriRouter.getInstance().handleUri(Uri.parse(url));
        }
    }

    /**
     * 先为 url 中值为空的参数填充参数值，再打开 Web 页面。
     *
     * @param resolver 动态参数解析回调，由调用方提供具体参数值
     * @see #resolveParams(String, ParamResolver)
     */
    public void openWebWithResolver(String url, String mode, String title, ParamResolver resolver) {
        // Parameters are filled before the scheme is checked, so resolver values also reach vcom
        // links before resolveUrl.
        openWebPage(resolveParams(url, resolver), mode, title);
    }


    /**
     * 显示应用内部功能模块尚在开发中的提示。
     */
    public void showDevelopingHint(Context context){
        com.blankj.utilcode.util.ToastUtils.showShort(context.getString(com.renlavik.lib_base.R.string.hint_development));
    }

    /**
     * 以全屏模式打开H5界面
     * @param url url地址
     */
    public void openFullScreenWeb(String url){
        // resolveUrl returns http links unchanged, so they open directly; an empty url stays empty
        // and shows the region toast.
        String target1 = getInstance().resolveUrl(url);
        if(TextUtils.isEmpty(target1)){
            ToastUtils.showShort("请先选择区域");
        }else{
            ARouter.getInstance().build("/Web/common").withString("url",target1).withInt("screenMode",1).navigation();
        }
    }

    /**
     * 打开H5界面，不显示标题栏
     * @param url url
     */
    public void openH5(String url) {
        // No resolution is done, so the url reaches the page as given.
        ARouter.getInstance().build("/Web/h5").withString("url",url).withBoolean("showHeader",false).navigation();
    }

    /**
     * 解析 url 后打开原生 Web 界面并显示标题。
     * <p>
     * url 解析结果为空时提示先选择区域。
     */
    public void openNativeWeb(String url,String title){
        String target1 = getInstance().resolveUrl(url);
        if(TextUtils.isEmpty(target1)){
            ToastUtils.showShort("请先选择区域");
        }else{
            ARouter.getInstance().build("/Web/native").withString("url", target1).withString("title",title).navigation();
        }
    }

    /**
     * 使用Router传递参数到H5界面，跳转动画为淡入
     * @param mContext 上下文，为 null 时不使用跳转动画
     * @param bundle 跳转传递的参数
     */
    public void openWebWithBundle(Context mContext, Bundle bundle) {
        // With a context the fade-in transition is applied through navigation(mContext); without
        // one the page opens with no custom animation.
        if (null != mContext)
            ARouter.getInstance().build("/Web/common").with(bundle).withTransition(R.anim.ps_anim_fade_in, 0).navigation(mContext);
        else
            ARouter.getInstance().build("/Web/common").with(bundle).navigation();
    }

    /**
     * 使用Router传递参数到H5界面，跳转动画为淡入
     * @param bundle 跳转的参数
     */
    public void openWebWithFade(Bundle bundle) {
        ARouter.getInstance().build("/Web/common").with(bundle).withTransition(R.anim.ps_anim_fade_in, 0).navigation();
    }

    /**
     * 打开H5界面，显示Header。
     * @param url url地址
     */
    public void openWebDefault(String url) {
        // Delegates to openWebHeader with the header shown, so region resolution and the toast
        // apply here too.
        openWebHeader(url,true);
    }

    /**
     * 打开H5界面并显示指定标题。
     *
     * @param url   url地址
     * @param title 传递显示的标题
     */
    public void openWebTitled(String url, String title) {
        String target1 = getInstance().resolveUrl(url);
        if(TextUtils.isEmpty(target1)){
            ToastUtils.showShort("请先选择区域");
        }else{
            ARouter.getInstance().build("/Web/common").withString("url",target1).withString("title",title).navigation();
        }
    }

    /**
     * 打开H5界面，可控制是否显示Header。
     *
     * @param url        url地址
     * @param showHeader 是否显示Header
     */
    public void openWebHeader(String url, boolean showHeader){
        String target1 = getInstance().resolveUrl(url);
        if(TextUtils.isEmpty(target1)){
            ToastUtils.showShort("请先选择区域");
        }else {
            ARouter.getInstance().build("/Web/common").withString("url", target1).withBoolean("showHeader", showHeader).navigation();
        }
    }
}
