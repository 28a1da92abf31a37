/*
 * Builds AccountRepository directly through its constructor, using the AccountApi fetched from the
 * provider on each get().
 */
package com.zenlelor.network.account.repository;

import com.zenlelor.network.account.api.AccountApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountRepository_Factory implements Factory<AccountRepository> {
  private final Provider<AccountApi> accountApiProvider;

  public AccountRepository_Factory(Provider<AccountApi> accountApiProvider) {
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public AccountRepository get() {
    // Every call constructs a new AccountRepository. Whether the AccountApi it wraps is shared
    // depends on how that provider is bound.
    return newInstance(accountApiProvider.get());
  }

  public static AccountRepository_Factory create(Provider<AccountApi> accountApiProvider) {
    return new AccountRepository_Factory(accountApiProvider);
  }

  public static AccountRepository newInstance(AccountApi accountApi) {
    return new AccountRepository(accountApi);
  }
}
