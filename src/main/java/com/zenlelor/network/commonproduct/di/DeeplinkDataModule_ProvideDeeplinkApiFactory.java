/*
 * Dagger's factory for DeeplinkDataModule.provideDeeplinkApi, in the form Dagger writes for a
 * module compiled with it: the component calls create with its providers, and get hands their
 * values to DeeplinkDataModule.INSTANCE.
 */
package com.zenlelor.network.commonproduct.di;

import com.zenlelor.network.commonproduct.api.DeeplinkApi;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeeplinkDataModule_ProvideDeeplinkApiFactory implements Factory<DeeplinkApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public DeeplinkDataModule_ProvideDeeplinkApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public DeeplinkApi get() {
    return provideDeeplinkApi(okHttpClientProvider.get());
  }

  public static DeeplinkDataModule_ProvideDeeplinkApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new DeeplinkDataModule_ProvideDeeplinkApiFactory(okHttpClientProvider);
  }

  public static DeeplinkApi provideDeeplinkApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(DeeplinkDataModule.INSTANCE.provideDeeplinkApi(okHttpClient));
  }
}
