/*
 * Supplies ProductDetailModuleContentViewModel to Dagger, taking an ICmsModuleRepository from its
 * provider for each new instance.
 */
package com.zenlelor.product.productdetail.moduleContent;

import com.zenlelor.network.cms.repository.ICmsModuleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDetailModuleContentViewModel_Factory implements Factory<ProductDetailModuleContentViewModel> {
  private final Provider<ICmsModuleRepository> cmsModuleRepositoryProvider;

  public ProductDetailModuleContentViewModel_Factory(
      Provider<ICmsModuleRepository> cmsModuleRepositoryProvider) {
    this.cmsModuleRepositoryProvider = cmsModuleRepositoryProvider;
  }

  /**
   * The provider is resolved here at call time rather than in the constructor. The repository
   * therefore need not exist until the first view model is requested, and each call yields a
   * separate view model.
   */
  @Override
  public ProductDetailModuleContentViewModel get() {
    return newInstance(cmsModuleRepositoryProvider.get());
  }

  public static ProductDetailModuleContentViewModel_Factory create(
      Provider<ICmsModuleRepository> cmsModuleRepositoryProvider) {
    return new ProductDetailModuleContentViewModel_Factory(cmsModuleRepositoryProvider);
  }

  /**
   * Builds the view model from a repository already in hand; get() uses this same path, so both
   * routes construct it identically.
   */
  public static ProductDetailModuleContentViewModel newInstance(
      ICmsModuleRepository cmsModuleRepository) {
    return new ProductDetailModuleContentViewModel(cmsModuleRepository);
  }
}
