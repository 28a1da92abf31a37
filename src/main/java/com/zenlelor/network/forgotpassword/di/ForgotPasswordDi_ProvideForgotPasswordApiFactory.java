/*
 * Dagger's factory for ForgotPasswordDi.provideForgotPasswordApi, in the form Dagger writes for a
 * module compiled with it: the component calls create with its providers, and get hands their
 * values to ForgotPasswordDi.INSTANCE.
 */
package com.zenlelor.network.forgotpassword.di;

import com.zenlelor.network.forgotpassword.api.ForgotPasswordApi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForgotPasswordDi_ProvideForgotPasswordApiFactory implements Factory<ForgotPasswordApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ForgotPasswordDi_ProvideForgotPasswordApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ForgotPasswordApi get() {
    return provideForgotPasswordApi(okHttpClientProvider.get());
  }

  public static ForgotPasswordDi_ProvideForgotPasswordApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new ForgotPasswordDi_ProvideForgotPasswordApiFactory(okHttpClientProvider);
  }

  public static ForgotPasswordApi provideForgotPasswordApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(ForgotPasswordDi.INSTANCE.provideForgotPasswordApi(okHttpClient));
  }
}
