/*
 * Registers CustomSplashViewModel in two Dagger map multibindings keyed lazily by its class.
 * KeyModule contributes a constant true marker under that key, and BindsModule maps the same key
 * to the view model exposed as a ViewModel.
 */
package com.zenlelor.onboarding.splash;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CustomSplashViewModel_HiltModules {
  private CustomSplashViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CustomSplashViewModel.class)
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
    @LazyClassKey(CustomSplashViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CustomSplashViewModel vm);
  }
}
