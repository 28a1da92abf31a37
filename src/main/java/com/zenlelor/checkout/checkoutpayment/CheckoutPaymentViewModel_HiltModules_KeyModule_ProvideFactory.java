/*
 * Exposes KeyModule's constant true flag as a Factory, through one shared instance.
 */
package com.zenlelor.checkout.checkoutpayment;

import dagger.internal.Factory;

public final class CheckoutPaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CheckoutPaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Always returns true, since KeyModule.provide does nothing else. get boxes this value into a
   * Boolean.
   */
  public static boolean provide() {
    return CheckoutPaymentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers creating the shared instance until create first runs. Class initialization
   * guarantees it is created once, even across threads.
   */
  private static final class InstanceHolder {
    private static final CheckoutPaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CheckoutPaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
