/*
 * Dagger factory for KeyModule's Boolean marker. get() and provide() forward to
 * KeyModule.provide(), which always returns true. create() returns one shared instance, built on
 * first use through a holder class.
 */
package com.zenlelor.onboarding.splash;

import dagger.internal.Factory;

public final class CustomSplashViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CustomSplashViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CustomSplashViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CustomSplashViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomSplashViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
