/*
 * Supplies KeyModule's constant true as a Dagger Factory. get() and provide() both delegate to
 * KeyModule.provide(), and create() always returns one shared instance.
 */
package com.zenlelor.product.aideha;

import dagger.internal.Factory;

public final class DfChatWebviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DfChatWebviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DfChatWebviewViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM builds INSTANCE once, on first use of this holder, without explicit locking.
   */
  private static final class InstanceHolder {
    private static final DfChatWebviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DfChatWebviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
