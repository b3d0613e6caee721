/*
 * Builds image, avatar, download and upload URLs by prefixing fixed paths with the portal URL of a
 * Domain. getDomain fetches that Domain on each call from the service registered at an ARouter
 * path. When no Domain is available, the avatar builder returns an empty string and the others
 * return the bare path.
 */
package com.valrivel.lib_base.constant;

import androidx.annotation.NonNull;

import com.valrivel.lib_base.bean.Domain;

import ui.DomainView;

import com.alibaba.android.arouter.launcher.ARouter;

public class ImageUrlProvideConstant {

  public static final int DEFAULT_AVATAR_SIZE_50 = 50;
  public static final int DEFAULT_AVATAR_SIZE_100 = 100;
  public static final int DEFAULT_AVATAR_SIZE_200 = 200;

  /**
   * Minutes since the epoch: milliseconds divided by 60 and then by 1000, so 120000 ms gives 2.
   * The t query value therefore stays the same within a minute and changes on the next.
   */
  public static long getRandomTime() {
    return System.currentTimeMillis() / 60 / 1000;
  }

  /**
   * 统一获取不同尺寸的头像地址
   *
   * @param size 头像尺寸
   * @return 返回基于裁剪尺寸的不同大小地址
   */
  public static String getBaseAvaTarUrl(@NonNull String headImageUrl, int size) {
    StringBuilder sb = new StringBuilder("");
    Domain domain = getDomain();
    if (domain == null) {
      return sb.toString();
    }
    // Example: portal <portal>, headImageUrl "abc", size 100 gives
    // <portal>/gw/ucsapi/head_photo/user/abc/100?t=<minutes>.
    sb.append(domain.getPortal_url())
        .append("/gw/ucsapi/head_photo/user/")
        .append(headImageUrl)
        .append("/")
        .append(size)
        .append("?t=")
        .append(getRandomTime());

    return sb.toString();
  }

  public static String getBaseDownUrl() {
    StringBuilder sb = new StringBuilder("");
    // The result is a String.format template with five positional slots; the fifth fills the sign
    // query value, so callers must format it before use.
    sb.append(getDomain() == null ? "" : getDomain().getPortal_url())
        .append("/appnass/v1/appdownload")
        .append("/%1$s/%2$s/%3$s/%4$s?sign=%5$s");
    return sb.toString();
  }

  public static String getBaseImageUrl() {
    StringBuilder sb = new StringBuilder("");
    // getDomain runs twice here, and each run performs a separate ARouter lookup.
    sb.append(getDomain() == null ? "" : getDomain().getPortal_url()).append("/appnass/v1/appshow/");
    return sb.toString();
  }

  public static String getBaseUploadFileUrl() {
    StringBuilder sb = new StringBuilder("");
    sb.append(getDomain() == null ? "" : getDomain().getPortal_url()).append("/appnass/v1/appupload");
    return sb.toString();
  }


  public static Domain getDomain() {
    // navigation() is cast to DomainView; null is returned when no service is found or the service
    // has no Domain.
    DomainView domainView =
        (DomainView) ARouter.getInstance().build("/router_module_area/service_area").navigation();
    if (domainView != null && domainView.getDomain() != null) {
      return domainView.getDomain();
    }
    return null;
  }
}
