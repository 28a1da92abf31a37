/*
 * Wraps StockNotifyViewModel_HiltModules.KeyModule.provide as a Dagger factory of Boolean: every
 * get returns true, and create always returns one shared instance.
 */
package com.zenlelor.stockNotify;

import dagger.internal.Factory;

public final class StockNotifyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StockNotifyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StockNotifyViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Built the first time the holder is accessed, which happens through create; later calls reuse
   * the same object.
   */
  private static final class InstanceHolder {
    private static final StockNotifyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StockNotifyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
