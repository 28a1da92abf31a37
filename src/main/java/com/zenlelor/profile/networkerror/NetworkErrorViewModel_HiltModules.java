/*
 * Registers NetworkErrorViewModel with Hilt through two Dagger map contributions under a
 * LazyClassKey for the class. BindsModule maps it to the injected instance as a ViewModel, and
 * KeyModule maps the same key to true as a marker.
 */
package com.zenlelor.profile.networkerror;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NetworkErrorViewModel_HiltModules {
  private NetworkErrorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NetworkErrorViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NetworkErrorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NetworkErrorViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
