/*
 * Adds OrderListViewModel to Hilt's class-keyed view model maps: KeyModule contributes a marker
 * entry, and BindsModule maps the class to the instance.
 */
package com.zenlelor.profile.orders.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OrderListViewModel_HiltModules {
  private OrderListViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true. Only the presence of the key matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(OrderListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Makes the concrete OrderListViewModel available as a ViewModel under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(OrderListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OrderListViewModel vm);
  }
}
