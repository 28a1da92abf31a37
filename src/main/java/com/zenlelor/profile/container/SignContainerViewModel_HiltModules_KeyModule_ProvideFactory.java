/*
 * Exposes the always-true key marker from SignContainerViewModel_HiltModules.KeyModule as a Dagger
 * factory. create hands out a single shared instance, created once when InstanceHolder is first
 * touched, and get boxes the result into a Boolean.
 */
package com.zenlelor.profile.container;

import dagger.internal.Factory;

public final class SignContainerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SignContainerViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SignContainerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SignContainerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignContainerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
