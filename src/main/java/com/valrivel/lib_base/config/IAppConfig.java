/*
 * Contract for app-wide settings read through AppConfig; callers see DefaultConfig's values until
 * another implementation is passed to AppConfig.config.
 */
package com.valrivel.lib_base.config;

import androidx.annotation.NonNull;

public interface IAppConfig {
  String getAppName();

  String getAppCode();

  int getAppIcon();

  boolean isDebug();

  boolean isAPMToolsOpened();

  boolean isTeacherApp();

  String getUIConfigCode();

  String getCenterServerUrl();

  String getDomainServer();

  boolean isOnlineMode();

  @NonNull String getDeviceId();

  String getDeviceType();
}
