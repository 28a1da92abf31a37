/*
 * Dagger module supplying a new, unscoped CreditCardValidator each time one is injected.
 */
package com.zenlelor.checkout.di

import com.zenlelor.checkout.util.CreditCardValidator
import dagger.Module
import dagger.Provides

@Module
object CheckoutFeatureModule {

  @Provides
  fun provideCreditCardValidator(): CreditCardValidator = CreditCardValidator()
}
