/*
 * Builds RegisterViewModel instances for dependency injection by holding one Provider per
 * constructor argument and resolving all of them each time get() is called. The constructor or the
 * static create() captures the sixteen providers. get() calls each provider once, in a fixed
 * order, and hands the results to newInstance(), which forwards them unchanged to the
 * RegisterViewModel constructor. No view model is cached, so every get() yields a new one, and
 * whether its dependencies are shared depends only on what each provider returns. The argument
 * order must stay identical across the constructor, create, get and newInstance.
 */
package com.zenlelor.profile.register.viewmodel;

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

/**
 * Implements the dagger Factory interface, which extends Provider, so this object can be passed
 * anywhere a Provider<RegisterViewModel> is expected. All fields are final and set once in the
 * constructor, so the factory keeps no changing state between calls.
 */
public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  private final Provider<IRegisterRepository> registerRepositoryProvider;

  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<ILoginRepository> loginRepositoryProvider;

  private final Provider<IAccountRepository> accountRepositoryProvider;

  private final Provider<IFavoriteRepository> favoriteRepositoryProvider;

  private final Provider<IBasketSharedPref> basketSharedPrefProvider;

  /**
   * The only provider of a plain JDK type here. The view model receives whatever String this
   * provider returns, and this factory performs no null or empty check on it.
   */
  private final Provider<String> versionNameProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<GenderHelper> genderHelperProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<AdjustService> adjustServiceProvider;

  private final Provider<Analyser> analyserProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  /**
   * Only stores the providers and resolves nothing. Construction is therefore cheap, and any
   * failure inside a dependency shows up later, when get() runs.
   */
  public RegisterViewModel_Factory(Provider<IRegisterRepository> registerRepositoryProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<IAccountRepository> accountRepositoryProvider,
      Provider<IFavoriteRepository> favoriteRepositoryProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider, Provider<String> versionNameProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<GenderHelper> genderHelperProvider, Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider, Provider<Analyser> analyserProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    this.registerRepositoryProvider = registerRepositoryProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.basketSharedPrefProvider = basketSharedPrefProvider;
    this.versionNameProvider = versionNameProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.genderHelperProvider = genderHelperProvider;
    this.insiderServiceProvider = insiderServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.adjustServiceProvider = adjustServiceProvider;
    this.analyserProvider = analyserProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  @Override
  public RegisterViewModel get() {
    // Java evaluates these arguments left to right, so providers are resolved in declaration
    // order. If one throws, the later providers are never called and no view model is built. Two
    // calls to get() return two distinct instances.
    return newInstance(registerRepositoryProvider.get(), authSharedPrefProvider.get(), settingSharedPrefProvider.get(), loginRepositoryProvider.get(), accountRepositoryProvider.get(), favoriteRepositoryProvider.get(), basketSharedPrefProvider.get(), versionNameProvider.get(), amplitudeServiceProvider.get(), authenticationManagerProvider.get(), genderHelperProvider.get(), insiderServiceProvider.get(), firebaseServiceProvider.get(), adjustServiceProvider.get(), analyserProvider.get(), trackingHelperProvider.get());
  }

  /**
   * Static entry point that only wraps the given providers in a new factory. Unlike the key-module
   * factories, it returns a new object on each call because it carries per-call providers.
   */
  public static RegisterViewModel_Factory create(
      Provider<IRegisterRepository> registerRepositoryProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<IAccountRepository> accountRepositoryProvider,
      Provider<IFavoriteRepository> favoriteRepositoryProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<String> versionNameProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<GenderHelper> genderHelperProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider, Provider<Analyser> analyserProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    return new RegisterViewModel_Factory(registerRepositoryProvider, authSharedPrefProvider, settingSharedPrefProvider, loginRepositoryProvider, accountRepositoryProvider, favoriteRepositoryProvider, basketSharedPrefProvider, versionNameProvider, amplitudeServiceProvider, authenticationManagerProvider, genderHelperProvider, insiderServiceProvider, firebaseServiceProvider, adjustServiceProvider, analyserProvider, trackingHelperProvider);
  }

  /**
   * Separate from get() so code that already holds resolved dependencies can build the view model
   * directly. It passes the sixteen values through in the same order without validating any of
   * them.
   */
  public static RegisterViewModel newInstance(IRegisterRepository registerRepository,
      IAuthenticationSharedPref authSharedPref, ISettingsSharedPref settingSharedPref,
      ILoginRepository loginRepository, IAccountRepository accountRepository,
      IFavoriteRepository favoriteRepository, IBasketSharedPref basketSharedPref,
      String versionName, AmplitudeService amplitudeService, AuthenticationManager authenticationManager,
      GenderHelper genderHelper, InsiderService insiderService, FirebaseService firebaseService,
      AdjustService adjustService, Analyser analyser, TrackingHelper trackingHelper) {
    return new RegisterViewModel(registerRepository, authSharedPref, settingSharedPref, loginRepository, accountRepository, favoriteRepository, basketSharedPref, versionName, amplitudeService, authenticationManager, genderHelper, insiderService, firebaseService, adjustService, analyser, trackingHelper);
  }
}
