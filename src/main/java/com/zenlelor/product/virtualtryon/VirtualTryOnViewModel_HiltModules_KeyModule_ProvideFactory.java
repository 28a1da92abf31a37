/*
 * Supplies the KeyModule flag to Dagger as a Factory of Boolean. get() and provide() both delegate
 * to KeyModule.provide, so the value is always true.
 */
package com.zenlelor.product.virtualtryon;

import dagger.internal.Factory;

public final class VirtualTryOnViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VirtualTryOnViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same stateless instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VirtualTryOnViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final VirtualTryOnViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VirtualTryOnViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
