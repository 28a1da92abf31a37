/*
 * Registers ShoppingCartViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule maps the class to the instance, typed as ViewModel. KeyModule maps the same class to
 * true in a second map, and its constant value matters less than the key.
 */
package com.zenlelor.checkout.shoppingCart.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ShoppingCartViewModel_HiltModules {
  private ShoppingCartViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ShoppingCartViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ShoppingCartViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ShoppingCartViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
