/*
 * Registers AccountSettingsViewModel in two class-keyed maps, the view model itself through
 * BindsModule and a flag through KeyModule, with both keys naming the same class.
 */
package com.zenlelor.profile.profilemenu;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AccountSettingsViewModel_HiltModules {
  private AccountSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map value comes from delegating to the existing binding for AccountSettingsViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(
        AccountSettingsViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(AccountSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        AccountSettingsViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
