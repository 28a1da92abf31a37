/*
 * Registers SearchStoreViewModel under a @LazyClassKey in two Hilt maps. BindsModule maps the
 * class to its ViewModel binding, and KeyModule maps the same key to a boolean flag.
 */
package com.zenlelor.product.productdetail.searchstore;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SearchStoreViewModel_HiltModules {
  private SearchStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SearchStoreViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SearchStoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SearchStoreViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // This is a constant, so the flag under this key is always true.
      return true;
    }
  }
}
