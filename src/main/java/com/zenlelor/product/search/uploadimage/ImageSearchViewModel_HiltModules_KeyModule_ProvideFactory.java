/*
 * Exposes the ImageSearchViewModel key module's constant true through a single stateless factory
 * shared by every caller, and get boxes the result.
 */
package com.zenlelor.product.search.uploadimage;

import dagger.internal.Factory;

public final class ImageSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ImageSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same instance, which the holder class creates once, on first use.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ImageSearchViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ImageSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImageSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
