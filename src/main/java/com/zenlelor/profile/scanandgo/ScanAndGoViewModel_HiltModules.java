/*
 * Registers ScanAndGoViewModel with the injector through two map contributions, both keyed by the
 * ViewModel class. One puts the constructed instance into a ViewModel map, and the other puts a
 * constant true flag into a Boolean map.
 */
package com.zenlelor.profile.scanandgo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScanAndGoViewModel_HiltModules {
  private ScanAndGoViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ScanAndGoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ScanAndGoViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ScanAndGoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
