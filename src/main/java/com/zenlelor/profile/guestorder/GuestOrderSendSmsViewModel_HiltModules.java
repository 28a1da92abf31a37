/*
 * Registers GuestOrderSendSmsViewModel in two maps keyed by its class. BindsModule maps the class
 * to the view model as a ViewModel. KeyModule maps the same class to true, marking it as available
 * from the graph.
 */
package com.zenlelor.profile.guestorder;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GuestOrderSendSmsViewModel_HiltModules {
  private GuestOrderSendSmsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GuestOrderSendSmsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GuestOrderSendSmsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GuestOrderSendSmsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true. The map entry's key is what matters, not this value.
      return true;
    }
  }
}
