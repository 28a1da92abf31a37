/*
 * Supplies the constant true from OrderUpdateAddressViewModel_HiltModules.KeyModule. Both get and
 * provide delegate to it, and create always returns one shared instance that InstanceHolder builds
 * on first use through JVM class initialization.
 */
package com.zenlelor.profile.orders.updateaddress;

import dagger.internal.Factory;

public final class OrderUpdateAddressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrderUpdateAddressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrderUpdateAddressViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final OrderUpdateAddressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderUpdateAddressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
