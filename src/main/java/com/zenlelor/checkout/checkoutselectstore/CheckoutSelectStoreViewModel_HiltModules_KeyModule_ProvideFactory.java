/*
 * Supplies KeyModule's always-true entry as a boxed Boolean. get delegates to the static provide,
 * which only forwards to KeyModule.provide.
 */
package com.zenlelor.checkout.checkoutselectstore;

import dagger.internal.Factory;

public final class CheckoutSelectStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CheckoutSelectStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CheckoutSelectStoreViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers creating the one shared factory until create first touches it, with class
   * initialization making that thread-safe.
   */
  private static final class InstanceHolder {
    private static final CheckoutSelectStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CheckoutSelectStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
