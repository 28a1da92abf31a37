/*
 * Supplies IAccountRepository by reading an AccountApi from its provider and handing it to
 * provideAccountRepo on AccountDi.INSTANCE. The repository is therefore built over whatever
 * AccountApi that provider returns.
 */
package com.zenlelor.network.account.di;

import com.zenlelor.network.account.api.AccountApi;
import com.zenlelor.network.account.repository.IAccountRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountDi_ProvideAccountRepoFactory implements Factory<IAccountRepository> {
  private final Provider<AccountApi> accountApiProvider;

  public AccountDi_ProvideAccountRepoFactory(Provider<AccountApi> accountApiProvider) {
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public IAccountRepository get() {
    return provideAccountRepo(accountApiProvider.get());
  }

  public static AccountDi_ProvideAccountRepoFactory create(
      Provider<AccountApi> accountApiProvider) {
    return new AccountDi_ProvideAccountRepoFactory(accountApiProvider);
  }

  public static IAccountRepository provideAccountRepo(AccountApi accountApi) {
    // A null result from the module method becomes a NullPointerException here instead of being
    // returned to the injection site.
    return Preconditions.checkNotNullFromProvides(AccountDi.INSTANCE.provideAccountRepo(accountApi));
  }
}
