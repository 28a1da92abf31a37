/*
 * Makes SearchStoreMapsViewModel visible to Hilt. BindsModule binds the concrete class into the
 * ViewModel map under its class key, and KeyModule contributes a true entry under that same key,
 * so both keys must name the same class for lookups to line up.
 */
package com.zenlelor.customerservices.stores.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A generated module to expose bindings for the {@link SearchStoreMapsViewModel}.
 */
public final class SearchStoreMapsViewModel_HiltModules {
  private SearchStoreMapsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SearchStoreMapsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SearchStoreMapsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SearchStoreMapsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
