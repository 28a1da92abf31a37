/*
 * Produces the ReviewsApi for the graph from an OkHttpClient. get takes a client from
 * okHttpClientProvider at call time and passes it to provideReviewsApi. That method calls
 * ReviewsModule.INSTANCE.provideReviewsApi and rejects a null return through
 * checkNotNullFromProvides.
 */
package com.zenlelor.network.reviews.di;

import com.zenlelor.network.reviews.api.ReviewsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ReviewsModule_ProvideReviewsApiFactory implements Factory<ReviewsApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ReviewsModule_ProvideReviewsApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ReviewsApi get() {
    // The factory holds no API itself, so every call goes back to the module for a new one.
    return provideReviewsApi(okHttpClientProvider.get());
  }

  public static ReviewsModule_ProvideReviewsApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ReviewsModule_ProvideReviewsApiFactory(okHttpClientProvider);
  }

  public static ReviewsApi provideReviewsApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(ReviewsModule.INSTANCE.provideReviewsApi(okHttpClient));
  }
}
