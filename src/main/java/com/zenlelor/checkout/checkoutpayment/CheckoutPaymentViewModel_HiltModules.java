/*
 * Registers CheckoutPaymentViewModel in two maps keyed by its class. KeyModule adds a true flag,
 * and BindsModule adds the view model itself as a ViewModel under that same key.
 */
package com.zenlelor.checkout.checkoutpayment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CheckoutPaymentViewModel_HiltModules {
  private CheckoutPaymentViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CheckoutPaymentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Needs no body, because the view model's own injectable type is exposed as ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CheckoutPaymentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CheckoutPaymentViewModel vm);
  }
}
