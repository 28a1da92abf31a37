/*
 * Wraps KeyModule's constant true flag in a Factory that is shared as a single instance.
 */
package com.zenlelor.checkout.checkoutpreview;

import dagger.internal.Factory;

public final class CheckoutPreviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CheckoutPreviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Always yields true, delegating to KeyModule.provide; get returns it boxed.
   */
  public static boolean provide() {
    return CheckoutPreviewViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazily holds the one instance; class initialization runs once, so create always returns the
   * same object.
   */
  private static final class InstanceHolder {
    private static final CheckoutPreviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CheckoutPreviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
