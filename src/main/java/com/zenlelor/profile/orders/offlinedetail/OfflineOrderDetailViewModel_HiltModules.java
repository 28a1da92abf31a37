/*
 * Registers OfflineOrderDetailViewModel in two Dagger maps under the same class key. BindsModule
 * puts the view model itself into a ViewModel map, and KeyModule puts a constant true into a
 * Boolean map, so a lookup by that key finds an entry in each.
 */
package com.zenlelor.profile.orders.offlinedetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OfflineOrderDetailViewModel_HiltModules {
  private OfflineOrderDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding: Dagger supplies the injected view model itself as the ViewModel value, so
     * the method needs no body and is not called directly.
     */
    @Binds
    @IntoMap
    @LazyClassKey(OfflineOrderDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OfflineOrderDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OfflineOrderDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
