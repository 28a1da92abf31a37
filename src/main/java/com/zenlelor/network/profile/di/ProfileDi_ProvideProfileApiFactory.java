/*
 * Dagger's factory for ProfileDi.provideProfileApi, in the form Dagger writes for a module compiled
 * with it: the component calls create with its providers, and get hands their values to
 * ProfileDi.INSTANCE.
 */
package com.zenlelor.network.profile.di;

import com.zenlelor.network.profile.api.ProfileApi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileDi_ProvideProfileApiFactory implements Factory<ProfileApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ProfileDi_ProvideProfileApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ProfileApi get() {
    return provideProfileApi(okHttpClientProvider.get());
  }

  public static ProfileDi_ProvideProfileApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new ProfileDi_ProvideProfileApiFactory(okHttpClientProvider);
  }

  public static ProfileApi provideProfileApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(ProfileDi.INSTANCE.provideProfileApi(okHttpClient));
  }
}
