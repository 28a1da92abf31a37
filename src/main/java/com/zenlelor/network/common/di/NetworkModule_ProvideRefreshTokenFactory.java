/*
 * Dagger's factory for NetworkModule.provideRefreshToken, in the form Dagger writes for a module
 * compiled with it: the component calls create with its providers, and get hands their values to
 * NetworkModule.INSTANCE.
 */
package com.zenlelor.network.common.di;

import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.network.account.api.AccountApi;
import com.zenlelor.network.common.RefreshTokenInterceptor;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the RefreshTokenInterceptor from the account API and the token storage. The API is handed
 * over as a Lazy, so it is not created at the moment the interceptor is.
 */
public final class NetworkModule_ProvideRefreshTokenFactory implements Factory<RefreshTokenInterceptor> {
  private final Provider<AccountApi> authApiServiceProvider;
  private final Provider<IAuthenticationSharedPref> tokenManagerProvider;

  public NetworkModule_ProvideRefreshTokenFactory(Provider<AccountApi> authApiServiceProvider, Provider<IAuthenticationSharedPref> tokenManagerProvider) {
    this.authApiServiceProvider = authApiServiceProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public RefreshTokenInterceptor get() {
    // DoubleCheck.lazy wraps the provider in a new Lazy on every get call. That Lazy calls
    // authApiServiceProvider.get only on its first use and keeps the result afterwards, while the
    // token storage is fetched right here.
    return provideRefreshToken(DoubleCheck.lazy(authApiServiceProvider), tokenManagerProvider.get());
  }

  public static NetworkModule_ProvideRefreshTokenFactory create(Provider<AccountApi> authApiServiceProvider, Provider<IAuthenticationSharedPref> tokenManagerProvider) {
    return new NetworkModule_ProvideRefreshTokenFactory(authApiServiceProvider, tokenManagerProvider);
  }

  /**
   * Takes the Lazy itself, so a caller of this static method must also supply a deferred API. A
   * null result from the module throws a NullPointerException.
   */
  public static RefreshTokenInterceptor provideRefreshToken(Lazy<AccountApi> authApiService, IAuthenticationSharedPref tokenManager) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRefreshToken(authApiService, tokenManager));
  }
}
