/*
 * Supplies dependency-free AdjustService objects, building a new one on every get().
 */
package com.zenlelor.analyser.adjust;

import dagger.internal.Factory;

public final class AdjustService_Factory implements Factory<AdjustService> {
  @Override
  public AdjustService get() {
    return newInstance();
  }

  public static AdjustService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdjustService newInstance() {
    return new AdjustService();
  }

  /**
   * Created lazily on the first create() call; class initialisation keeps it single and
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final AdjustService_Factory INSTANCE = new AdjustService_Factory();
  }
}
