/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean, so the key map entry can be supplied
 * through a provider. The factory holds no state, so create() always returns one shared instance.
 */
package com.zenlelor.product.productdetail.productreturnchange;

import dagger.internal.Factory;

public final class ProductReturnChangeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProductReturnChangeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProductReturnChangeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder builds the single instance when create() first touches it, using the JVM's lazy
   * class initialization.
   */
  private static final class InstanceHolder {
    private static final ProductReturnChangeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductReturnChangeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
