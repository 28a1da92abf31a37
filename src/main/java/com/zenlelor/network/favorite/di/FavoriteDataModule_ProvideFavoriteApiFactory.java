/*
 * Dagger's factory for FavoriteDataModule.provideFavoriteApi, in the form Dagger writes for a
 * module compiled with it: the component calls create with its providers, and get hands their
 * values to FavoriteDataModule.INSTANCE.
 */
package com.zenlelor.network.favorite.di;

import com.zenlelor.network.favorite.api.FavoriteApi;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoriteDataModule_ProvideFavoriteApiFactory implements Factory<FavoriteApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public FavoriteDataModule_ProvideFavoriteApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public FavoriteApi get() {
    return provideFavoriteApi(okHttpClientProvider.get());
  }

  public static FavoriteDataModule_ProvideFavoriteApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new FavoriteDataModule_ProvideFavoriteApiFactory(okHttpClientProvider);
  }

  public static FavoriteApi provideFavoriteApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(FavoriteDataModule.INSTANCE.provideFavoriteApi(okHttpClient));
  }
}
