/*
 * Exposes the key module's constant true flag as a Factory<Boolean>. create() hands out one shared
 * instance held in a nested holder class, and get() and provide() both delegate to
 * KeyModule.provide().
 */
package com.zenlelor.profile.scanandgo;

import dagger.internal.Factory;

public final class ScanAndGoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScanAndGoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScanAndGoViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on the first call to create(), and class initialization runs
   * only once, so every caller receives the same instance.
   */
  private static final class InstanceHolder {
    private static final ScanAndGoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScanAndGoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
