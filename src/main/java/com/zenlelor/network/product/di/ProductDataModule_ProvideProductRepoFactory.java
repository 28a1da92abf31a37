/*
 * Dagger's factory for ProductDataModule.provideProductRepo, in the form Dagger writes for a module
 * compiled with it: the component calls create with its providers, and get hands their values to
 * ProductDataModule.INSTANCE.
 */
package com.zenlelor.network.product.di;

import com.zenlelor.network.cms.api.CmsModuleApi;
import com.zenlelor.network.product.api.ProductApi;
import com.zenlelor.network.product.repository.IProductRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the product repository from two sources, the product API and the CMS module API. Both are
 * held as providers and resolved only inside get, product API first, then passed through the
 * static method to the module singleton.
 */
public final class ProductDataModule_ProvideProductRepoFactory implements Factory<IProductRepository> {
  private final Provider<ProductApi> productApiProvider;

  /**
   * The second dependency; it keeps this position after the product API in the constructor, create
   * and the module call.
   */
  private final Provider<CmsModuleApi> cmsModuleApiProvider;

  public ProductDataModule_ProvideProductRepoFactory(Provider<ProductApi> productApiProvider, Provider<CmsModuleApi> cmsModuleApiProvider) {
    this.productApiProvider = productApiProvider;
    this.cmsModuleApiProvider = cmsModuleApiProvider;
  }

  @Override
  public IProductRepository get() {
    return provideProductRepo(productApiProvider.get(), cmsModuleApiProvider.get());
  }

  public static ProductDataModule_ProvideProductRepoFactory create(Provider<ProductApi> productApiProvider, Provider<CmsModuleApi> cmsModuleApiProvider) {
    return new ProductDataModule_ProvideProductRepoFactory(productApiProvider, cmsModuleApiProvider);
  }

  public static IProductRepository provideProductRepo(ProductApi productApi, CmsModuleApi cmsModuleApi) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of handing null to the caller.
    return Preconditions.checkNotNullFromProvides(ProductDataModule.INSTANCE.provideProductRepo(productApi, cmsModuleApi));
  }
}
