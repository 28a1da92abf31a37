/*
 * Registers WebContentViewModel with the injector through two map contributions keyed by its
 * class. One binds the instance into the ViewModel map, and the other adds a constant true flag to
 * a Boolean map.
 */
package com.zenlelor.profile.webcontent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WebContentViewModel_HiltModules {
  private WebContentViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WebContentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WebContentViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WebContentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
