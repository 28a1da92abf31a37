/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean for the StoreMapsViewModel key. The
 * factory has no state, so create() returns one shared instance.
 */
package com.zenlelor.product.productdetail.searchstore;

import dagger.internal.Factory;

public final class StoreMapsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StoreMapsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StoreMapsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the instance until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final StoreMapsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StoreMapsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
