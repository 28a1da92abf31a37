/*
 * Dagger's factory for ChangePasswordDi.provideChangePasswordRepo, in the form Dagger writes for a
 * module compiled with it: the component calls create with its providers, and get hands their
 * values to ChangePasswordDi.INSTANCE.
 */
package com.zenlelor.network.changepassword.di;

import com.zenlelor.network.changepassword.api.ChangePasswordApi;
import com.zenlelor.network.changepassword.repository.IChangePasswordRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangePasswordDi_ProvideChangePasswordRepoFactory implements Factory<IChangePasswordRepository> {
  private final Provider<ChangePasswordApi> changePasswordApiProvider;

  public ChangePasswordDi_ProvideChangePasswordRepoFactory(Provider<ChangePasswordApi> changePasswordApiProvider) {
    this.changePasswordApiProvider = changePasswordApiProvider;
  }

  @Override
  public IChangePasswordRepository get() {
    return provideChangePasswordRepo(changePasswordApiProvider.get());
  }

  public static ChangePasswordDi_ProvideChangePasswordRepoFactory create(Provider<ChangePasswordApi> changePasswordApiProvider) {
    return new ChangePasswordDi_ProvideChangePasswordRepoFactory(changePasswordApiProvider);
  }

  public static IChangePasswordRepository provideChangePasswordRepo(ChangePasswordApi changePasswordApi) {
    return Preconditions.checkNotNullFromProvides(ChangePasswordDi.INSTANCE.provideChangePasswordRepo(changePasswordApi));
  }
}
