/*
 * Registers AddressInformationViewModel in two maps keyed by its class. BindsModule adds it as a
 * ViewModel binding, and KeyModule adds a true entry under the same AddressInformationViewModel
 * key.
 */
package com.zenlelor.profile.addressinformation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddressInformationViewModel_HiltModules {
  private AddressInformationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddressInformationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AddressInformationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddressInformationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
