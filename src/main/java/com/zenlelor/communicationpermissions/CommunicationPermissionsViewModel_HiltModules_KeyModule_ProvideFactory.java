/*
 * Wraps KeyModule.provide for CommunicationPermissionsViewModel as a Factory of Boolean, so get
 * always returns a boxed true.
 */
package com.zenlelor.communicationpermissions;

import dagger.internal.Factory;

public final class CommunicationPermissionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CommunicationPermissionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CommunicationPermissionsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Holder idiom: this instance is created when create first touches InstanceHolder, once per
     * class loader, and is reused afterwards.
     */
    private static final CommunicationPermissionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CommunicationPermissionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
