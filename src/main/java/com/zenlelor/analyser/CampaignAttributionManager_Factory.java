/*
 * Supplies dependency-free CampaignAttributionManager objects, a new one on every get(), from one
 * shared factory.
 */
package com.zenlelor.analyser;

import dagger.internal.Factory;

public final class CampaignAttributionManager_Factory implements Factory<CampaignAttributionManager> {
  @Override
  public CampaignAttributionManager get() {
    return newInstance();
  }

  public static CampaignAttributionManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CampaignAttributionManager newInstance() {
    return new CampaignAttributionManager();
  }

  /**
   * Initialised on the first create() call, so JVM class loading makes the single factory
   * thread-safe without locks.
   */
  private static final class InstanceHolder {
    private static final CampaignAttributionManager_Factory INSTANCE = new CampaignAttributionManager_Factory();
  }
}
