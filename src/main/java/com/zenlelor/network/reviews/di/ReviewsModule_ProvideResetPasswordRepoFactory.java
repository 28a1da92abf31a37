/*
 * Supplies an IReviewsRepository by asking ReviewsModule.INSTANCE to build one from a ReviewsApi
 * taken from the injected provider. get delegates to the static provideResetPasswordRepo. That
 * method wraps the module call in Preconditions.checkNotNullFromProvides, so a null result from
 * the module fails at once instead of entering the graph.
 */
package com.zenlelor.network.reviews.di;

import com.zenlelor.network.reviews.api.ReviewsApi;
import com.zenlelor.network.reviews.repository.IReviewsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReviewsModule_ProvideResetPasswordRepoFactory implements Factory<IReviewsRepository> {
  /**
   * The API is resolved only when get runs, not when the factory is constructed.
   */
  private final Provider<ReviewsApi> reviewsApiProvider;

  public ReviewsModule_ProvideResetPasswordRepoFactory(Provider<ReviewsApi> reviewsApiProvider) {
    this.reviewsApiProvider = reviewsApiProvider;
  }

  @Override
  public IReviewsRepository get() {
    return provideResetPasswordRepo(reviewsApiProvider.get());
  }

  public static ReviewsModule_ProvideResetPasswordRepoFactory create(
      Provider<ReviewsApi> reviewsApiProvider) {
    return new ReviewsModule_ProvideResetPasswordRepoFactory(reviewsApiProvider);
  }

  public static IReviewsRepository provideResetPasswordRepo(ReviewsApi reviewsApi) {
    return Preconditions.checkNotNullFromProvides(ReviewsModule.INSTANCE.provideResetPasswordRepo(reviewsApi));
  }
}
