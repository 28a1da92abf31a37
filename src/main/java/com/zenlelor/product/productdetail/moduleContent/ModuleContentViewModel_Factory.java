/*
 * Creates ModuleContentViewModel instances for Dagger, taking a DeeplinkHelper from its provider
 * on every get() and passing it to the constructor.
 */
package com.zenlelor.product.productdetail.moduleContent;

import com.zenlelor.router.DeeplinkHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModuleContentViewModel_Factory implements Factory<ModuleContentViewModel> {
  private final Provider<DeeplinkHelper> deeplinkHelperProvider;

  public ModuleContentViewModel_Factory(Provider<DeeplinkHelper> deeplinkHelperProvider) {
    this.deeplinkHelperProvider = deeplinkHelperProvider;
  }

  /**
   * A new view model is made on each call. The provider's scope decides whether the DeeplinkHelper
   * is shared across those view models.
   */
  @Override
  public ModuleContentViewModel get() {
    return newInstance(deeplinkHelperProvider.get());
  }

  public static ModuleContentViewModel_Factory create(
      Provider<DeeplinkHelper> deeplinkHelperProvider) {
    return new ModuleContentViewModel_Factory(deeplinkHelperProvider);
  }

  public static ModuleContentViewModel newInstance(DeeplinkHelper deeplinkHelper) {
    return new ModuleContentViewModel(deeplinkHelper);
  }
}
