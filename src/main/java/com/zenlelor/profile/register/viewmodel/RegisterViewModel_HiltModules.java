/*
 * Registers RegisterViewModel in two multibinding maps, both keyed lazily by its class. KeyModule
 * contributes a true flag marking the class as present, and BindsModule maps the same key to the
 * concrete instance typed as a ViewModel.
 */
package com.zenlelor.profile.register.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RegisterViewModel_HiltModules {
  private RegisterViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RegisterViewModel.class)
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
    @LazyClassKey(RegisterViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RegisterViewModel vm);
  }
}
