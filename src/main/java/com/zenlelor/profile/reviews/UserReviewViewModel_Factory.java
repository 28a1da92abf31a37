/*
 * Builds UserReviewViewModel instances from three providers. Each provider is resolved on every
 * get() call, and the results go to newInstance(), which passes them straight to the constructor.
 * No instance is kept, so each get() returns a new view model.
 */
package com.zenlelor.profile.reviews;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.network.reviews.repository.IReviewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserReviewViewModel_Factory implements Factory<UserReviewViewModel> {
  private final Provider<IReviewsRepository> reviewsRepositoryProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public UserReviewViewModel_Factory(Provider<IReviewsRepository> reviewsRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.reviewsRepositoryProvider = reviewsRepositoryProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public UserReviewViewModel get() {
    // Resolution order is repository, service, then saved-state handle. If one provider throws,
    // the later ones are not called and nothing is built.
    return newInstance(reviewsRepositoryProvider.get(), firebaseServiceProvider.get(), savedStateHandleProvider.get());
  }

  public static UserReviewViewModel_Factory create(
      Provider<IReviewsRepository> reviewsRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new UserReviewViewModel_Factory(reviewsRepositoryProvider, firebaseServiceProvider, savedStateHandleProvider);
  }

  /**
   * Static, so it needs no factory instance. It adds nothing beyond the constructor call and
   * performs no checks on its arguments.
   */
  public static UserReviewViewModel newInstance(IReviewsRepository reviewsRepository,
      FirebaseService firebaseService, SavedStateHandle savedStateHandle) {
    return new UserReviewViewModel(reviewsRepository, firebaseService, savedStateHandle);
  }
}
