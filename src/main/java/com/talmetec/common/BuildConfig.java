/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.talmetec.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.talmetec.common";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
}
