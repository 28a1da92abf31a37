/*
 * Puts AppToAppWaitingViewModel into two Dagger map multibindings, both keyed lazily by its class.
 * BindsModule maps the key to the view model upcast to ViewModel. KeyModule maps the same key to
 * true.
 */
package com.zenlelor.checkout.appToApp;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AppToAppWaitingViewModel_HiltModules {
  private AppToAppWaitingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * As an abstract Binds method it only aliases the existing AppToAppWaitingViewModel binding
     * into the map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AppToAppWaitingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AppToAppWaitingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AppToAppWaitingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true; only the class key is meaningful here.
      return true;
    }
  }
}
