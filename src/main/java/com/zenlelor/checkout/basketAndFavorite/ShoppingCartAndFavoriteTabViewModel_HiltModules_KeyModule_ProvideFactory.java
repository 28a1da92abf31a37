/*
 * Wraps the ShoppingCartAndFavoriteTabViewModel KeyModule flag as a Dagger Factory of Boolean. get
 * boxes the primitive from provide, provide delegates to KeyModule.provide, and create returns one
 * shared factory, since the factory holds no state.
 */
package com.zenlelor.checkout.basketAndFavorite;

import dagger.internal.Factory;

public final class ShoppingCartAndFavoriteTabViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShoppingCartAndFavoriteTabViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShoppingCartAndFavoriteTabViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers creating INSTANCE until create is first called, and the JVM initializes it
   * exactly once even under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final ShoppingCartAndFavoriteTabViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShoppingCartAndFavoriteTabViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
