/*
 * Assembles the OkHttpClient used for tracking by passing a set of interceptors and a single
 * header interceptor to TrackingModule.provideTrackOkHttpClient. The set and the header
 * interceptor come from separate providers. Each get() resolves both of them and then asks the
 * module for a client, so the module alone decides how the interceptors are attached.
 */
package com.zenlelor.tracking.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class TrackingModule_ProvideTrackOkHttpClientFactory implements Factory<OkHttpClient> {
  private final TrackingModule module;

  /**
   * Holds a whole Set of interceptors rather than a single one, so the module receives every
   * member bound into that set.
   */
  private final Provider<Set<Interceptor>> flipperInterceptorProvider;

  private final Provider<Interceptor> headerInterceptorProvider;

  public TrackingModule_ProvideTrackOkHttpClientFactory(TrackingModule module,
      Provider<Set<Interceptor>> flipperInterceptorProvider,
      Provider<Interceptor> headerInterceptorProvider) {
    this.module = module;
    this.flipperInterceptorProvider = flipperInterceptorProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideTrackOkHttpClient(module, flipperInterceptorProvider.get(), headerInterceptorProvider.get());
  }

  public static TrackingModule_ProvideTrackOkHttpClientFactory create(TrackingModule module,
      Provider<Set<Interceptor>> flipperInterceptorProvider,
      Provider<Interceptor> headerInterceptorProvider) {
    return new TrackingModule_ProvideTrackOkHttpClientFactory(module, flipperInterceptorProvider, headerInterceptorProvider);
  }

  public static OkHttpClient provideTrackOkHttpClient(TrackingModule instance,
      Set<Interceptor> flipperInterceptor, Interceptor headerInterceptor) {
    // A null client from the module triggers an exception here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackOkHttpClient(flipperInterceptor, headerInterceptor));
  }
}
