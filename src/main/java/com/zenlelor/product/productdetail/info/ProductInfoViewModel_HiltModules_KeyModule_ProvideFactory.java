/*
 * Supplies the constant true value from ProductInfoViewModel_HiltModules.KeyModule as a Dagger
 * Factory, sharing one stateless instance across all callers.
 */
package com.zenlelor.product.productdetail.info;

import dagger.internal.Factory;

public final class ProductInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProductInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProductInfoViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on first access to INSTANCE, so the singleton is created
   * lazily and exactly once under JVM class-initialization rules.
   */
  private static final class InstanceHolder {
    private static final ProductInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
