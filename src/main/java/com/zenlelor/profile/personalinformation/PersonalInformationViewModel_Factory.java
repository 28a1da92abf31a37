/*
 * Builds PersonalInformationViewModel instances from four providers: an account repository, the
 * authentication and settings preferences, and the Firebase service. create wraps the providers
 * once, get resolves each of them on every call, and newInstance makes the one constructor call,
 * so get and direct callers share a single construction path.
 */
package com.zenlelor.profile.personalinformation;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.account.repository.IAccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalInformationViewModel_Factory implements Factory<PersonalInformationViewModel> {
  /**
   * Each field holds a provider, not a value, so the dependency is looked up again each time get
   * runs rather than once when the factory is built.
   */
  private final Provider<IAccountRepository> accountRepositoryProvider;

  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public PersonalInformationViewModel_Factory(
      Provider<IAccountRepository> accountRepositoryProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public PersonalInformationViewModel get() {
    // Providers are read left to right in the view model's constructor order, and no null check is
    // made, so whatever a provider yields goes straight into the constructor.
    return newInstance(accountRepositoryProvider.get(), authSharedPrefProvider.get(), settingSharedPrefProvider.get(), firebaseServiceProvider.get());
  }

  public static PersonalInformationViewModel_Factory create(
      Provider<IAccountRepository> accountRepositoryProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new PersonalInformationViewModel_Factory(accountRepositoryProvider, authSharedPrefProvider, settingSharedPrefProvider, firebaseServiceProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the view model without providers.
   */
  public static PersonalInformationViewModel newInstance(IAccountRepository accountRepository,
      IAuthenticationSharedPref authSharedPref, ISettingsSharedPref settingSharedPref,
      FirebaseService firebaseService) {
    return new PersonalInformationViewModel(accountRepository, authSharedPref, settingSharedPref, firebaseService);
  }
}
