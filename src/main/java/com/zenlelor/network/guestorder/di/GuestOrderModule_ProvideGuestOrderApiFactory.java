/*
 * Dagger's factory for GuestOrderModule.provideGuestOrderApi, in the form Dagger writes for a
 * module compiled with it: the component calls create with its providers, and get hands their
 * values to GuestOrderModule.INSTANCE.
 */
package com.zenlelor.network.guestorder.di;

import com.zenlelor.network.guestorder.api.GuestOrderApi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GuestOrderModule_ProvideGuestOrderApiFactory implements Factory<GuestOrderApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public GuestOrderModule_ProvideGuestOrderApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public GuestOrderApi get() {
    return provideGuestOrderApi(okHttpClientProvider.get());
  }

  public static GuestOrderModule_ProvideGuestOrderApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new GuestOrderModule_ProvideGuestOrderApiFactory(okHttpClientProvider);
  }

  public static GuestOrderApi provideGuestOrderApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(GuestOrderModule.INSTANCE.provideGuestOrderApi(okHttpClient));
  }
}
