/*
 * Exposes KeyModule.provide() as a Factory. get() and the static provide() both forward to it, so
 * the value is always true, and create() returns one shared instance.
 */
package com.zenlelor.checkout.checkout.orderSuccess;

import dagger.internal.Factory;

public final class OrderSuccessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrderSuccessViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrderSuccessViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class: INSTANCE is built on the first create() call and reused afterward.
   */
  private static final class InstanceHolder {
    private static final OrderSuccessViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderSuccessViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
