/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean, so the SearchStoreViewModel flag can
 * come from a provider. The factory holds no state, so create() always returns the same instance.
 */
package com.zenlelor.product.productdetail.searchstore;

import dagger.internal.Factory;

public final class SearchStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchStoreViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is built on first access to this holder, using the JVM's lazy class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final SearchStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
