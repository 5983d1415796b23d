package com.ralrevo.book;

/**
 * Build constants, in the form the Android build tools generate them.
 */
public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
}
