/*
 * Registers ProductAddReviewViewModel under its class key twice. KeyModule puts a true marker into
 * one map, and BindsModule puts the view model itself, typed as ViewModel, into another.
 */
package com.zenlelor.product.productaddreview;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProductAddReviewViewModel_HiltModules {
  private ProductAddReviewViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProductAddReviewViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body: under dagger's Binds, this entry reuses the existing binding for
     * ProductAddReviewViewModel instead of constructing it here.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ProductAddReviewViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProductAddReviewViewModel vm);
  }
}
