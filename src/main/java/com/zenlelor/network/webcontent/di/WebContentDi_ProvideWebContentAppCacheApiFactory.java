/*
 * Supplies WebContentApi by passing an OkHttpClient from its provider into
 * WebContentDi.INSTANCE.provideWebContentAppCacheApi. The module method runs again on each get.
 */
package com.zenlelor.network.webcontent.di;

import com.zenlelor.network.webcontent.api.WebContentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class WebContentDi_ProvideWebContentAppCacheApiFactory implements Factory<WebContentApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public WebContentDi_ProvideWebContentAppCacheApiFactory(
      Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public WebContentApi get() {
    // The client is fetched at every get, so separate calls can produce separate API instances.
    return provideWebContentAppCacheApi(okHttpClientProvider.get());
  }

  public static WebContentDi_ProvideWebContentAppCacheApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new WebContentDi_ProvideWebContentAppCacheApiFactory(okHttpClientProvider);
  }

  public static WebContentApi provideWebContentAppCacheApi(OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // consumers never receive a null API.
    return Preconditions.checkNotNullFromProvides(WebContentDi.INSTANCE.provideWebContentAppCacheApi(okHttpClient));
  }
}
