/*
 * Hands the KeyModule flag for AddressInformationViewModel to Dagger as a Factory of Boolean. It
 * delegates to KeyModule.provide, so get() always returns true.
 */
package com.zenlelor.profile.addressinformation;

import dagger.internal.Factory;

public final class AddressInformationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddressInformationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single instance from InstanceHolder, which is created the first time that holder
    // class is used.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddressInformationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AddressInformationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddressInformationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
