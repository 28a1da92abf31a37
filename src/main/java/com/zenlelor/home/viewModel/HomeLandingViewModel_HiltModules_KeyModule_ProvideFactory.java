/*
 * Supplies the constant true for the HomeLandingViewModel key entry by delegating to
 * KeyModule.provide, through one shared factory instance.
 */
package com.zenlelor.home.viewModel;

import dagger.internal.Factory;

public final class HomeLandingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeLandingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeLandingViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this holder class once, when create first touches it, so every caller
     * receives the same instance.
     */
    private static final HomeLandingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeLandingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
