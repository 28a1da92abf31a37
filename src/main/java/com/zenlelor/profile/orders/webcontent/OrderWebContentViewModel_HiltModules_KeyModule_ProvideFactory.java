/*
 * Supplies KeyModule's map entry through a Factory of Boolean: get and the static provide both
 * forward to KeyModule.provide, so every call yields true.
 */
package com.zenlelor.profile.orders.webcontent;

import dagger.internal.Factory;

public final class OrderWebContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrderWebContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrderWebContentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The one INSTANCE is built when InstanceHolder is first loaded, which happens on the first
   * create call, and is then shared.
   */
  private static final class InstanceHolder {
    private static final OrderWebContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderWebContentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
