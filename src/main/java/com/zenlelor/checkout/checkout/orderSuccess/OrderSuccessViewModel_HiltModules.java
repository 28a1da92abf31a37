/*
 * Registers OrderSuccessViewModel in two Dagger map multibindings under its class key. BindsModule
 * contributes the view model itself as a ViewModel, and KeyModule contributes the value true for
 * the same key.
 */
package com.zenlelor.checkout.checkout.orderSuccess;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OrderSuccessViewModel_HiltModules {
  /**
   * Private constructor, because this outer class only holds the two modules.
   */
  private OrderSuccessViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        OrderSuccessViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(OrderSuccessViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        OrderSuccessViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
