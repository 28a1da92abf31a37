/*
 * Wraps KeyModule.provide() as a Factory of Boolean whose get() always yields a boxed true.
 */
package com.zenlelor.product.productdetail.moduleContent;

import dagger.internal.Factory;

public final class ModuleContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ModuleContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ModuleContentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds the single stateless instance returned by create(). Class initialization ensures it is
   * created once, on first use.
   */
  private static final class InstanceHolder {
    private static final ModuleContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ModuleContentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
