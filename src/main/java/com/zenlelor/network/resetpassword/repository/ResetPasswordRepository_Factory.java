/*
 * Builds ResetPasswordRepository objects for Dagger's object graph from a provider of
 * ResetPasswordApi. create wraps the provider once, get pulls an API from it and hands it to
 * newInstance, and newInstance calls the constructor. Nothing is cached here, so each get call
 * yields a new repository.
 */
package com.zenlelor.network.resetpassword.repository;

import com.zenlelor.network.resetpassword.api.ResetPasswordApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordRepository_Factory implements Factory<ResetPasswordRepository> {
  private final Provider<ResetPasswordApi> resetPasswordApiProvider;

  public ResetPasswordRepository_Factory(Provider<ResetPasswordApi> resetPasswordApiProvider) {
    this.resetPasswordApiProvider = resetPasswordApiProvider;
  }

  @Override
  public ResetPasswordRepository get() {
    return newInstance(resetPasswordApiProvider.get());
  }

  public static ResetPasswordRepository_Factory create(
      Provider<ResetPasswordApi> resetPasswordApiProvider) {
    return new ResetPasswordRepository_Factory(resetPasswordApiProvider);
  }

  /**
   * Needs no factory object, and unlike the module-backed factories it does not null-check the
   * repository it returns.
   */
  public static ResetPasswordRepository newInstance(ResetPasswordApi resetPasswordApi) {
    return new ResetPasswordRepository(resetPasswordApi);
  }
}
