package com.zenlelor.android;

/** Build settings of the older version; a release build, so debug logging and test endpoints stay off. */
public final class BuildConfig {
  public static final boolean DEBUG_MODE = false;
}
