/*
 * Supplies the constant true from OrderRefundViewModel_HiltModules.KeyModule. Both get and provide
 * delegate there, and create always returns the single instance held by InstanceHolder, which JVM
 * class initialization builds once on first use.
 */
package com.zenlelor.profile.orders.refund;

import dagger.internal.Factory;

public final class OrderRefundViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrderRefundViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrderRefundViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final OrderRefundViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderRefundViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
