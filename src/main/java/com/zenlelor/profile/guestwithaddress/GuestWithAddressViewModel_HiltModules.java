/*
 * Registers GuestWithAddressViewModel in two maps keyed by its class. BindsModule maps the class
 * to the view model as a ViewModel. KeyModule maps the same class to true, marking it as available
 * from the graph.
 */
package com.zenlelor.profile.guestwithaddress;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GuestWithAddressViewModel_HiltModules {
  private GuestWithAddressViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GuestWithAddressViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GuestWithAddressViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GuestWithAddressViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true. Only the presence of the class key in the map carries meaning.
      return true;
    }
  }
}
