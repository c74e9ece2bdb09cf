package com.raltevia.eshop;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.raltevia.eshop";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 421;
  public static final String VERSION_NAME = "2.3.4";
  // Fields from default config.
  public static final String UrlAddress = "https://api.shop.example";
  public static final String BuglyAppId = "YOUR_BUGLY_APP_ID";
  public static final int TENCENT_APPKEY = 0;
  public static final int TENCENT_ACCOUNT_TYPE = 0;
}
