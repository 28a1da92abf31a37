/*
 * Registers FavoriteViewModel in the view model map under a lazy class key. BindsModule exposes
 * the concrete view model as a ViewModel. KeyModule adds a constant true under the same key so the
 * class can be looked up without being instantiated.
 */
package com.zenlelor.checkout.favorite;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FavoriteViewModel_HiltModules {
  private FavoriteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FavoriteViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FavoriteViewModel hiltViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FavoriteViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
