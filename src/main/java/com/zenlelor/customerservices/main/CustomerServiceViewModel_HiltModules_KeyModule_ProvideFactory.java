/*
 * Exposes KeyModule.provide()'s constant true as a Dagger Factory<Boolean>; because the factory
 * has no state, create() always hands back the same shared instance.
 */
package com.zenlelor.customerservices.main;

import dagger.internal.Factory;

/**
 * A {@link Factory} for generating dependencies provided by
 * {@link CustomerServiceViewModel_HiltModules.KeyModule#provide()}.
 */
public final class CustomerServiceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CustomerServiceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CustomerServiceViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Created lazily on the first create() call, and class initialization guarantees a single
   * instance across threads.
   */
  private static final class InstanceHolder {
    private static final CustomerServiceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomerServiceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
