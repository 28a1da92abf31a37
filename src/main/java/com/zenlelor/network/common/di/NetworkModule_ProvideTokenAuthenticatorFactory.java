/*
 * Dagger's factory for NetworkModule.provideTokenAuthenticator, in the form Dagger writes for a
 * module compiled with it: the component calls create with its providers, and get hands their
 * values to NetworkModule.INSTANCE.
 */
package com.zenlelor.network.common.di;

import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.network.account.api.AccountApi;
import com.zenlelor.network.common.TokenAuthenticator;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the TokenAuthenticator that the OkHttp client factory takes. Like the refresh token
 * factory, it receives the account API through a Lazy, so building the authenticator does not
 * build the API.
 */
public final class NetworkModule_ProvideTokenAuthenticatorFactory implements Factory<TokenAuthenticator> {
  private final Provider<AccountApi> apiServiceProvider;
  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  public NetworkModule_ProvideTokenAuthenticatorFactory(Provider<AccountApi> apiServiceProvider, Provider<IAuthenticationSharedPref> authSharedPrefProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
  }

  @Override
  public TokenAuthenticator get() {
    // Each get makes a fresh Lazy around apiServiceProvider. Two authenticators built by two calls
    // therefore each fetch and cache the API on their own first use, while the authentication
    // storage is fetched at once.
    return provideTokenAuthenticator(DoubleCheck.lazy(apiServiceProvider), authSharedPrefProvider.get());
  }

  public static NetworkModule_ProvideTokenAuthenticatorFactory create(Provider<AccountApi> apiServiceProvider, Provider<IAuthenticationSharedPref> authSharedPrefProvider) {
    return new NetworkModule_ProvideTokenAuthenticatorFactory(apiServiceProvider, authSharedPrefProvider);
  }

  /**
   * The Lazy is passed through unopened. checkNotNullFromProvides throws a NullPointerException if
   * the module returns null.
   */
  public static TokenAuthenticator provideTokenAuthenticator(Lazy<AccountApi> apiService, IAuthenticationSharedPref authSharedPref) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTokenAuthenticator(apiService, authSharedPref));
  }
}
