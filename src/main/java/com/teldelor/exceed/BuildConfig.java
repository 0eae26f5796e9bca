package com.teldelor.exceed;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.teldelor.exceed.google";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "google";
  public static final int VERSION_CODE = 137;
  public static final String VERSION_NAME = "1.13.2";
  public static final String VERSION_LABEL = "";
  public static final int AUTH_METHOD = 1;
  public static final int AUTH_METHOD_DEFAULT = 0;
  public static final int AUTH_METHOD_GOOGLE = 1;
  public static final String DOMAIN = "exceedlms.com";
  public static final String GOOGLE_APP_CLIENT_ID = null;
  public static final String NEW_DOMAIN = "teldelor.com";
  public static final String SUB_DOMAIN = "googleretailtraining";
}
