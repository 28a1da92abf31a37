/*
 * Dagger's factory for ResetPasswordDi.provideResetPasswordRepo, in the form Dagger writes for a
 * module compiled with it: the component calls create with its providers, and get hands their
 * values to ResetPasswordDi.INSTANCE.
 */
package com.zenlelor.network.resetpassword.di;

import com.zenlelor.network.resetpassword.api.ResetPasswordApi;
import com.zenlelor.network.resetpassword.repository.IResetPasswordRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResetPasswordDi_ProvideResetPasswordRepoFactory implements Factory<IResetPasswordRepository> {
  private final Provider<ResetPasswordApi> resetPasswordApiProvider;

  public ResetPasswordDi_ProvideResetPasswordRepoFactory(Provider<ResetPasswordApi> resetPasswordApiProvider) {
    this.resetPasswordApiProvider = resetPasswordApiProvider;
  }

  @Override
  public IResetPasswordRepository get() {
    return provideResetPasswordRepo(resetPasswordApiProvider.get());
  }

  public static ResetPasswordDi_ProvideResetPasswordRepoFactory create(Provider<ResetPasswordApi> resetPasswordApiProvider) {
    return new ResetPasswordDi_ProvideResetPasswordRepoFactory(resetPasswordApiProvider);
  }

  public static IResetPasswordRepository provideResetPasswordRepo(ResetPasswordApi resetPasswordApi) {
    return Preconditions.checkNotNullFromProvides(ResetPasswordDi.INSTANCE.provideResetPasswordRepo(resetPasswordApi));
  }
}
