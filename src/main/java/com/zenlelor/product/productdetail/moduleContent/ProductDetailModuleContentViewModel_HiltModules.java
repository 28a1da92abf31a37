/*
 * Binds ProductDetailModuleContentViewModel into the ViewModel multibinding map and adds a true
 * flag under the same LazyClassKey in a boolean map.
 */
package com.zenlelor.product.productdetail.moduleContent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProductDetailModuleContentViewModel_HiltModules {
  private ProductDetailModuleContentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The method has no body: Dagger maps this ViewModel entry to the class's own binding, so a
     * lookup by class returns this view model.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ProductDetailModuleContentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProductDetailModuleContentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProductDetailModuleContentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
