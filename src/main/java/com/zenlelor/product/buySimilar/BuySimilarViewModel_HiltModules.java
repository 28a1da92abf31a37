/*
 * Registers BuySimilarViewModel with Hilt's view model maps. One module binds the class into a map
 * of ViewModel instances, and the other marks the same class key as present with the value true.
 */
package com.zenlelor.product.buySimilar;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BuySimilarViewModel_HiltModules {
  private BuySimilarViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The method is abstract because Dagger implements the binding itself, returning the injected
     * BuySimilarViewModel as a ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(BuySimilarViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BuySimilarViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        BuySimilarViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
