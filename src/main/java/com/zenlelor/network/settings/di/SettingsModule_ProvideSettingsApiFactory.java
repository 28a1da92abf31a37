/*
 * Produces the SettingsApi for the graph by passing an OkHttpClient, fetched from its provider
 * when get is called, to SettingsModule.INSTANCE.provideSettingsApi.
 */
package com.zenlelor.network.settings.di;

import com.zenlelor.network.settings.api.SettingsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SettingsModule_ProvideSettingsApiFactory implements Factory<SettingsApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public SettingsModule_ProvideSettingsApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public SettingsApi get() {
    return provideSettingsApi(okHttpClientProvider.get());
  }

  public static SettingsModule_ProvideSettingsApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new SettingsModule_ProvideSettingsApiFactory(okHttpClientProvider);
  }

  public static SettingsApi provideSettingsApi(OkHttpClient okHttpClient) {
    // checkNotNullFromProvides passes a non-null API through unchanged and throws if the module
    // returns null, so consumers never receive a null SettingsApi from this path.
    return Preconditions.checkNotNullFromProvides(SettingsModule.INSTANCE.provideSettingsApi(okHttpClient));
  }
}
