/*
 * Registers SearchStoreViewModel with Hilt by pairing two map contributions under the same class
 * key. BindsModule supplies the view model itself as a ViewModel, and KeyModule supplies a
 * constant true.
 */
package com.zenlelor.customerservices.stores.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A generated module to expose bindings for the {@link SearchStoreViewModel}.
 */
public final class SearchStoreViewModel_HiltModules {
  /**
   * Private constructors leave only the nested modules for Dagger to use.
   */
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
      return true;
    }
  }
}
