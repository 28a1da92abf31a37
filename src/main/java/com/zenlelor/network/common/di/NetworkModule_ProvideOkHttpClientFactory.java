/*
 * Dagger's factory for NetworkModule.provideOkHttpClient, in the form Dagger writes for a module
 * compiled with it: the component calls create with its providers, and get hands their values to
 * NetworkModule.INSTANCE.
 */
package com.zenlelor.network.common.di;

import android.content.Context;

import com.zenlelor.network.common.RefreshTokenInterceptor;
import com.zenlelor.network.common.TokenAuthenticator;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;
import javax.inject.Provider;

/**
 * Assembles the shared OkHttpClient from nine dependencies: a context, a set of interceptors, four
 * single interceptors, the token authenticator, the refresh token interceptor and a cache. get
 * asks every provider on each call and hands the values straight to
 * NetworkModule.INSTANCE.provideOkHttpClient, which alone decides how they are wired into the
 * client. The factory adds no ordering or caching of its own.
 */
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Context> contextProvider;
  /**
   * The whole set is fetched once per get and passed to the module as a single argument.
   */
  private final Provider<Set<Interceptor>> flipperInterceptorProvider;
  /**
   * Four fields share the type Provider<Interceptor>, and only their position tells them apart.
   * The order in the constructor, in create and in the call to the module method must stay the
   * same: swapping two of them still compiles but puts the wrong interceptor in that slot.
   */
  private final Provider<Interceptor> hostInterceptorProvider;
  private final Provider<Interceptor> headerInterceptorProvider;
  private final Provider<Interceptor> retryInterceptorProvider;
  private final Provider<Interceptor> trackingResponseInterceptorProvider;
  private final Provider<TokenAuthenticator> tokenAuthenticatorProvider;
  private final Provider<RefreshTokenInterceptor> provideRefreshTokenProvider;
  private final Provider<Cache> cacheProvider;

  public NetworkModule_ProvideOkHttpClientFactory(Provider<Context> contextProvider, Provider<Set<Interceptor>> flipperInterceptorProvider, Provider<Interceptor> hostInterceptorProvider, Provider<Interceptor> headerInterceptorProvider, Provider<Interceptor> retryInterceptorProvider, Provider<Interceptor> trackingResponseInterceptorProvider, Provider<TokenAuthenticator> tokenAuthenticatorProvider, Provider<RefreshTokenInterceptor> provideRefreshTokenProvider, Provider<Cache> cacheProvider) {
    this.contextProvider = contextProvider;
    this.flipperInterceptorProvider = flipperInterceptorProvider;
    this.hostInterceptorProvider = hostInterceptorProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.retryInterceptorProvider = retryInterceptorProvider;
    this.trackingResponseInterceptorProvider = trackingResponseInterceptorProvider;
    this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
    this.provideRefreshTokenProvider = provideRefreshTokenProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // The nine provider calls run left to right in this order. If any provider throws, the module
    // method never runs and no client is returned.
    return provideOkHttpClient(contextProvider.get(), flipperInterceptorProvider.get(), hostInterceptorProvider.get(), headerInterceptorProvider.get(), retryInterceptorProvider.get(), trackingResponseInterceptorProvider.get(), tokenAuthenticatorProvider.get(), provideRefreshTokenProvider.get(), cacheProvider.get());
  }

  /**
   * Passes the providers through untouched, so callers must supply them in exactly the
   * constructor's positions.
   */
  public static NetworkModule_ProvideOkHttpClientFactory create(Provider<Context> contextProvider, Provider<Set<Interceptor>> flipperInterceptorProvider, Provider<Interceptor> hostInterceptorProvider, Provider<Interceptor> headerInterceptorProvider, Provider<Interceptor> retryInterceptorProvider, Provider<Interceptor> trackingResponseInterceptorProvider, Provider<TokenAuthenticator> tokenAuthenticatorProvider, Provider<RefreshTokenInterceptor> provideRefreshTokenProvider, Provider<Cache> cacheProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(contextProvider, flipperInterceptorProvider, hostInterceptorProvider, headerInterceptorProvider, retryInterceptorProvider, trackingResponseInterceptorProvider, tokenAuthenticatorProvider, provideRefreshTokenProvider, cacheProvider);
  }

  /**
   * Static entry for a component that already holds all nine values. If the module returns null,
   * checkNotNullFromProvides throws a NullPointerException instead of handing null on to the API
   * factories that take this client.
   */
  public static OkHttpClient provideOkHttpClient(Context context, Set<Interceptor> flipperInterceptor, Interceptor hostInterceptor, Interceptor headerInterceptor, Interceptor retryInterceptor, Interceptor trackingResponseInterceptor, TokenAuthenticator tokenAuthenticator, RefreshTokenInterceptor provideRefreshToken, Cache cache) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(context, flipperInterceptor, hostInterceptor, headerInterceptor, retryInterceptor, trackingResponseInterceptor, tokenAuthenticator, provideRefreshToken, cache));
  }
}
