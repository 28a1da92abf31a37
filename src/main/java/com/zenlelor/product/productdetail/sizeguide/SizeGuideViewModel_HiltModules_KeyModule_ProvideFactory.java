/*
 * Hands the KeyModule marker to Dagger through a single shared factory. get() autoboxes the
 * constant true, and provide() forwards to KeyModule.provide() so the value is defined in one
 * place.
 */
package com.zenlelor.product.productdetail.sizeguide;

import dagger.internal.Factory;

public final class SizeGuideViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SizeGuideViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SizeGuideViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This is the holder idiom: INSTANCE is created on the first create() call, when the JVM
   * initializes this nested class, and the language guarantees that happens exactly once.
   */
  private static final class InstanceHolder {
    private static final SizeGuideViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SizeGuideViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
