/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean, using one shared, stateless instance
 * that is created lazily.
 */
package com.zenlelor.profile.orders.guestdetail;

import dagger.internal.Factory;

public final class GuestOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GuestOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded only on first access, so the single instance is created once and
    // without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates directly, so the value is always true.
   */
  public static boolean provide() {
    return GuestOrderDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final GuestOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GuestOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
