/*
 * Builds ChangePasswordViewModel instances for Dagger from seven dependency providers. The
 * constructor and create only store the providers and resolve nothing. Each get call asks every
 * provider for a value and passes the seven results to newInstance, which calls the view model
 * constructor. Code that already holds the dependencies can call newInstance directly and skip the
 * providers.
 */
package com.zenlelor.profile.changepassword;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.authmanager.AuthenticationManager;
import com.zenlelor.cms.GenderHelper;
import com.zenlelor.localStorage.basketManager.IBasketSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.changepassword.repository.IChangePasswordRepository;
import com.zenlelor.network.commonproduct.repository.ICommonProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  /**
   * Nothing is fetched from this provider until get runs. Whether repeated get calls receive the
   * same repository or a fresh one depends on how the provider is scoped, not on this class.
   */
  private final Provider<ICommonProductRepository> productRepositoryProvider;

  private final Provider<IChangePasswordRepository> changePasswordRepositoryProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<IBasketSharedPref> basketSharedPrefProvider;

  private final Provider<GenderHelper> genderHelperProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  /**
   * The providers are stored as passed, with no null check. A null provider is accepted here and
   * fails only later, as a NullPointerException when get dereferences it.
   */
  public ChangePasswordViewModel_Factory(
      Provider<ICommonProductRepository> productRepositoryProvider,
      Provider<IChangePasswordRepository> changePasswordRepositoryProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<GenderHelper> genderHelperProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.changePasswordRepositoryProvider = changePasswordRepositoryProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.basketSharedPrefProvider = basketSharedPrefProvider;
    this.genderHelperProvider = genderHelperProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  /**
   * Every call resolves all seven providers in parameter order and constructs a new view model.
   * Two calls therefore never return the same ChangePasswordViewModel, even when they receive the
   * same dependencies.
   */
  @Override
  public ChangePasswordViewModel get() {
    return newInstance(productRepositoryProvider.get(), changePasswordRepositoryProvider.get(), settingSharedPrefProvider.get(), basketSharedPrefProvider.get(), genderHelperProvider.get(), authenticationManagerProvider.get(), firebaseServiceProvider.get());
  }

  /**
   * Gives the same result as the constructor with the providers in the same order. Each call makes
   * a separate factory, unlike the key marker factories, which hand out one shared instance.
   */
  public static ChangePasswordViewModel_Factory create(
      Provider<ICommonProductRepository> productRepositoryProvider,
      Provider<IChangePasswordRepository> changePasswordRepositoryProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<GenderHelper> genderHelperProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new ChangePasswordViewModel_Factory(productRepositoryProvider, changePasswordRepositoryProvider, settingSharedPrefProvider, basketSharedPrefProvider, genderHelperProvider, authenticationManagerProvider, firebaseServiceProvider);
  }

  /**
   * The argument order must match the ChangePasswordViewModel constructor. All seven parameter
   * types differ, so a misordered call fails to compile rather than wiring the wrong dependency.
   */
  public static ChangePasswordViewModel newInstance(
      ICommonProductRepository productRepository,
      IChangePasswordRepository changePasswordRepository, ISettingsSharedPref settingSharedPref,
      IBasketSharedPref basketSharedPref, GenderHelper genderHelper,
      AuthenticationManager authenticationManager, FirebaseService firebaseService) {
    return new ChangePasswordViewModel(productRepository, changePasswordRepository, settingSharedPref, basketSharedPref, genderHelper, authenticationManager, firebaseService);
  }
}
