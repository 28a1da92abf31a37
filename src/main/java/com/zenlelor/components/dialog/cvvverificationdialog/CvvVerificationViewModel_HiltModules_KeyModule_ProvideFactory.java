/*
 * Adapts KeyModule.provide for CvvVerificationViewModel to the Factory interface; get boxes its
 * true result into a Boolean.
 */
package com.zenlelor.components.dialog.cvvverificationdialog;

import dagger.internal.Factory;

public final class CvvVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CvvVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates instead of repeating the constant, so the value always matches what
   * KeyModule.provide returns.
   */
  public static boolean provide() {
    return CvvVerificationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CvvVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CvvVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
