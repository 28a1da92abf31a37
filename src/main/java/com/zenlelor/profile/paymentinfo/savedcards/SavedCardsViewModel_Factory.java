/*
 * Builds SavedCardsViewModel instances for Dagger from three injected providers: a saved-cards
 * repository, an IAuthenticationSharedPref and a FirebaseService. create stores the providers, get
 * fetches one value from each on every call, and newInstance is the single spot that calls the
 * constructor. A change to the constructor signature therefore means updating newInstance, get,
 * create and the constructor here together.
 */
package com.zenlelor.profile.paymentinfo.savedcards;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.network.savedcards.repository.ISavedCardsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavedCardsViewModel_Factory implements Factory<SavedCardsViewModel> {
  private final Provider<ISavedCardsRepository> savedCardRepoProvider;

  /**
   * Supplies the value passed as the view model's authManager argument.
   */
  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public SavedCardsViewModel_Factory(Provider<ISavedCardsRepository> savedCardRepoProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.savedCardRepoProvider = savedCardRepoProvider;
    this.authManagerProvider = authManagerProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public SavedCardsViewModel get() {
    // Values are fetched in constructor order, the repository, then the auth manager, then the
    // service, and each call yields a new view model.
    return newInstance(savedCardRepoProvider.get(), authManagerProvider.get(), firebaseServiceProvider.get());
  }

  public static SavedCardsViewModel_Factory create(
      Provider<ISavedCardsRepository> savedCardRepoProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new SavedCardsViewModel_Factory(savedCardRepoProvider, authManagerProvider, firebaseServiceProvider);
  }

  public static SavedCardsViewModel newInstance(ISavedCardsRepository savedCardRepo,
      IAuthenticationSharedPref authManager, FirebaseService firebaseService) {
    return new SavedCardsViewModel(savedCardRepo, authManager, firebaseService);
  }
}
