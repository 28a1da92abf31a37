/*
 * Dagger's factory for QuickShopDi.provideQuickShopApi, in the form Dagger writes for a module
 * compiled with it: the component calls create with its providers, and get hands their values to
 * QuickShopDi.INSTANCE.
 */
package com.zenlelor.network.quickshop.di;

import com.zenlelor.network.quickshop.api.QuickShopApi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuickShopDi_ProvideQuickShopApiFactory implements Factory<QuickShopApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public QuickShopDi_ProvideQuickShopApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public QuickShopApi get() {
    return provideQuickShopApi(okHttpClientProvider.get());
  }

  public static QuickShopDi_ProvideQuickShopApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new QuickShopDi_ProvideQuickShopApiFactory(okHttpClientProvider);
  }

  public static QuickShopApi provideQuickShopApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(QuickShopDi.INSTANCE.provideQuickShopApi(okHttpClient));
  }
}
