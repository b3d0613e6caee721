/*
 * Turns a URL string into a Fragment. resolveUrlType sorts the URL into a type string, and
 * createFragment picks a route by that type. URLs containing ".json" are sorted by their "type"
 * parameter; other URLs are sorted by prefix into web, native or undefine. Web URLs get a Bundle
 * built from JSON text or from the resolved URL's cuparam. Native URLs are stripped down to an
 * ARouter path.
 */
package app.route

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valrivel.lib_component.ui.fragment.ChannelFragment
import config.ServerConfig
import subject.SubjectType
import common.UrlParams
import app.core.TemplateLogger
import app.navigation.UrlNavigator
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 根据 URL 类型创建对应 Fragment 的纯路由逻辑
 */
object UrlFragmentRouter {

    // ===== createFragment 私有方法 =====

    private fun createDefaultFragment(): Fragment {
        return ARouter.getInstance().build("/home/main/web/fragment").navigation() as Fragment
    }

    private fun normalizeNativePath(url: String): String {
        var nativeUrl = stripUrlParams(url)
        if (nativeUrl.startsWith("vcom://")) {
            nativeUrl = nativeUrl.replace("vcom:/", "")
        }
        return nativeUrl
    }

    // 去掉 cuparam 及其后的样式参数，并去掉末尾的问号
    private fun stripUrlParams(url: String): String {
        var url = url
        val index = url.indexOf("cuparam")
        // The check is greater than zero, so a URL that begins with "cuparam" is left whole. For
        // example, "a?cuparam=x" becomes "a?" and then "a".
        if (index > 0) {
            val styleParam = url.substring(0, index)
            TemplateLogger.deleteTemplate("template link styleParam: " + url.substring(index + "cuparam".length, url.length))
            url = styleParam
        }
        if (url.endsWith("?")) {
            url = url.substring(0, url.length - 1)
        }
        return url
    }

    private fun buildWebBundle(url: String?): Bundle {
        val bundle = Bundle()
        if (url.isNullOrEmpty()) {
            return bundle
        } else if (url!!.startsWith("{")) {
            return UrlRouter.INSTANCE.buildBundle(url, SubjectType.SUBJECT_PRODUCT_LINK.type)
        } else {
            val webViewUrl = UrlNavigator.getInstance().resolveUrl(url)
            return UrlRouter.INSTANCE.parseCuParam(webViewUrl)
        }
    }

    private fun resolveUrlType(url: String): String {
        return if (url.contains(".json")) {
            val fileData = UrlParams.parseParams(url)
            // A missing "type" gives null, which matches no branch and falls through to "channel".
            // If suyangType equals an earlier literal, that earlier branch wins.
            val type = fileData["type"] as String?
            when (type) {
                "tabbar" -> "tabbar"
                "home" -> "home"
                "channel" -> "channel"
                ServerConfig.suyangType -> ServerConfig.suyangType
                "7091276982536315716" -> "7091276982536315716"
                else -> "channel"
            }
        } else {
            if (url.startsWith("http") || url.startsWith("vcom-") || url.startsWith("{")) {
                "web"
            } else if (url.startsWith("vcom://")) {
                "native"
            } else {
                "undefine"
            }
        }
    }

    /**
     * 根据 URL 创建对应的 Fragment
     */
    fun createFragment(name: String, url: String, index: Int): Fragment {
        val urlType = resolveUrlType(url)

        if (urlType == "home") {
            val bundle = Bundle()
            bundle.putString("url", url)
            return ARouter.getInstance().build("/home/main/parent/webFragment").with(bundle).navigation() as Fragment
        }

        if (urlType == ServerConfig.suyangType) {
            val suyangBundle = Bundle()
            suyangBundle.putString("url", url)
            return ARouter.getInstance().build("/suyang/main/fragment").with(suyangBundle).navigation() as Fragment
        }

        if (urlType == "channel") {
            return ChannelFragment.newInstance2(url, index, name)
        } else if (urlType == "web") {
            val bundle = buildWebBundle(url)
            // Only web fragments are flagged for lazy loading.
            bundle.putBoolean("isLazyLoad", true)
            return ARouter.getInstance().build("/home/main/web/fragment").with(bundle).navigation() as Fragment
        } else if (urlType == "7091276982536315716") {
            val bundle = Bundle()
            bundle.putString("url", url)
            return ARouter.getInstance().build("/user/main/parent/fragment").with(bundle).navigation() as Fragment
        } else if (urlType == "native") {
            val path = normalizeNativePath(url)
            // If the route is missing or its target is not a Fragment, the cast throws, and the
            // catch falls back to the default web fragment.
            try {
                return ARouter.getInstance().build(path).navigation() as Fragment
            } catch (e: Exception) {
                e.printStackTrace()
                return createDefaultFragment()
            }
        } else {
            // An "undefine" URL lands here and gets the default web fragment with no bundle.
            return createDefaultFragment()
        }
    }

    /**
     * 创建 ChannelFragment
     */
    fun createChannelFragment(name: String, url: String, index: Int, options: ArrayList<String>): Fragment {
        // Skips URL sorting and always builds a ChannelFragment with the given options.
        return ChannelFragment.newInstanceWithOptions(url, index, name, options)
    }
}
