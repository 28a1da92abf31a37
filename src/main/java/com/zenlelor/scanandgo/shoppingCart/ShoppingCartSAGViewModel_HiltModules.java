/*
 * Registers ShoppingCartSAGViewModel in two Hilt map multibindings, both keyed by its class.
 * KeyModule adds a marker entry of true, and BindsModule adds the view model itself under the
 * ViewModel type.
 */
package com.zenlelor.scanandgo.shoppingCart;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ShoppingCartSAGViewModel_HiltModules {
  private ShoppingCartSAGViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; the value only marks that the class has an entry in the map.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ShoppingCartSAGViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ShoppingCartSAGViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ShoppingCartSAGViewModel vm);
  }
}
