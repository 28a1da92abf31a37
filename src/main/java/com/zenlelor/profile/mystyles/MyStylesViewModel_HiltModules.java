/*
 * Registers MyStylesViewModel with Hilt through two Dagger map entries under a LazyClassKey for
 * the class. BindsModule maps it to the injected instance as a ViewModel, and KeyModule maps it to
 * true as a marker.
 */
package com.zenlelor.profile.mystyles;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyStylesViewModel_HiltModules {
  private MyStylesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MyStylesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MyStylesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MyStylesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
