/*
 * Registers CheckoutDeliveryViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule maps the class to the instance, typed as ViewModel. KeyModule maps the same class to
 * true in a second map, and its constant value matters less than the key.
 */
package com.zenlelor.checkout.precheckout;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CheckoutDeliveryViewModel_HiltModules {
  private CheckoutDeliveryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CheckoutDeliveryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CheckoutDeliveryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CheckoutDeliveryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
