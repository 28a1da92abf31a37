/*
 * Registers CommunicationPermissionsViewModel in two maps keyed by its class. BindsModule adds the
 * instance as a ViewModel value, and KeyModule adds the constant true under the same key.
 */
package com.zenlelor.communicationpermissions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CommunicationPermissionsViewModel_HiltModules {
  private CommunicationPermissionsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This method is abstract with no body. The argument itself becomes the map value, typed as
     * ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CommunicationPermissionsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CommunicationPermissionsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CommunicationPermissionsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
