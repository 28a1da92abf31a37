/*
 * Dagger's factory for CheckoutModule.provideCheckoutRepo, in the form Dagger writes for a module
 * compiled with it: the component calls create with its module instance and providers, and get
 * hands their values to that instance.
 */
package com.zenlelor.network.checkout.di;

import com.zenlelor.network.checkout.api.CheckoutApi;
import com.zenlelor.network.checkout.repository.ICheckoutRepository;
import com.zenlelor.network.cms.api.CmsModuleApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckoutModule_ProvideCheckoutRepoFactory implements Factory<ICheckoutRepository> {
  private final CheckoutModule module;

  private final Provider<CheckoutApi> checkoutApiProvider;

  private final Provider<CmsModuleApi> cmsModuleApiProvider;

  public CheckoutModule_ProvideCheckoutRepoFactory(CheckoutModule module, Provider<CheckoutApi> checkoutApiProvider, Provider<CmsModuleApi> cmsModuleApiProvider) {
    this.module = module;
    this.checkoutApiProvider = checkoutApiProvider;
    this.cmsModuleApiProvider = cmsModuleApiProvider;
  }

  @Override
  public ICheckoutRepository get() {
    return provideCheckoutRepo(module, checkoutApiProvider.get(), cmsModuleApiProvider.get());
  }

  public static CheckoutModule_ProvideCheckoutRepoFactory create(CheckoutModule module, Provider<CheckoutApi> checkoutApiProvider, Provider<CmsModuleApi> cmsModuleApiProvider) {
    return new CheckoutModule_ProvideCheckoutRepoFactory(module, checkoutApiProvider, cmsModuleApiProvider);
  }

  public static ICheckoutRepository provideCheckoutRepo(CheckoutModule instance, CheckoutApi checkoutApi, CmsModuleApi cmsModuleApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideCheckoutRepo(checkoutApi, cmsModuleApi));
  }
}
