/*
 * Provides KeyModule's constant true through a Dagger Factory<Boolean>; the factory keeps no
 * state, so create() hands out one shared instance.
 */
package com.zenlelor.customerservices.stores.viewmodel;

import dagger.internal.Factory;

/**
 * A {@link Factory} for generating dependencies provided by
 * {@link SearchStoreViewModel_HiltModules.KeyModule#provide()}.
 */
public final class SearchStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchStoreViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Built lazily on the first create() call, and class initialization ensures only one INSTANCE
   * exists across threads.
   */
  private static final class InstanceHolder {
    private static final SearchStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
