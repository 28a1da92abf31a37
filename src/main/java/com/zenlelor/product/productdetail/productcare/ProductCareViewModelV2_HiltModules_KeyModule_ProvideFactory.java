/*
 * Presents KeyModule.provide() as a Factory of Boolean; get() boxes the constant true that it
 * returns.
 */
package com.zenlelor.product.productdetail.productcare;

import dagger.internal.Factory;

public final class ProductCareViewModelV2_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProductCareViewModelV2_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProductCareViewModelV2_HiltModules.KeyModule.provide();
  }

  /**
   * The factory holds no state, so one instance serves every caller. It is created when create()
   * first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final ProductCareViewModelV2_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductCareViewModelV2_HiltModules_KeyModule_ProvideFactory();
  }
}
