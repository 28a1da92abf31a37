/*
 * Supplies the KeyModule flag for PersonalInformationViewModel as a Factory, sharing one instance
 * because the factory holds no state.
 */
package com.zenlelor.profile.personalinformation;

import dagger.internal.Factory;

public final class PersonalInformationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive flag into a Boolean to satisfy Factory<Boolean>.
    return provide();
  }

  public static PersonalInformationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PersonalInformationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The single instance is built only when create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final PersonalInformationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PersonalInformationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
