/*
 * Exposes the constant true from KeyModule.provide as a factory that every caller shares.
 */
package com.zenlelor.home.viewModel.gender;

import dagger.internal.Factory;

public final class GenderSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result into Boolean, because Factory must return an object.
    return provide();
  }

  public static GenderSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GenderSelectionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder only on the first create call, so the single stateless
   * instance is built lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final GenderSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GenderSelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
