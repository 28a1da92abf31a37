/*
 * Registers ProductReturnChangeViewModel under a @LazyClassKey in two Hilt maps. BindsModule maps
 * the class to its ViewModel binding, and KeyModule maps the same key to a boolean flag.
 */
package com.zenlelor.product.productdetail.productreturnchange;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProductReturnChangeViewModel_HiltModules {
  private ProductReturnChangeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProductReturnChangeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProductReturnChangeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProductReturnChangeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is constant, so it is always true under this key.
      return true;
    }
  }
}
