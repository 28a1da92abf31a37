/*
 * Wraps KeyModule.provide() in a stateless Dagger Factory<Boolean>, so get() always returns true
 * and create() always returns one shared instance.
 */
package com.zenlelor.customerservices.stores.viewmodel;

import dagger.internal.Factory;

/**
 * A {@link Factory} for generating dependencies provided by
 * {@link SearchStoreMapsViewModel_HiltModules.KeyModule#provide()}.
 */
public final class SearchStoreMapsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchStoreMapsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchStoreMapsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialization-on-demand holder: INSTANCE is built the first time create() reads it, and JVM
   * class loading makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final SearchStoreMapsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchStoreMapsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
