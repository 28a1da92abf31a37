/*
 * Creates GiftClubQrViewModel for Dagger from two providers. get() asks each provider for a value
 * and passes both to newInstance(), which calls the constructor directly. create() builds the
 * factory from the providers.
 */
package com.zenlelor.profile.giftClub.viewmodel.qr;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.network.profile.repository.IProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GiftClubQrViewModel_Factory implements Factory<GiftClubQrViewModel> {
  private final Provider<IProfileRepository> repositoryProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public GiftClubQrViewModel_Factory(Provider<IProfileRepository> repositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public GiftClubQrViewModel get() {
    // Both providers are queried on every call, so each get() gives a new ViewModel built from
    // whatever repository and FirebaseService instances the providers return at that time.
    return newInstance(repositoryProvider.get(), firebaseServiceProvider.get());
  }

  public static GiftClubQrViewModel_Factory create(
      Provider<IProfileRepository> repositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new GiftClubQrViewModel_Factory(repositoryProvider, firebaseServiceProvider);
  }

  public static GiftClubQrViewModel newInstance(IProfileRepository repository,
      FirebaseService firebaseService) {
    return new GiftClubQrViewModel(repository, firebaseService);
  }
}
