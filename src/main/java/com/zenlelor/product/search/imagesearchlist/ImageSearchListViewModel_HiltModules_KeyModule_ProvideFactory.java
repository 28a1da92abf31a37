/*
 * Supplies the boolean entry from the key module for ImageSearchListViewModel through one shared,
 * stateless factory, whose get boxes the module's result.
 */
package com.zenlelor.product.search.imagesearchlist;

import dagger.internal.Factory;

public final class ImageSearchListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ImageSearchListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised on first use, so the single instance is created lazily and
    // class loading makes that creation happen once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ImageSearchListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ImageSearchListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImageSearchListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
