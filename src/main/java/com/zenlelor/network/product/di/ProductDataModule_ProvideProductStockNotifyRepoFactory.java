/*
 * Dagger's factory for ProductDataModule.provideProductStockNotifyRepo, in the form Dagger writes
 * for a module compiled with it: the component calls create with its providers, and get hands their
 * values to ProductDataModule.INSTANCE.
 */
package com.zenlelor.network.product.di;

import com.zenlelor.network.product.api.ProductApi;
import com.zenlelor.network.product.repository.ISearchStoreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductDataModule_ProvideProductStockNotifyRepoFactory implements Factory<ISearchStoreRepository> {
  private final Provider<ProductApi> productApiProvider;

  public ProductDataModule_ProvideProductStockNotifyRepoFactory(Provider<ProductApi> productApiProvider) {
    this.productApiProvider = productApiProvider;
  }

  @Override
  public ISearchStoreRepository get() {
    return provideProductStockNotifyRepo(productApiProvider.get());
  }

  public static ProductDataModule_ProvideProductStockNotifyRepoFactory create(Provider<ProductApi> productApiProvider) {
    return new ProductDataModule_ProvideProductStockNotifyRepoFactory(productApiProvider);
  }

  public static ISearchStoreRepository provideProductStockNotifyRepo(ProductApi productApi) {
    return Preconditions.checkNotNullFromProvides(ProductDataModule.INSTANCE.provideProductStockNotifyRepo(productApi));
  }
}
