/*
 * Wraps KeyModule.provide() as a Factory<Boolean>. Every get() returns Boolean true, and create()
 * always returns the same lazily built instance.
 */
package com.zenlelor.profile.giftClub.viewmodel.main;

import dagger.internal.Factory;

public final class GiftClubMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GiftClubMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // No providers are needed here because the value is constant.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GiftClubMainViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final GiftClubMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GiftClubMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
