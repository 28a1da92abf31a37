/*
 * Exposes the key module's constant true flag as a Factory<Boolean>. create() returns a single
 * shared instance held in a nested holder class, and get() and provide() both delegate to
 * KeyModule.provide().
 */
package com.zenlelor.quickAddToBasket;

import dagger.internal.Factory;

public final class QuickAddToBasketViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static QuickAddToBasketViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return QuickAddToBasketViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized only on the first call to create(), and class initialization
   * happens once, so all callers share one factory.
   */
  private static final class InstanceHolder {
    private static final QuickAddToBasketViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuickAddToBasketViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
