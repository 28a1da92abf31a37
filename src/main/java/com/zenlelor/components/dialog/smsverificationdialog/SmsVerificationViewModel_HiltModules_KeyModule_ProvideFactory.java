/*
 * Supplies the true flag from KeyModule.provide() as a Dagger Factory, with one stateless instance
 * shared by all callers; get() boxes the primitive result.
 */
package com.zenlelor.components.dialog.smsverificationdialog;

import dagger.internal.Factory;

/**
 * A {@link Factory} for generating dependencies provided by
 * {@link SmsVerificationViewModel_HiltModules.KeyModule#provide()}.
 */
public final class SmsVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SmsVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SmsVerificationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created when create() first touches this class, and JVM class
   * initialization makes that thread-safe without locks.
   */
  private static final class InstanceHolder {
    private static final SmsVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SmsVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
