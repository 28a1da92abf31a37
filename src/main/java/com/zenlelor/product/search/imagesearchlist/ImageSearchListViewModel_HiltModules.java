/*
 * Registers ImageSearchListViewModel in two maps keyed by its class. One maps the key to the
 * concrete view model bound as a ViewModel, and the other maps the same key to true.
 */
package com.zenlelor.product.search.imagesearchlist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ImageSearchListViewModel_HiltModules {
  private ImageSearchListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ImageSearchListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ImageSearchListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ImageSearchListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
