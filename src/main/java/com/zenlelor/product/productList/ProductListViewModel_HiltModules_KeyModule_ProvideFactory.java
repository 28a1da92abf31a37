/*
 * Supplies KeyModule's true marker through the Factory interface, always using one shared factory
 * instance.
 */
package com.zenlelor.product.productList;

import dagger.internal.Factory;

public final class ProductListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProductListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProductListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded only when create first runs. The single instance is therefore built
   * lazily and only once, and the JVM's class initialization guards concurrent first calls.
   */
  private static final class InstanceHolder {
    private static final ProductListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
