/*
 * Registers ProductDetailViewModel in two Dagger maps keyed by its class: KeyModule adds a
 * constant true entry for the class, and BindsModule maps the same key to the concrete instance
 * exposed as a ViewModel.
 */
package com.zenlelor.product.productdetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProductDetailViewModel_HiltModules {
  private ProductDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProductDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value never varies; only the key entry differs between view models.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProductDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProductDetailViewModel vm);
  }
}
