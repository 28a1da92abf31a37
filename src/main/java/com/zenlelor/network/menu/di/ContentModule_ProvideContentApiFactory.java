/*
 * Dagger's factory for ContentModule.provideContentApi, in the form Dagger writes for a module
 * compiled with it: the component calls create with its providers, and get hands their values to
 * ContentModule.INSTANCE.
 */
package com.zenlelor.network.menu.di;

import com.zenlelor.network.menu.api.ContentApi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentModule_ProvideContentApiFactory implements Factory<ContentApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ContentModule_ProvideContentApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ContentApi get() {
    return provideContentApi(okHttpClientProvider.get());
  }

  public static ContentModule_ProvideContentApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new ContentModule_ProvideContentApiFactory(okHttpClientProvider);
  }

  public static ContentApi provideContentApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(ContentModule.INSTANCE.provideContentApi(okHttpClient));
  }
}
