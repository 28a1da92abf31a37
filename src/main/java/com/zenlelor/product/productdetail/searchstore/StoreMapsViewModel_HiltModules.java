/*
 * Registers StoreMapsViewModel under a @LazyClassKey in two Hilt maps. BindsModule maps the class
 * to its ViewModel binding, and KeyModule maps the same key to a boolean flag.
 */
package com.zenlelor.product.productdetail.searchstore;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StoreMapsViewModel_HiltModules {
  private StoreMapsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(StoreMapsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(StoreMapsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StoreMapsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The result is constant, so this key always maps to true.
      return true;
    }
  }
}
