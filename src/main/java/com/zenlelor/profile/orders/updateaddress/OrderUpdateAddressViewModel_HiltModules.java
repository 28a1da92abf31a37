/*
 * Registers OrderUpdateAddressViewModel in two Dagger maps keyed by its class. BindsModule exposes
 * the view model as a ViewModel entry, and KeyModule adds a constant true to a Boolean map under
 * the same key.
 */
package com.zenlelor.profile.orders.updateaddress;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OrderUpdateAddressViewModel_HiltModules {
  private OrderUpdateAddressViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OrderUpdateAddressViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OrderUpdateAddressViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OrderUpdateAddressViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
