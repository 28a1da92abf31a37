/*
 * Supplies the constant true from ShoppingCartViewModel_HiltModules.KeyModule as a Dagger Factory.
 * create() always returns one shared instance, and get() boxes the value into a Boolean on each
 * call.
 */
package com.zenlelor.checkout.shoppingCart.viewmodel;

import dagger.internal.Factory;

public final class ShoppingCartViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShoppingCartViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShoppingCartViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises the holder on its first access, so INSTANCE is created lazily and only
   * once.
   */
  private static final class InstanceHolder {
    private static final ShoppingCartViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShoppingCartViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
