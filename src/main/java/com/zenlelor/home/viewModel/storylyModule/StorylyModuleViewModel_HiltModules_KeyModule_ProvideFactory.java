/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, shared as one instance created lazily
 * in InstanceHolder. get and the static provide both delegate to KeyModule.provide, so they always
 * yield true.
 */
package com.zenlelor.home.viewModel.storylyModule;

import dagger.internal.Factory;

public final class StorylyModuleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static StorylyModuleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return com.zenlelor.home.viewModel.storylyModule.StorylyModuleViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized only on the first create call, and JVM class initialization
     * makes that single construction thread-safe.
     */
    private static final StorylyModuleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StorylyModuleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
