/*
 * Registers ChangePasswordViewModel in Hilt's view model multibinding maps. KeyModule adds a true
 * marker and BindsModule adds the instance binding as a ViewModel. Both entries use the same lazy
 * class key, so the two maps must keep matching keys.
 */
package com.zenlelor.profile.changepassword;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChangePasswordViewModel_HiltModules {
  private ChangePasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChangePasswordViewModel.class)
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
    @LazyClassKey(ChangePasswordViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChangePasswordViewModel vm);
  }
}
