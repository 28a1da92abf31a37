/*
 * Dagger's factory for ProductDataModule.provideProductApi, in the form Dagger writes for a module
 * compiled with it: the component calls create with its providers, and get hands their values to
 * ProductDataModule.INSTANCE.
 */
package com.zenlelor.network.product.di;

import com.zenlelor.network.product.api.ProductApi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductDataModule_ProvideProductApiFactory implements Factory<ProductApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ProductDataModule_ProvideProductApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ProductApi get() {
    return provideProductApi(okHttpClientProvider.get());
  }

  public static ProductDataModule_ProvideProductApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new ProductDataModule_ProvideProductApiFactory(okHttpClientProvider);
  }

  public static ProductApi provideProductApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(ProductDataModule.INSTANCE.provideProductApi(okHttpClient));
  }
}
