/*
 * Adds ComingSoonListViewModel to Hilt's view model lookup. BindsModule puts the class into a map
 * of ViewModel instances, and KeyModule records the same class key with the value true.
 */
package com.zenlelor.product.comingSoonList;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ComingSoonListViewModel_HiltModules {
  private ComingSoonListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The method is abstract because Dagger implements the binding, returning the injected
     * ComingSoonListViewModel as a ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ComingSoonListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ComingSoonListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        ComingSoonListViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
