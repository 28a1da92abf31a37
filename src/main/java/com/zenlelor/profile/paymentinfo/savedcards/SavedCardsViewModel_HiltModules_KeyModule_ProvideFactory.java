/*
 * Exposes SavedCardsViewModel's KeyModule entry as a Factory of Boolean: get and provide both
 * forward to KeyModule.provide and so always return true.
 */
package com.zenlelor.profile.paymentinfo.savedcards;

import dagger.internal.Factory;

public final class SavedCardsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SavedCardsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SavedCardsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder first loads on the first create call, and then shared by all
     * callers.
     */
    private static final SavedCardsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SavedCardsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
