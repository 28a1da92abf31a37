/*
 * Exposes KeyModule's flag for AccountSettingsViewModel as a stateless Factory<Boolean> shared
 * through one instance.
 */
package com.zenlelor.profile.profilemenu;

import dagger.internal.Factory;

public final class AccountSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AccountSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same instance, built when InstanceHolder is first initialised by this
    // read.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountSettingsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AccountSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
