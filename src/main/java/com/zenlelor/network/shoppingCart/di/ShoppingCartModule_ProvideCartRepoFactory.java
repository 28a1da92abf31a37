/*
 * Supplies an IShoppingCartRepository built by a held ShoppingCartModule from a ShoppingCartApi
 * and a CmsModuleApi. get resolves the cart API first and the CMS API second. It then passes both,
 * with the module, to provideCartRepo, which calls the module's provideCartRepo and throws through
 * checkNotNullFromProvides if that returns null.
 */
package com.zenlelor.network.shoppingCart.di;

import com.zenlelor.network.cms.api.CmsModuleApi;
import com.zenlelor.network.shoppingCart.api.ShoppingCartApi;
import com.zenlelor.network.shoppingCart.repository.IShoppingCartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShoppingCartModule_ProvideCartRepoFactory implements Factory<IShoppingCartRepository> {
  /**
   * The same module object is reused for every repository this factory builds.
   */
  private final ShoppingCartModule module;

  private final Provider<ShoppingCartApi> shoppingCartApiProvider;

  /**
   * Named cmsConfigurationApiProvider but typed as a provider of CmsModuleApi, and the module
   * method receives it as its second argument.
   */
  private final Provider<CmsModuleApi> cmsConfigurationApiProvider;

  public ShoppingCartModule_ProvideCartRepoFactory(ShoppingCartModule module,
      Provider<ShoppingCartApi> shoppingCartApiProvider,
      Provider<CmsModuleApi> cmsConfigurationApiProvider) {
    this.module = module;
    this.shoppingCartApiProvider = shoppingCartApiProvider;
    this.cmsConfigurationApiProvider = cmsConfigurationApiProvider;
  }

  @Override
  public IShoppingCartRepository get() {
    // Both API providers are queried on each call and no repository is kept, so repeated calls
    // build separate repositories.
    return provideCartRepo(module, shoppingCartApiProvider.get(), cmsConfigurationApiProvider.get());
  }

  public static ShoppingCartModule_ProvideCartRepoFactory create(ShoppingCartModule module,
      Provider<ShoppingCartApi> shoppingCartApiProvider,
      Provider<CmsModuleApi> cmsConfigurationApiProvider) {
    return new ShoppingCartModule_ProvideCartRepoFactory(module, shoppingCartApiProvider, cmsConfigurationApiProvider);
  }

  /**
   * Needs no factory object: any caller holding the module and both APIs gets the same
   * null-checked result as get, with the argument order instance, cart API, CMS API matching the
   * module call.
   */
  public static IShoppingCartRepository provideCartRepo(ShoppingCartModule instance,
      ShoppingCartApi shoppingCartApi, CmsModuleApi cmsConfigurationApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideCartRepo(shoppingCartApi, cmsConfigurationApi));
  }
}
