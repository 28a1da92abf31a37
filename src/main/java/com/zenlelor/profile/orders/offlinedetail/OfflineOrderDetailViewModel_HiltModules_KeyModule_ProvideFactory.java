/*
 * Provides the constant true that KeyModule contributes: get and provide both delegate to
 * KeyModule.provide, and create always returns the one shared instance from InstanceHolder.
 */
package com.zenlelor.profile.orders.offlinedetail;

import dagger.internal.Factory;

public final class OfflineOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OfflineOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OfflineOrderDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays building the instance until create first runs, and JVM class
   * initialization ensures it is built only once.
   */
  private static final class InstanceHolder {
    private static final OfflineOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OfflineOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
