/*
 * Builds LoginViewModel instances for Dagger from seventeen providers covering repositories,
 * shared-preference stores, tracking and analytics services, the view model's SavedStateHandle and
 * a version-name String. Each get() call asks every provider for a value and passes the values to
 * newInstance in constructor order, and newInstance calls the LoginViewModel constructor. Nothing
 * is cached here, so every get() returns a new view model and queries each provider again. Whether
 * the dependencies themselves are shared depends on how the component scopes them. The static
 * create method wraps a set of providers without resolving any of them.
 */
package com.zenlelor.profile.login.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.Analyser;
import com.zenlelor.analyser.adjust.AdjustService;
import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.authmanager.AuthenticationManager;
import com.zenlelor.cms.GenderHelper;
import com.zenlelor.common.tracking.TrackingHelper;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.basketManager.IBasketSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.account.repository.IAccountRepository;
import com.zenlelor.network.favorite.repository.IFavoriteRepository;
import com.zenlelor.network.login.repository.ILoginRepository;
import com.zenlelor.network.register.repository.IRegisterRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * Providers are kept instead of resolved values, so each dependency is fetched only when get()
   * runs, not when the factory is built.
   */
  private final Provider<IAccountRepository> accountRepositoryProvider;

  private final Provider<ILoginRepository> loginRepositoryProvider;

  private final Provider<IRegisterRepository> registerRepositoryProvider;

  private final Provider<IFavoriteRepository> favoriteRepositoryProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<IBasketSharedPref> basketSharedPrefProvider;

  /**
   * The only non-interface dependency is a bare String, so whatever binding the component offers
   * for this key is what LoginViewModel receives as its version name.
   */
  private final Provider<String> versionNameProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<GenderHelper> genderHelperProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<AdjustService> adjustServiceProvider;

  private final Provider<Analyser> analyserProvider;

  /**
   * Only stores the providers and calls none of them. Positions must match create and newInstance,
   * because all three pass the seventeen arguments by position.
   */
  public LoginViewModel_Factory(Provider<IAccountRepository> accountRepositoryProvider,
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<IRegisterRepository> registerRepositoryProvider,
      Provider<IFavoriteRepository> favoriteRepositoryProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider, Provider<String> versionNameProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<GenderHelper> genderHelperProvider, Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider, Provider<Analyser> analyserProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.registerRepositoryProvider = registerRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.basketSharedPrefProvider = basketSharedPrefProvider;
    this.versionNameProvider = versionNameProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.genderHelperProvider = genderHelperProvider;
    this.insiderServiceProvider = insiderServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.adjustServiceProvider = adjustServiceProvider;
    this.analyserProvider = analyserProvider;
  }

  @Override
  public LoginViewModel get() {
    // Providers are invoked left to right in argument order, so any side effects of building a
    // dependency happen in that order. If one provider throws, the later providers are never
    // called and the LoginViewModel constructor does not run.
    return newInstance(accountRepositoryProvider.get(), loginRepositoryProvider.get(), registerRepositoryProvider.get(), favoriteRepositoryProvider.get(), trackingHelperProvider.get(), authSharedPrefProvider.get(), settingSharedPrefProvider.get(), savedStateHandleProvider.get(), basketSharedPrefProvider.get(), versionNameProvider.get(), amplitudeServiceProvider.get(), authenticationManagerProvider.get(), genderHelperProvider.get(), insiderServiceProvider.get(), firebaseServiceProvider.get(), adjustServiceProvider.get(), analyserProvider.get());
  }

  /**
   * Each call returns a fresh factory around the given providers. No provider is invoked until
   * get() is called on the result.
   */
  public static LoginViewModel_Factory create(
      Provider<IAccountRepository> accountRepositoryProvider,
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<IRegisterRepository> registerRepositoryProvider,
      Provider<IFavoriteRepository> favoriteRepositoryProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider, Provider<String> versionNameProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<GenderHelper> genderHelperProvider, Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider, Provider<Analyser> analyserProvider) {
    return new LoginViewModel_Factory(accountRepositoryProvider, loginRepositoryProvider, registerRepositoryProvider, favoriteRepositoryProvider, trackingHelperProvider, authSharedPrefProvider, settingSharedPrefProvider, savedStateHandleProvider, basketSharedPrefProvider, versionNameProvider, amplitudeServiceProvider, authenticationManagerProvider, genderHelperProvider, insiderServiceProvider, firebaseServiceProvider, adjustServiceProvider, analyserProvider);
  }

  /**
   * Skips the providers entirely: already-built dependencies are passed unchanged, in the same
   * order, to the LoginViewModel constructor, for callers that hold them directly.
   */
  public static LoginViewModel newInstance(IAccountRepository accountRepository,
      ILoginRepository loginRepository, IRegisterRepository registerRepository,
      IFavoriteRepository favoriteRepository, TrackingHelper trackingHelper,
      IAuthenticationSharedPref authSharedPref, ISettingsSharedPref settingSharedPref,
      SavedStateHandle savedStateHandle, IBasketSharedPref basketSharedPref, String versionName,
      AmplitudeService amplitudeService, AuthenticationManager authenticationManager,
      GenderHelper genderHelper, InsiderService insiderService, FirebaseService firebaseService,
      AdjustService adjustService, Analyser analyser) {
    return new LoginViewModel(accountRepository, loginRepository, registerRepository, favoriteRepository, trackingHelper, authSharedPref, settingSharedPref, savedStateHandle, basketSharedPref, versionName, amplitudeService, authenticationManager, genderHelper, insiderService, firebaseService, adjustService, analyser);
  }
}
