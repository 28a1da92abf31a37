/*
 * Registers BuyCombineViewModel in Hilt's view model maps. KeyModule contributes a true entry
 * under the class key, and BindsModule maps that same key to the injected instance viewed as
 * ViewModel, so both keys must name one class.
 */
package com.zenlelor.product.buyCombine;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BuyCombineViewModel_HiltModules {
  private BuyCombineViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BuyCombineViewModel.class)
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
    @LazyClassKey(BuyCombineViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BuyCombineViewModel vm);
  }
}
