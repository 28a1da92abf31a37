/*
 * Dagger's factory for ResetPasswordDi.provideRestPasswordApi, in the form Dagger writes for a
 * module compiled with it: the component calls create with its providers, and get hands their
 * values to ResetPasswordDi.INSTANCE.
 */
package com.zenlelor.network.resetpassword.di;

import com.zenlelor.network.resetpassword.api.ResetPasswordApi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResetPasswordDi_ProvideRestPasswordApiFactory implements Factory<ResetPasswordApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ResetPasswordDi_ProvideRestPasswordApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ResetPasswordApi get() {
    return provideRestPasswordApi(okHttpClientProvider.get());
  }

  public static ResetPasswordDi_ProvideRestPasswordApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new ResetPasswordDi_ProvideRestPasswordApiFactory(okHttpClientProvider);
  }

  public static ResetPasswordApi provideRestPasswordApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(ResetPasswordDi.INSTANCE.provideRestPasswordApi(okHttpClient));
  }
}
