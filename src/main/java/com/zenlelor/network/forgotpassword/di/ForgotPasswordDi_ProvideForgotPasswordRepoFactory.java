/*
 * Dagger's factory for ForgotPasswordDi.provideForgotPasswordRepo, in the form Dagger writes for a
 * module compiled with it: the component calls create with its providers, and get hands their
 * values to ForgotPasswordDi.INSTANCE.
 */
package com.zenlelor.network.forgotpassword.di;

import com.zenlelor.network.forgotpassword.api.ForgotPasswordApi;
import com.zenlelor.network.forgotpassword.repository.IForgotPasswordRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForgotPasswordDi_ProvideForgotPasswordRepoFactory implements Factory<IForgotPasswordRepository> {
  private final Provider<ForgotPasswordApi> forgotPasswordApiProvider;

  public ForgotPasswordDi_ProvideForgotPasswordRepoFactory(Provider<ForgotPasswordApi> forgotPasswordApiProvider) {
    this.forgotPasswordApiProvider = forgotPasswordApiProvider;
  }

  @Override
  public IForgotPasswordRepository get() {
    return provideForgotPasswordRepo(forgotPasswordApiProvider.get());
  }

  public static ForgotPasswordDi_ProvideForgotPasswordRepoFactory create(Provider<ForgotPasswordApi> forgotPasswordApiProvider) {
    return new ForgotPasswordDi_ProvideForgotPasswordRepoFactory(forgotPasswordApiProvider);
  }

  public static IForgotPasswordRepository provideForgotPasswordRepo(ForgotPasswordApi forgotPasswordApi) {
    return Preconditions.checkNotNullFromProvides(ForgotPasswordDi.INSTANCE.provideForgotPasswordRepo(forgotPasswordApi));
  }
}
