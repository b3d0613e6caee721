/*
 * Process-wide holder of the active IAppConfig. getInstance returns the single AppConfig, config
 * swaps in an app's implementation, and getConfig returns whichever one is current. Until config
 * is called, getConfig yields DefaultConfig, whose values are empty, zero or false.
 */
package com.valrivel.lib_base.config;

import androidx.annotation.NonNull;

/**
 * 应用配置
 */
public class AppConfig {


  /**
   * Starts as DefaultConfig so getConfig has a value before config runs; config replaces it
   * wholesale.
   */
  public IAppConfig sAppConfig = new DefaultConfig();

  private AppConfig() {}

  /**
   * The nested holder delays creating the instance until getInstance first touches
   * SingletonHolder, and the JVM runs that class initialization once.
   */
  public static class SingletonHolder {
    public static final AppConfig INSTANCE = new AppConfig();
  }

  public static final AppConfig getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public void config(@NonNull IAppConfig appConfig) {
    sAppConfig = appConfig;
  }

  public IAppConfig getConfig() {
    return sAppConfig;
  }

  public static class DefaultConfig implements IAppConfig {
    @Override public String getAppName() {
      return "";
    }

    @Override public String getAppCode() {
      return "";
    }

    @Override public int getAppIcon() {
      return 0;
    }

    @Override public boolean isDebug() {
      return false;
    }

    @Override public boolean isAPMToolsOpened() {
      return false;
    }

    @Override public boolean isTeacherApp() {
      return false;
    }

    @Override public String getUIConfigCode() {
      return "";
    }

    /**
     * The only String default that returns null rather than an empty string, so callers of
     * getCenterServerUrl must handle null.
     */
    @Override public String getCenterServerUrl() {
      return null;
    }

    @Override public String getDomainServer() {
      return "";
    }

    @Override public boolean isOnlineMode() {
      return false;
    }

    @Override public String getDeviceId() {
      return "";
    }

    @Override public String getDeviceType() {
      return "2";
    }
  }
}
