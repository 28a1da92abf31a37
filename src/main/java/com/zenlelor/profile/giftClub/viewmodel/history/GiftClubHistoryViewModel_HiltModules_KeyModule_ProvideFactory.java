/*
 * Adapts KeyModule.provide() to Dagger's Factory<Boolean>, so every get() boxes the constant true,
 * and create() returns one shared instance.
 */
package com.zenlelor.profile.giftClub.viewmodel.history;

import dagger.internal.Factory;

public final class GiftClubHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GiftClubHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GiftClubHistoryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * This instance is built only when create() first loads the holder class. Class initialization
     * runs once, even under concurrent calls.
     */
    private static final GiftClubHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GiftClubHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
