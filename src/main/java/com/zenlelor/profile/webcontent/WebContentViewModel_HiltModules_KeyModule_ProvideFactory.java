/*
 * Exposes the key module's constant true flag as a Factory<Boolean>. create() returns one shared
 * instance from a nested holder, and get() and provide() both delegate to KeyModule.provide().
 */
package com.zenlelor.profile.webcontent;

import dagger.internal.Factory;

public final class WebContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WebContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WebContentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized once, on the first call to create(), so every call returns the
   * same factory object.
   */
  private static final class InstanceHolder {
    private static final WebContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebContentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
