/*
 * Turns KeyModule's constant true into a Factory of Boolean by delegating get() to the static
 * module method.
 */
package com.zenlelor.product.productdetail.productcare;

import dagger.internal.Factory;

public final class ProductCareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProductCareViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProductCareViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds the one shared instance; class initialization creates it once, on the first create()
   * call.
   */
  private static final class InstanceHolder {
    private static final ProductCareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductCareViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
