/*
 * Exposes the NetworkErrorViewModel KeyModule marker as a stateless Dagger Factory of Boolean that
 * always yields true. create() returns one shared instance, which the holder class builds lazily
 * on first access.
 */
package com.zenlelor.profile.networkerror;

import dagger.internal.Factory;

public final class NetworkErrorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NetworkErrorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NetworkErrorViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final NetworkErrorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NetworkErrorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
