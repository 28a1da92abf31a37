/*
 * Supplies WebSettingsApi by feeding an OkHttpClient from its provider into
 * WebContentDi.INSTANCE.provideWebSettingsApi. The module method runs again on each get.
 */
package com.zenlelor.network.webcontent.di;

import com.zenlelor.network.webcontent.api.WebSettingsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class WebContentDi_ProvideWebSettingsApiFactory implements Factory<WebSettingsApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public WebContentDi_ProvideWebSettingsApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public WebSettingsApi get() {
    // The client is requested anew on each call, and nothing is cached, so repeated gets can give
    // distinct API objects.
    return provideWebSettingsApi(okHttpClientProvider.get());
  }

  public static WebContentDi_ProvideWebSettingsApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new WebContentDi_ProvideWebSettingsApiFactory(okHttpClientProvider);
  }

  public static WebSettingsApi provideWebSettingsApi(OkHttpClient okHttpClient) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException at this
    // point.
    return Preconditions.checkNotNullFromProvides(WebContentDi.INSTANCE.provideWebSettingsApi(okHttpClient));
  }
}
