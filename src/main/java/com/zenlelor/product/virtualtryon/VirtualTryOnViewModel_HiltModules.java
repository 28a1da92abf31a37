/*
 * Registers VirtualTryOnViewModel in two maps keyed by its class. BindsModule adds it to the map
 * of ViewModel bindings, and KeyModule adds a true entry under the same class key.
 */
package com.zenlelor.product.virtualtryon;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VirtualTryOnViewModel_HiltModules {
  private VirtualTryOnViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(VirtualTryOnViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(VirtualTryOnViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VirtualTryOnViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
