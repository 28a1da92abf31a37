/*
 * Dagger's factory for VirtualTryOnModule.provideVirtualTryOnApi, in the form Dagger writes for a
 * module compiled with it: the component calls create with its providers, and get hands their
 * values to VirtualTryOnModule.INSTANCE.
 */
package com.zenlelor.network.virtualtryon.di;

import com.zenlelor.network.virtualtryon.api.VirtualTryOnApi;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VirtualTryOnModule_ProvideVirtualTryOnApiFactory implements Factory<VirtualTryOnApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public VirtualTryOnModule_ProvideVirtualTryOnApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public VirtualTryOnApi get() {
    return provideVirtualTryOnApi(okHttpClientProvider.get());
  }

  public static VirtualTryOnModule_ProvideVirtualTryOnApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new VirtualTryOnModule_ProvideVirtualTryOnApiFactory(okHttpClientProvider);
  }

  public static VirtualTryOnApi provideVirtualTryOnApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(VirtualTryOnModule.INSTANCE.provideVirtualTryOnApi(okHttpClient));
  }
}
