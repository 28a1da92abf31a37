/*
 * Adds OrderCancelViewModel to two map multibindings under a lazy class key. BindsModule maps the
 * key to the ViewModel as a ViewModel, and KeyModule maps the same key to a constant true.
 */
package com.zenlelor.profile.orders.cancel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OrderCancelViewModel_HiltModules {
  private OrderCancelViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OrderCancelViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OrderCancelViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OrderCancelViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Returning a fixed true means the map entry acts only as a membership marker.
      return true;
    }
  }
}
