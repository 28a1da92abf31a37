/*
 * Dagger's factory for CommonProductDataModule.provideProductRepo, in the form Dagger writes for a
 * module compiled with it: the component calls create with its providers, and get hands their
 * values to CommonProductDataModule.INSTANCE.
 */
package com.zenlelor.network.commonproduct.di;

import com.zenlelor.database.analyticsTracking.IAnalyticsTrackingRepository;
import com.zenlelor.network.commonproduct.api.CommonProductApi;
import com.zenlelor.network.commonproduct.repository.ICommonProductRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the product repository from two sources: the product API, which its own factory creates
 * from the shared OkHttpClient, and a repository from the database package for analytics tracking.
 * So the repository spans both network and local storage.
 */
public final class CommonProductDataModule_ProvideProductRepoFactory implements Factory<ICommonProductRepository> {
  private final Provider<CommonProductApi> productApiProvider;

  /**
   * A second dependency that the other repository factories here do not take. Its provider must be
   * bound in the same component as the product API.
   */
  private final Provider<IAnalyticsTrackingRepository> analyticsTrackingRepositoryProvider;

  public CommonProductDataModule_ProvideProductRepoFactory(Provider<CommonProductApi> productApiProvider, Provider<IAnalyticsTrackingRepository> analyticsTrackingRepositoryProvider) {
    this.productApiProvider = productApiProvider;
    this.analyticsTrackingRepositoryProvider = analyticsTrackingRepositoryProvider;
  }

  @Override
  public ICommonProductRepository get() {
    // Both providers are asked on every get, API first, so unless they are scoped each repository
    // gets its own API and tracking repository instances.
    return provideProductRepo(productApiProvider.get(), analyticsTrackingRepositoryProvider.get());
  }

  public static CommonProductDataModule_ProvideProductRepoFactory create(Provider<CommonProductApi> productApiProvider, Provider<IAnalyticsTrackingRepository> analyticsTrackingRepositoryProvider) {
    return new CommonProductDataModule_ProvideProductRepoFactory(productApiProvider, analyticsTrackingRepositoryProvider);
  }

  /**
   * Static form for callers already holding both values. A null from the module throws a
   * NullPointerException.
   */
  public static ICommonProductRepository provideProductRepo(CommonProductApi productApi, IAnalyticsTrackingRepository analyticsTrackingRepository) {
    return Preconditions.checkNotNullFromProvides(CommonProductDataModule.INSTANCE.provideProductRepo(productApi, analyticsTrackingRepository));
  }
}
