/*
 * Registers OrderWebContentViewModel with Hilt's view-model maps. BindsModule adds it as a
 * ViewModel keyed by its class, and KeyModule adds a matching true entry under the same lazy class
 * key.
 */
package com.zenlelor.profile.orders.webcontent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OrderWebContentViewModel_HiltModules {
  private OrderWebContentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OrderWebContentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OrderWebContentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OrderWebContentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a constant true, so the entry carries meaning only through its key.
      return true;
    }
  }
}
