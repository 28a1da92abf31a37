package com.zenlelor;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.zenlelor.android";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "prod";

  public static final int VERSION_CODE = 1445;

  public static final String VERSION_NAME = "5.4.3";

  public static final String WEB_BASE_URL = "https://cache.shop.example/";

  public static final String APP_ENVIRONMENT = "prod";

  public static final String DEEPLINK_HOST = "www.shop.example";

  public static final String GET_BASE_URL = "cache.shop.example";

  public static final String INSIDER_PARTNER_NAME = "INSIDER_PARTNER_NAME_PLACEHOLDER";

  public static final String POST_BASE_URL = "api.shop.example";

  public static final String URL_SCHEME = "defacto";

  public static final int CONNECT_TIMEOUT = 10;

  public static final int READ_TIMEOUT = 10;

  public static final int WRITE_TIMEOUT = 10;
}
