/*
 * Exposes KeyModule.provide as a Dagger factory: get and provide both return the constant true,
 * and create hands out one shared instance.
 */
package com.zenlelor.scanandgo.shoppingCart;

import dagger.internal.Factory;

public final class ShoppingCartSAGViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShoppingCartSAGViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShoppingCartSAGViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building INSTANCE until create first touches it; class initialization
   * runs once, so every caller gets the same object.
   */
  private static final class InstanceHolder {
    private static final ShoppingCartSAGViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShoppingCartSAGViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
