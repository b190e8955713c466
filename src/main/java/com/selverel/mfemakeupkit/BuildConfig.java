package com.selverel.mfemakeupkit;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selverel.mfemakeupkit";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "retailer";
  public static final String VERSION_NAME = "20.0.3";
  public static final boolean PROFILING = false;
}
