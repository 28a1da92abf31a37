/*
 * Dagger's factory for CheckoutModule.provideCartApi, in the form Dagger writes for a module
 * compiled with it: the component calls create with its module instance and providers, and get
 * hands their values to that instance.
 */
package com.zenlelor.network.checkout.di;

import com.zenlelor.network.checkout.api.CheckoutApi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckoutModule_ProvideCartApiFactory implements Factory<CheckoutApi> {
  private final CheckoutModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public CheckoutModule_ProvideCartApiFactory(CheckoutModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public CheckoutApi get() {
    return provideCartApi(module, okHttpClientProvider.get());
  }

  public static CheckoutModule_ProvideCartApiFactory create(CheckoutModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new CheckoutModule_ProvideCartApiFactory(module, okHttpClientProvider);
  }

  public static CheckoutApi provideCartApi(CheckoutModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideCartApi(okHttpClient));
  }
}
