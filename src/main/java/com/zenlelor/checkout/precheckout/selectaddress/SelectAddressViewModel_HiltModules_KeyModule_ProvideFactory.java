/*
 * Supplies the constant true from SelectAddressViewModel_HiltModules.KeyModule as a Dagger
 * Factory. create() always returns one shared instance, and get() boxes the value into a Boolean
 * on each call.
 */
package com.zenlelor.checkout.precheckout.selectaddress;

import dagger.internal.Factory;

public final class SelectAddressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SelectAddressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SelectAddressViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises the holder on its first access, so INSTANCE is created lazily and only
   * once.
   */
  private static final class InstanceHolder {
    private static final SelectAddressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectAddressViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
