/*
 * Wraps KeyModule.provide() as a Factory<Boolean>. get() boxes the constant true, and create()
 * always hands back the same instance.
 */
package com.zenlelor.profile.orders.cancel;

import dagger.internal.Factory;

public final class OrderCancelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrderCancelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrderCancelViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder builds INSTANCE on first access to create(), and class initialisation
   * ensures only one instance is made.
   */
  private static final class InstanceHolder {
    private static final OrderCancelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderCancelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
