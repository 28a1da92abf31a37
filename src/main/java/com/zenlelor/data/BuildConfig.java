package com.zenlelor.data;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "prod";

  public static final String LIBRARY_PACKAGE_NAME = "com.zenlelor.data";

  public static final String GET_BASE_URL = "appcache.shop.example";

  public static final String POST_BASE_URL = "app.shop.example";

  public static final String WEB_BASE_URL = "https://appcache.shop.example/";

  public static final String BASE_IMAGE_URL = "https://cdn.shop.example";

  public static final int CONNECT_TIMEOUT = 10;

  public static final int READ_TIMEOUT = 10;

  public static final int WRITE_TIMEOUT = 10;
}
