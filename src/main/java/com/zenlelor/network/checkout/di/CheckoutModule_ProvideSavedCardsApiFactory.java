/*
 * Dagger's factory for CheckoutModule.provideSavedCardsApi, in the form Dagger writes for a module
 * compiled with it: the component calls create with its module instance and providers, and get
 * hands their values to that instance.
 */
package com.zenlelor.network.checkout.di;

import com.zenlelor.network.savedcards.api.SavedCardsApi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckoutModule_ProvideSavedCardsApiFactory implements Factory<SavedCardsApi> {
  private final CheckoutModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public CheckoutModule_ProvideSavedCardsApiFactory(CheckoutModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public SavedCardsApi get() {
    return provideSavedCardsApi(module, okHttpClientProvider.get());
  }

  public static CheckoutModule_ProvideSavedCardsApiFactory create(CheckoutModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new CheckoutModule_ProvideSavedCardsApiFactory(module, okHttpClientProvider);
  }

  public static SavedCardsApi provideSavedCardsApi(CheckoutModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideSavedCardsApi(okHttpClient));
  }
}
