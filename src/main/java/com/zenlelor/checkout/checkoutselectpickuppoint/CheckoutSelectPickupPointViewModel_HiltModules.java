/*
 * Registers CheckoutSelectPickupPointViewModel in two maps keyed by its class. KeyModule adds a
 * true flag and BindsModule adds the view model as a ViewModel, so both keys must name the same
 * class.
 */
package com.zenlelor.checkout.checkoutselectpickuppoint;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CheckoutSelectPickupPointViewModel_HiltModules {
  private CheckoutSelectPickupPointViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CheckoutSelectPickupPointViewModel.class)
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
     * Needs no body; the concrete view model is exposed as ViewModel under the matching key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CheckoutSelectPickupPointViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CheckoutSelectPickupPointViewModel vm);
  }
}
