package com.gardeno.android.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.gardeno.android.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 20606;
  public static final String VERSION_NAME = "2.6.0";
  public static final String SERVER_URL = "https://api.backend.example";
  public static final int FILTER_MAX_DISTANCE = 2000;
  public static final String AUTHORITY_STUB = "com.gardeno.android.app.provider";
  public static final String ACCOUNT_TYPE = "com.gardeno.android.app.sync";
  public static final String AUTHORITY_SUGGESTIONS = "com.gardeno.android.app.suggestions";
}
