/*
 * Registers AddressFormViewModel in two maps keyed by its class. BindsModule adds it to the
 * ViewModel bindings, and KeyModule adds a true entry under the same key.
 */
package com.zenlelor.profile.addressform.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddressFormViewModel_HiltModules {
  /**
   * Private, so this holder of the two modules is never instantiated.
   */
  private AddressFormViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddressFormViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AddressFormViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddressFormViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
