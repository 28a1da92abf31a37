/*
 * Dagger's factory for CommonProductDataModule.provideProductApi, in the form Dagger writes for a
 * module compiled with it: the component calls create with its providers, and get hands their
 * values to CommonProductDataModule.INSTANCE.
 */
package com.zenlelor.network.commonproduct.di;

import com.zenlelor.network.commonproduct.api.CommonProductApi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonProductDataModule_ProvideProductApiFactory implements Factory<CommonProductApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public CommonProductDataModule_ProvideProductApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public CommonProductApi get() {
    return provideProductApi(okHttpClientProvider.get());
  }

  public static CommonProductDataModule_ProvideProductApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new CommonProductDataModule_ProvideProductApiFactory(okHttpClientProvider);
  }

  public static CommonProductApi provideProductApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(CommonProductDataModule.INSTANCE.provideProductApi(okHttpClient));
  }
}
