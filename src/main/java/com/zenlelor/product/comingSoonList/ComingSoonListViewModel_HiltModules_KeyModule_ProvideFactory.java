/*
 * Exposes KeyModule's constant true to Dagger as a Boolean, through a singleton factory that is
 * created lazily.
 */
package com.zenlelor.product.comingSoonList;

import dagger.internal.Factory;

public final class ComingSoonListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ComingSoonListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ComingSoonListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This nested class is loaded on the first call to create, which builds the instance once. The
   * JVM ensures that concurrent callers all see the same object.
   */
  private static final class InstanceHolder {
    private static final ComingSoonListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ComingSoonListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
