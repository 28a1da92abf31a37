/*
 * Registers OrderNearbyStoresViewModel with Hilt's view model maps: KeyModule marks the class as
 * present, and BindsModule supplies the instance under the same class key.
 */
package com.zenlelor.profile.orders.nearbystores;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OrderNearbyStoresViewModel_HiltModules {
  private OrderNearbyStoresViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value is only a marker, since lookups rely on the key being present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(OrderNearbyStoresViewModel.class)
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
     * Exposes the concrete view model as a ViewModel, keyed by OrderNearbyStoresViewModel.class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(OrderNearbyStoresViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OrderNearbyStoresViewModel vm);
  }
}
