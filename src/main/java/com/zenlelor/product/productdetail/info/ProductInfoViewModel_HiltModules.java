/*
 * Registers ProductInfoViewModel in two Dagger maps keyed by its class: KeyModule contributes a
 * constant true entry and BindsModule exposes the concrete view model under the ViewModel type.
 */
package com.zenlelor.product.productdetail.info;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProductInfoViewModel_HiltModules {
  private ProductInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProductInfoViewModel.class)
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
    @LazyClassKey(ProductInfoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProductInfoViewModel vm);
  }
}
