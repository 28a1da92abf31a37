/*
 * Supplies dependency-free CapiService objects, building a new one on every get().
 */
package com.zenlelor.analyser.capi;

import dagger.internal.Factory;

public final class CapiService_Factory implements Factory<CapiService> {
  @Override
  public CapiService get() {
    return newInstance();
  }

  public static CapiService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CapiService newInstance() {
    return new CapiService();
  }

  /**
   * Loaded on the first create() call; class initialisation keeps the factory single and
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final CapiService_Factory INSTANCE = new CapiService_Factory();
  }
}
