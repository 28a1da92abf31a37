/*
 * Dagger's factory for CheckoutModule.provideSavedCardRepo, in the form Dagger writes for a module
 * compiled with it: the component calls create with its module instance and providers, and get
 * hands their values to that instance.
 */
package com.zenlelor.network.checkout.di;

import com.zenlelor.network.savedcards.api.SavedCardsApi;
import com.zenlelor.network.savedcards.repository.ISavedCardsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckoutModule_ProvideSavedCardRepoFactory implements Factory<ISavedCardsRepository> {
  private final CheckoutModule module;

  private final Provider<SavedCardsApi> savedCardsApiProvider;

  public CheckoutModule_ProvideSavedCardRepoFactory(CheckoutModule module, Provider<SavedCardsApi> savedCardsApiProvider) {
    this.module = module;
    this.savedCardsApiProvider = savedCardsApiProvider;
  }

  @Override
  public ISavedCardsRepository get() {
    return provideSavedCardRepo(module, savedCardsApiProvider.get());
  }

  public static CheckoutModule_ProvideSavedCardRepoFactory create(CheckoutModule module, Provider<SavedCardsApi> savedCardsApiProvider) {
    return new CheckoutModule_ProvideSavedCardRepoFactory(module, savedCardsApiProvider);
  }

  public static ISavedCardsRepository provideSavedCardRepo(CheckoutModule instance, SavedCardsApi savedCardsApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideSavedCardRepo(savedCardsApi));
  }
}
