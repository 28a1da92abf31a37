/*
 * Builds ReviewsRepository instances by passing a ReviewsApi from its provider to the repository
 * constructor.
 */
package com.zenlelor.network.reviews.repository;

import com.zenlelor.network.reviews.api.ReviewsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewsRepository_Factory implements Factory<ReviewsRepository> {
  private final Provider<ReviewsApi> reviewsApiProvider;

  public ReviewsRepository_Factory(Provider<ReviewsApi> reviewsApiProvider) {
    this.reviewsApiProvider = reviewsApiProvider;
  }

  @Override
  public ReviewsRepository get() {
    // Resolves the API on every call and caches nothing, so each call returns a distinct
    // repository. newInstance does the construction without a null check.
    return newInstance(reviewsApiProvider.get());
  }

  public static ReviewsRepository_Factory create(Provider<ReviewsApi> reviewsApiProvider) {
    return new ReviewsRepository_Factory(reviewsApiProvider);
  }

  public static ReviewsRepository newInstance(ReviewsApi reviewsApi) {
    return new ReviewsRepository(reviewsApi);
  }
}
