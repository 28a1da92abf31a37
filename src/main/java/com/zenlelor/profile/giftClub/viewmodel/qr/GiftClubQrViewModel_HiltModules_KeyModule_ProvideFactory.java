/*
 * Serves KeyModule.provide() to Dagger as a Factory<Boolean>. get() boxes the constant true, and
 * create() returns the single instance in InstanceHolder, which is built on first access.
 */
package com.zenlelor.profile.giftClub.viewmodel.qr;

import dagger.internal.Factory;

public final class GiftClubQrViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GiftClubQrViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GiftClubQrViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final GiftClubQrViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GiftClubQrViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
