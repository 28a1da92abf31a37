/*
 * Builds AccountSettingsViewModel from providers for the authentication preferences, remote
 * config, an authentication manager, the Firebase service and a login repository. The factory
 * stores only providers, so each get call resolves all five anew and passes them to newInstance,
 * the single place the constructor is invoked. create lets callers obtain a factory without using
 * the constructor directly.
 */
package com.zenlelor.profile.profilemenu;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.authmanager.AuthenticationManager;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.network.login.repository.ILoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountSettingsViewModel_Factory implements Factory<AccountSettingsViewModel> {
  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  /**
   * AuthenticationManager is requested as a concrete class, so the graph needs a binding for that
   * exact type.
   */
  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  /**
   * Declared last to match the view model constructor, where the login repository is the fifth
   * argument; get, create and newInstance all keep that order.
   */
  private final Provider<ILoginRepository> loginRepositoryProvider;

  public AccountSettingsViewModel_Factory(Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<ILoginRepository> loginRepositoryProvider) {
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public AccountSettingsViewModel get() {
    // Nothing is cached between calls: two get calls yield two view models, each built from
    // whatever the providers return at that time, with no null checks.
    return newInstance(authSharedPrefProvider.get(), remoteConfigProvider.get(), authenticationManagerProvider.get(), firebaseServiceProvider.get(), loginRepositoryProvider.get());
  }

  public static AccountSettingsViewModel_Factory create(
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<ILoginRepository> loginRepositoryProvider) {
    return new AccountSettingsViewModel_Factory(authSharedPrefProvider, remoteConfigProvider, authenticationManagerProvider, firebaseServiceProvider, loginRepositoryProvider);
  }

  public static AccountSettingsViewModel newInstance(IAuthenticationSharedPref authSharedPref,
      IRemoteConfig remoteConfig, AuthenticationManager authenticationManager,
      FirebaseService firebaseService, ILoginRepository loginRepository) {
    return new AccountSettingsViewModel(authSharedPref, remoteConfig, authenticationManager, firebaseService, loginRepository);
  }
}
