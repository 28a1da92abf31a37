/*
 * Exposes the CreditCardValidator from the CheckoutFeatureModule singleton through a stateless
 * factory that create always returns as the same instance. Every get asks the module again, so
 * whether the validator is shared depends on that module.
 */
package com.zenlelor.checkout.di;

import com.zenlelor.checkout.util.CreditCardValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckoutFeatureModule_ProvideCreditCardValidatorFactory implements Factory<CreditCardValidator> {
  @Override
  public CreditCardValidator get() {
    return provideCreditCardValidator();
  }

  public static CheckoutFeatureModule_ProvideCreditCardValidatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreditCardValidator provideCreditCardValidator() {
    // checkNotNullFromProvides throws if the module returns null, so consumers never receive a
    // null validator.
    return Preconditions.checkNotNullFromProvides(CheckoutFeatureModule.INSTANCE.provideCreditCardValidator());
  }

  private static final class InstanceHolder {
    private static final CheckoutFeatureModule_ProvideCreditCardValidatorFactory INSTANCE = new CheckoutFeatureModule_ProvideCreditCardValidatorFactory();
  }
}
