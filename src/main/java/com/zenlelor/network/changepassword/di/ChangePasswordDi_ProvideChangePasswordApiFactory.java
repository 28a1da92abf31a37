/*
 * Dagger's factory for ChangePasswordDi.provideChangePasswordApi, in the form Dagger writes for a
 * module compiled with it: the component calls create with its providers, and get hands their
 * values to ChangePasswordDi.INSTANCE.
 */
package com.zenlelor.network.changepassword.di;

import com.zenlelor.network.changepassword.api.ChangePasswordApi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangePasswordDi_ProvideChangePasswordApiFactory implements Factory<ChangePasswordApi> {
  private final Provider<OkHttpClient> clientProvider;

  public ChangePasswordDi_ProvideChangePasswordApiFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public ChangePasswordApi get() {
    return provideChangePasswordApi(clientProvider.get());
  }

  public static ChangePasswordDi_ProvideChangePasswordApiFactory create(Provider<OkHttpClient> clientProvider) {
    return new ChangePasswordDi_ProvideChangePasswordApiFactory(clientProvider);
  }

  public static ChangePasswordApi provideChangePasswordApi(OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(ChangePasswordDi.INSTANCE.provideChangePasswordApi(client));
  }
}
