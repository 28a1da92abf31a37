/*
 * Registers OrderRefundViewModel with Dagger under one class key in two maps. BindsModule binds
 * the view model as a ViewModel entry, and KeyModule contributes a constant true entry to a
 * Boolean map.
 */
package com.zenlelor.profile.orders.refund;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OrderRefundViewModel_HiltModules {
  private OrderRefundViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OrderRefundViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OrderRefundViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OrderRefundViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
