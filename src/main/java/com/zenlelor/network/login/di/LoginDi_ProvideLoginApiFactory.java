/*
 * Dagger's factory for LoginDi.provideLoginApi, in the form Dagger writes for a module compiled
 * with it: the component calls create with its providers, and get hands their values to
 * LoginDi.INSTANCE.
 */
package com.zenlelor.network.login.di;

import com.zenlelor.network.login.api.LoginApi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginDi_ProvideLoginApiFactory implements Factory<LoginApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public LoginDi_ProvideLoginApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public LoginApi get() {
    return provideLoginApi(okHttpClientProvider.get());
  }

  public static LoginDi_ProvideLoginApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new LoginDi_ProvideLoginApiFactory(okHttpClientProvider);
  }

  public static LoginApi provideLoginApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(LoginDi.INSTANCE.provideLoginApi(okHttpClient));
  }
}
