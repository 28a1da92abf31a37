/*
 * Builds a GiftClubAccountViewModel whose only dependency is the authentication prefs. create
 * wraps one Provider. Each get call resolves it and passes the value to newInstance, which calls
 * the constructor, so every call yields a new view model.
 */
package com.zenlelor.profile.giftClub.viewmodel.giftClubAccount;

import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GiftClubAccountViewModel_Factory implements Factory<GiftClubAccountViewModel> {
  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  public GiftClubAccountViewModel_Factory(
      Provider<IAuthenticationSharedPref> authSharedPrefProvider) {
    this.authSharedPrefProvider = authSharedPrefProvider;
  }

  @Override
  public GiftClubAccountViewModel get() {
    // The provider is resolved on every call, not once at construction.
    return newInstance(authSharedPrefProvider.get());
  }

  public static GiftClubAccountViewModel_Factory create(
      Provider<IAuthenticationSharedPref> authSharedPrefProvider) {
    return new GiftClubAccountViewModel_Factory(authSharedPrefProvider);
  }

  public static GiftClubAccountViewModel newInstance(
      IAuthenticationSharedPref authSharedPref) {
    return new GiftClubAccountViewModel(authSharedPref);
  }
}
