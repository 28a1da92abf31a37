/*
 * Exposes KeyModule.provide(), boxed to Boolean, through a single stateless factory instance. That
 * instance is created lazily when create() is first called.
 */
package com.zenlelor.profile.guestorder;

import dagger.internal.Factory;

public final class GuestOrderSendSmsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GuestOrderSendSmsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GuestOrderSendSmsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created once, thread-safely, when the JVM first initializes the holder class on the first
     * create() call.
     */
    private static final GuestOrderSendSmsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GuestOrderSendSmsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
