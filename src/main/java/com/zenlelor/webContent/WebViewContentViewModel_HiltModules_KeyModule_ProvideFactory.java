/*
 * Exposes KeyModule.provide as a Factory<Boolean>, so every call to get() yields true.
 */
package com.zenlelor.webContent;

import dagger.internal.Factory;

public final class WebViewContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WebViewContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WebViewContentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers creating the single shared factory until create() is first called, and
   * JVM class initialization guarantees that this creation happens only once.
   */
  private static final class InstanceHolder {
    private static final WebViewContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebViewContentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
