/*
 * Supplies KeyModule's constant true flag through a Factory that is created only once and then
 * shared.
 */
package com.zenlelor.checkout.checkoutselectpickuppoint;

import dagger.internal.Factory;

public final class CheckoutSelectPickupPointViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CheckoutSelectPickupPointViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Always returns true via KeyModule.provide; get boxes it into a Boolean.
   */
  public static boolean provide() {
    return CheckoutSelectPickupPointViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder delays creating the instance until create first runs. Class initialization ensures
   * only one is ever made.
   */
  private static final class InstanceHolder {
    private static final CheckoutSelectPickupPointViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CheckoutSelectPickupPointViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
