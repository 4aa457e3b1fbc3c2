package com.obmeno.android.client;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.obmeno.android.client";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.10.7";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 110064;
}
