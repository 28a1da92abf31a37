/*
 * Registers SignContainerViewModel in Hilt's view model multibinding maps. KeyModule adds a true
 * marker and BindsModule binds the instance as a ViewModel. Both entries use the same lazy class
 * key, so a lookup by that key finds both.
 */
package com.zenlelor.profile.container;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SignContainerViewModel_HiltModules {
  private SignContainerViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SignContainerViewModel.class)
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
    @LazyClassKey(SignContainerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SignContainerViewModel vm);
  }
}
