/*
 * Exposes PaymentInfoViewModel's KeyModule entry as a Factory of Boolean: get and provide both
 * forward to KeyModule.provide and so always return true.
 */
package com.zenlelor.profile.paymentinfo;

import dagger.internal.Factory;

public final class PaymentInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PaymentInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PaymentInfoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder first loads on the first create call, and then shared by all
     * callers.
     */
    private static final PaymentInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
