/*
 * Wraps the KeyModule marker as a Dagger Factory of Boolean whose get() always returns true. The
 * factory holds no state, so create() hands out one shared instance that the holder class builds
 * on first use.
 */
package com.zenlelor.profile.mystyles;

import dagger.internal.Factory;

public final class MyStylesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyStylesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyStylesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MyStylesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyStylesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
