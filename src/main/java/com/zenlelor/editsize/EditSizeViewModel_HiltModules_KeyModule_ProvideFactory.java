/*
 * Supplies the constant true for the EditSizeViewModel key entry by delegating to
 * KeyModule.provide, through one shared factory instance.
 */
package com.zenlelor.editsize;

import dagger.internal.Factory;

public final class EditSizeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EditSizeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EditSizeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this holder class once, on its first access from create, so every caller
     * gets the same instance.
     */
    private static final EditSizeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditSizeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
