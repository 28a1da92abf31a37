/*
 * Provides the fixed true entry that KeyModule adds for GiftClubAccountViewModel. create always
 * returns the single instance held by the nested holder class, which is made on first access. get
 * delegates to KeyModule.provide.
 */
package com.zenlelor.profile.giftClub.viewmodel.giftClubAccount;

import dagger.internal.Factory;

public final class GiftClubAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GiftClubAccountViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GiftClubAccountViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final GiftClubAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GiftClubAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
