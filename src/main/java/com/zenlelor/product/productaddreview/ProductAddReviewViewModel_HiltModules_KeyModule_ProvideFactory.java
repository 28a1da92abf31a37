/*
 * Exposes KeyModule's constant true through Factory, always as the same shared factory object.
 */
package com.zenlelor.product.productaddreview;

import dagger.internal.Factory;

public final class ProductAddReviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProductAddReviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProductAddReviewViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized only on the first create call, and only once, because the JVM runs this holder's
   * static initializer a single time even under concurrent first calls.
   */
  private static final class InstanceHolder {
    private static final ProductAddReviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductAddReviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
