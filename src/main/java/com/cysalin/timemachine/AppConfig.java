/*
 * Compile-time constants for the app: a count limit, a debug flag, a package name, the build type
 * and the version name.
 */
package com.cysalin.timemachine;

public final class AppConfig {
  public static final int MAX_COUNT = 100;

  public static final boolean DEBUG = false;

  public static final String PACKAGE_NAME = "com.bikao.timemachine";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "1.0.0";
}
