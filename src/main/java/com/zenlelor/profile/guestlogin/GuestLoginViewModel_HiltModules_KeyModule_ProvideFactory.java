/*
 * Supplies the boxed true value from KeyModule.provide() through one shared, stateless factory
 * instance. That instance is created lazily on the first create() call.
 */
package com.zenlelor.profile.guestlogin;

import dagger.internal.Factory;

public final class GuestLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GuestLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GuestLoginViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM initializes this class, and with it INSTANCE, once and thread-safely on
   * first access.
   */
  private static final class InstanceHolder {
    private static final GuestLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GuestLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
