/*
 * Registers ProductCareViewModelV2 under a LazyClassKey of its class in both the ViewModel
 * multibinding map and a boolean map.
 */
package com.zenlelor.product.productdetail.productcare;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProductCareViewModelV2_HiltModules {
  private ProductCareViewModelV2_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binding the concrete type as ViewModel lets a class-keyed map lookup produce this view
     * model.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ProductCareViewModelV2.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProductCareViewModelV2 vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; this method contributes the existence of the map entry, not a meaningful value.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ProductCareViewModelV2.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
