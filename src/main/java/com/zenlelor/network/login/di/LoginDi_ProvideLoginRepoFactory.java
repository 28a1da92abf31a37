/*
 * Dagger's factory for LoginDi.provideLoginRepo, in the form Dagger writes for a module compiled
 * with it: the component calls create with its providers, and get hands their values to
 * LoginDi.INSTANCE.
 */
package com.zenlelor.network.login.di;

import com.zenlelor.network.login.api.LoginApi;
import com.zenlelor.network.login.repository.ILoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginDi_ProvideLoginRepoFactory implements Factory<ILoginRepository> {
  private final Provider<LoginApi> loginApiProvider;

  public LoginDi_ProvideLoginRepoFactory(Provider<LoginApi> loginApiProvider) {
    this.loginApiProvider = loginApiProvider;
  }

  @Override
  public ILoginRepository get() {
    return provideLoginRepo(loginApiProvider.get());
  }

  public static LoginDi_ProvideLoginRepoFactory create(Provider<LoginApi> loginApiProvider) {
    return new LoginDi_ProvideLoginRepoFactory(loginApiProvider);
  }

  public static ILoginRepository provideLoginRepo(LoginApi loginApi) {
    return Preconditions.checkNotNullFromProvides(LoginDi.INSTANCE.provideLoginRepo(loginApi));
  }
}
