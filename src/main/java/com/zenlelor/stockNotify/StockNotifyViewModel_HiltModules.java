/*
 * Registers StockNotifyViewModel in two Hilt map multibindings keyed by its class: a true marker
 * from KeyModule, and the view model bound as ViewModel from BindsModule.
 */
package com.zenlelor.stockNotify;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StockNotifyViewModel_HiltModules {
  private StockNotifyViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StockNotifyViewModel.class)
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
     * Binds adds no code of its own; Dagger points the ViewModel entry straight at however
     * StockNotifyViewModel is provided.
     */
    @Binds
    @IntoMap
    @LazyClassKey(StockNotifyViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StockNotifyViewModel vm);
  }
}
