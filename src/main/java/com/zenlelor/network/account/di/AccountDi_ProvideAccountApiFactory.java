/*
 * Supplies AccountApi by taking an OkHttpClient from its provider and passing it to
 * provideAccountApi on the AccountDi singleton INSTANCE.
 */
package com.zenlelor.network.account.di;

import com.zenlelor.network.account.api.AccountApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AccountDi_ProvideAccountApiFactory implements Factory<AccountApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AccountDi_ProvideAccountApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AccountApi get() {
    return provideAccountApi(okHttpClientProvider.get());
  }

  public static AccountDi_ProvideAccountApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AccountDi_ProvideAccountApiFactory(okHttpClientProvider);
  }

  public static AccountApi provideAccountApi(OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this path never hands out a null AccountApi.
    return Preconditions.checkNotNullFromProvides(AccountDi.INSTANCE.provideAccountApi(okHttpClient));
  }
}
