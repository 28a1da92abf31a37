/*
 * Registers ShoppingCartAndFavoriteTabViewModel in two Dagger map multibindings that share a lazy
 * class key. BindsModule maps the key to the view model exposed as ViewModel, and KeyModule maps
 * the same key to true. Both modules must use the same class key so that the entries line up.
 */
package com.zenlelor.checkout.basketAndFavorite;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ShoppingCartAndFavoriteTabViewModel_HiltModules {
  private ShoppingCartAndFavoriteTabViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No factory logic lives here; Dagger reuses the ShoppingCartAndFavoriteTabViewModel binding
     * for this map entry.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ShoppingCartAndFavoriteTabViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ShoppingCartAndFavoriteTabViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ShoppingCartAndFavoriteTabViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Constant true, so the entry's only content is its class key.
      return true;
    }
  }
}
