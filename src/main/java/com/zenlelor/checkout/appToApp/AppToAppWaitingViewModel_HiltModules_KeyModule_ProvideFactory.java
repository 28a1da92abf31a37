/*
 * Serves the AppToAppWaitingViewModel KeyModule flag through the Dagger Factory interface. get
 * boxes what provide returns, provide forwards to KeyModule.provide, and create hands back the
 * same shared instance every time.
 */
package com.zenlelor.checkout.appToApp;

import dagger.internal.Factory;

public final class AppToAppWaitingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppToAppWaitingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppToAppWaitingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder makes INSTANCE come into being on first access to create, once, through JVM
   * class initialization.
   */
  private static final class InstanceHolder {
    private static final AppToAppWaitingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppToAppWaitingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
