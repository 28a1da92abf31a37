/*
 * Exposes the KeyModule flag for AddressFormViewModel as a Factory of Boolean. get() and provide()
 * both delegate to KeyModule.provide, which always returns true.
 */
package com.zenlelor.profile.addressform.viewmodel;

import dagger.internal.Factory;

public final class AddressFormViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddressFormViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddressFormViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created once, when create() first touches InstanceHolder. The factory has no fields, so one
     * shared object serves every caller.
     */
    private static final AddressFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddressFormViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
