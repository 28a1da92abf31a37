/*
 * Supplies KeyModule's constant true to Dagger as a boxed Boolean, through one shared factory
 * instance.
 */
package com.zenlelor.product.buySimilar;

import dagger.internal.Factory;

public final class BuySimilarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BuySimilarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BuySimilarViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This holder class is initialized on the first call to create, so the single instance is built
   * lazily. JVM class initialization constructs it exactly once, even under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final BuySimilarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuySimilarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
