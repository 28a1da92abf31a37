/*
 * Adapts KeyModule's static true value to the Factory of Boolean interface. Every instance would
 * behave the same, so one shared instance is handed out.
 */
package com.zenlelor.product.productdetail.moduleContent;

import dagger.internal.Factory;

public final class ProductDetailModuleContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProductDetailModuleContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Calls straight through to the module, so any change to the module's value changes what get()
   * returns.
   */
  public static boolean provide() {
    return ProductDetailModuleContentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ProductDetailModuleContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductDetailModuleContentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
