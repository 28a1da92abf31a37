/*
 * Dagger's factory for VirtualTryOnModule.provideVirtualTryOnOkHttpClient, in the form Dagger
 * writes for a module compiled with it: the component calls create with its providers, and get
 * hands their values to VirtualTryOnModule.INSTANCE.
 */
package com.zenlelor.network.virtualtryon.di;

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
 * Each get call asks all eight providers for a value and passes them to the module; this class
 * keeps no client of its own, so whether one client is shared depends on how the component wraps
 * the factory.
 */
public final class VirtualTryOnModule_ProvideVirtualTryOnOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Context> contextProvider;
  private final Provider<Set<Interceptor>> flipperInterceptorProvider;
  /**
   * These three providers share the type Interceptor, so only their position ties each one to its
   * parameter. Swapping two of them in create or in the constructor still compiles.
   */
  private final Provider<Interceptor> headerInterceptorProvider;
  private final Provider<Interceptor> retryInterceptorProvider;
  private final Provider<Interceptor> trackingResponseInterceptorProvider;
  private final Provider<TokenAuthenticator> tokenAuthenticatorProvider;
  private final Provider<RefreshTokenInterceptor> provideRefreshTokenProvider;
  private final Provider<Cache> cacheProvider;

  /**
   * The constructor only stores the providers and calls none of them, so no dependency is built
   * until get runs.
   */
  public VirtualTryOnModule_ProvideVirtualTryOnOkHttpClientFactory(Provider<Context> contextProvider, Provider<Set<Interceptor>> flipperInterceptorProvider, Provider<Interceptor> headerInterceptorProvider, Provider<Interceptor> retryInterceptorProvider, Provider<Interceptor> trackingResponseInterceptorProvider, Provider<TokenAuthenticator> tokenAuthenticatorProvider, Provider<RefreshTokenInterceptor> provideRefreshTokenProvider, Provider<Cache> cacheProvider) {
    this.contextProvider = contextProvider;
    this.flipperInterceptorProvider = flipperInterceptorProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.retryInterceptorProvider = retryInterceptorProvider;
    this.trackingResponseInterceptorProvider = trackingResponseInterceptorProvider;
    this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
    this.provideRefreshTokenProvider = provideRefreshTokenProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates these arguments left to right. The providers are therefore resolved in
    // parameter order, from context to cache, before the module method is called.
    return provideVirtualTryOnOkHttpClient(contextProvider.get(), flipperInterceptorProvider.get(), headerInterceptorProvider.get(), retryInterceptorProvider.get(), trackingResponseInterceptorProvider.get(), tokenAuthenticatorProvider.get(), provideRefreshTokenProvider.get(), cacheProvider.get());
  }

  /**
   * The component uses this to build the factory. It behaves like the constructor, so the argument
   * order must match it.
   */
  public static VirtualTryOnModule_ProvideVirtualTryOnOkHttpClientFactory create(Provider<Context> contextProvider, Provider<Set<Interceptor>> flipperInterceptorProvider, Provider<Interceptor> headerInterceptorProvider, Provider<Interceptor> retryInterceptorProvider, Provider<Interceptor> trackingResponseInterceptorProvider, Provider<TokenAuthenticator> tokenAuthenticatorProvider, Provider<RefreshTokenInterceptor> provideRefreshTokenProvider, Provider<Cache> cacheProvider) {
    return new VirtualTryOnModule_ProvideVirtualTryOnOkHttpClientFactory(contextProvider, flipperInterceptorProvider, headerInterceptorProvider, retryInterceptorProvider, trackingResponseInterceptorProvider, tokenAuthenticatorProvider, provideRefreshTokenProvider, cacheProvider);
  }

  /**
   * This can also be called directly with ready values, which skips the providers entirely.
   */
  public static OkHttpClient provideVirtualTryOnOkHttpClient(Context context, Set<Interceptor> flipperInterceptor, Interceptor headerInterceptor, Interceptor retryInterceptor, Interceptor trackingResponseInterceptor, TokenAuthenticator tokenAuthenticator, RefreshTokenInterceptor provideRefreshToken, Cache cache) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException here. A
    // missing client therefore fails at injection time rather than at the first request.
    return Preconditions.checkNotNullFromProvides(VirtualTryOnModule.INSTANCE.provideVirtualTryOnOkHttpClient(context, flipperInterceptor, headerInterceptor, retryInterceptor, trackingResponseInterceptor, tokenAuthenticator, provideRefreshToken, cache));
  }
}
