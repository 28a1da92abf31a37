/*
 * Dagger's factory for RegisterDi.provideRegisterApi, in the form Dagger writes for a module
 * compiled with it: the component calls create with its providers, and get hands their values to
 * RegisterDi.INSTANCE.
 */
package com.zenlelor.network.register.di;

import com.zenlelor.network.register.api.RegisterApi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterDi_ProvideRegisterApiFactory implements Factory<RegisterApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public RegisterDi_ProvideRegisterApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public RegisterApi get() {
    return provideRegisterApi(okHttpClientProvider.get());
  }

  public static RegisterDi_ProvideRegisterApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new RegisterDi_ProvideRegisterApiFactory(okHttpClientProvider);
  }

  public static RegisterApi provideRegisterApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(RegisterDi.INSTANCE.provideRegisterApi(okHttpClient));
  }
}
