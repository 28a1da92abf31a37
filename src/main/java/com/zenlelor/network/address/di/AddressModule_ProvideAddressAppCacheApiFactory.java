/*
 * Supplies AddressApi by reading an OkHttpClient from its provider and calling
 * provideAddressAppCacheApi on the AddressModule singleton INSTANCE.
 */
package com.zenlelor.network.address.di;

import com.zenlelor.network.address.api.AddressApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AddressModule_ProvideAddressAppCacheApiFactory implements Factory<AddressApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AddressModule_ProvideAddressAppCacheApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AddressApi get() {
    // The client is fetched at get() time, not when the factory is created, so a failing provider
    // surfaces only when an AddressApi is requested.
    return provideAddressAppCacheApi(okHttpClientProvider.get());
  }

  public static AddressModule_ProvideAddressAppCacheApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AddressModule_ProvideAddressAppCacheApiFactory(okHttpClientProvider);
  }

  public static AddressApi provideAddressAppCacheApi(OkHttpClient okHttpClient) {
    // A null return from the module method is turned into a NullPointerException instead of
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(AddressModule.INSTANCE.provideAddressAppCacheApi(okHttpClient));
  }
}
