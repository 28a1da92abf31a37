/*
 * Registers QuickAddToBasketViewModel with the injector through two map contributions keyed by its
 * class. One binds the constructed instance into the ViewModel map, and the other adds a constant
 * true flag to a Boolean map.
 */
package com.zenlelor.quickAddToBasket;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class QuickAddToBasketViewModel_HiltModules {
  private QuickAddToBasketViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(QuickAddToBasketViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(QuickAddToBasketViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(QuickAddToBasketViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
