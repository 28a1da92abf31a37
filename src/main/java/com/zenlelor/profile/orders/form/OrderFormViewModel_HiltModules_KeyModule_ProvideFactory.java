/*
 * Exposes KeyModule.provide() as a Factory<Boolean>. get() returns the boxed constant true, and
 * create() returns one shared instance.
 */
package com.zenlelor.profile.orders.form;

import dagger.internal.Factory;

public final class OrderFormViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrderFormViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrderFormViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building INSTANCE until create() first touches it, and class
   * initialisation allows only one instance to be created.
   */
  private static final class InstanceHolder {
    private static final OrderFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderFormViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
