/*
 * Dagger's factory for VirtualTryOnModule.provideVirtualTryOnUserApi, in the form Dagger writes for
 * a module compiled with it: the component calls create with its providers, and get hands their
 * values to VirtualTryOnModule.INSTANCE.
 */
package com.zenlelor.network.virtualtryon.di;

import com.zenlelor.network.virtualtryon.api.VirtualTryOnUserApi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VirtualTryOnModule_ProvideVirtualTryOnUserApiFactory implements Factory<VirtualTryOnUserApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public VirtualTryOnModule_ProvideVirtualTryOnUserApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public VirtualTryOnUserApi get() {
    return provideVirtualTryOnUserApi(okHttpClientProvider.get());
  }

  public static VirtualTryOnModule_ProvideVirtualTryOnUserApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new VirtualTryOnModule_ProvideVirtualTryOnUserApiFactory(okHttpClientProvider);
  }

  public static VirtualTryOnUserApi provideVirtualTryOnUserApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(VirtualTryOnModule.INSTANCE.provideVirtualTryOnUserApi(okHttpClient));
  }
}
