/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean, so the flag for
 * ProductReviewViewModel can be supplied through a provider. The factory has no state, so create()
 * returns one shared instance.
 */
package com.zenlelor.product.productdetail.productreview;

import dagger.internal.Factory;

public final class ProductReviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProductReviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProductReviewViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building that instance until create() first loads this class.
   */
  private static final class InstanceHolder {
    private static final ProductReviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductReviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
