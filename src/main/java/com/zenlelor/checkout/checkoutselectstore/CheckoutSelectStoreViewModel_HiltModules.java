/*
 * Registers CheckoutSelectStoreViewModel in the view model map, keyed lazily by its class.
 * BindsModule maps that key to the concrete instance typed as ViewModel. KeyModule puts a constant
 * true under the same key, marking the class as present without building it.
 */
package com.zenlelor.checkout.checkoutselectstore;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CheckoutSelectStoreViewModel_HiltModules {
  private CheckoutSelectStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CheckoutSelectStoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CheckoutSelectStoreViewModel hiltViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CheckoutSelectStoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
