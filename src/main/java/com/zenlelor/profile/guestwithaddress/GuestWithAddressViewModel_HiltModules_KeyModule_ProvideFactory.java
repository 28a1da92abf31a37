/*
 * Supplies the boxed true value from KeyModule.provide() through one shared, stateless factory
 * instance. That instance is created lazily on the first create() call.
 */
package com.zenlelor.profile.guestwithaddress;

import dagger.internal.Factory;

public final class GuestWithAddressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GuestWithAddressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GuestWithAddressViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Initialized once, thread-safely, by the JVM when the holder class is first touched through
     * create().
     */
    private static final GuestWithAddressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GuestWithAddressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
