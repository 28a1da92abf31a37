/*
 * Registers GuestLoginViewModel in two maps keyed by its class. BindsModule maps the class to the
 * view model, exposed as a ViewModel. KeyModule maps the same class to true, which marks the view
 * model as one the graph can supply.
 */
package com.zenlelor.profile.guestlogin;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GuestLoginViewModel_HiltModules {
  private GuestLoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GuestLoginViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GuestLoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GuestLoginViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true. Only the presence of the class key in the map carries meaning.
      return true;
    }
  }
}
