/*
 * Registers ProfileViewModel under its class in two maps: BindsModule puts the view model into the
 * ViewModel map and KeyModule puts a flag under the same key.
 */
package com.zenlelor.profile.profile.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        ProfileViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        ProfileViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true; the entry's key, not its value, carries the meaning.
      return true;
    }
  }
}
