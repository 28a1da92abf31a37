/*
 * Wraps the nearby stores KeyModule.provide() as a Dagger Factory of Boolean, served from one
 * lazily created, stateless instance.
 */
package com.zenlelor.profile.orders.nearbystores;

import dagger.internal.Factory;

public final class OrderNearbyStoresViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrderNearbyStoresViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same object. The holder idiom defers creating it until first use.
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to KeyModule, so the result is always true.
   */
  public static boolean provide() {
    return OrderNearbyStoresViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded by the JVM only when create() first touches INSTANCE, which makes initialization
   * one-time.
   */
  private static final class InstanceHolder {
    private static final OrderNearbyStoresViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderNearbyStoresViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
