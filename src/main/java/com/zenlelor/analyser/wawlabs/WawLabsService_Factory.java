/*
 * Supplies dependency-free WawLabsService objects, building a new one on every get().
 */
package com.zenlelor.analyser.wawlabs;

import dagger.internal.Factory;

public final class WawLabsService_Factory implements Factory<WawLabsService> {
  @Override
  public WawLabsService get() {
    return newInstance();
  }

  public static WawLabsService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WawLabsService newInstance() {
    return new WawLabsService();
  }

  /**
   * Created lazily on the first create() call; class initialisation keeps it single and
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final WawLabsService_Factory INSTANCE = new WawLabsService_Factory();
  }
}
