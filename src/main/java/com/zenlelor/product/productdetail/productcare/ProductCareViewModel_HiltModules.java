/*
 * Adds ProductCareViewModel to Dagger's ViewModel map and to a boolean map, both under the same
 * LazyClassKey of its class.
 */
package com.zenlelor.product.productdetail.productcare;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProductCareViewModel_HiltModules {
  private ProductCareViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binding the concrete type as ViewModel lets a map lookup by class return this view model.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ProductCareViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProductCareViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant true marks that the key is present; its value carries no other meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ProductCareViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
