/*
 * Registers ProductReviewViewModel under a @LazyClassKey in two Hilt maps. BindsModule maps the
 * class to its ViewModel binding, and KeyModule adds the same key to a map of boolean flags.
 */
package com.zenlelor.product.productdetail.productreview;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProductReviewViewModel_HiltModules {
  private ProductReviewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProductReviewViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProductReviewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProductReviewViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The result is constant, so this key's flag is always true.
      return true;
    }
  }
}
