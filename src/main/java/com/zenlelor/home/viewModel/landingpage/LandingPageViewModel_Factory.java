/*
 * Builds LandingPageViewModel from seven providers: CMS modules, deeplink handling, settings and
 * authentication preferences, the authentication manager, and the Amplitude and Firebase analytics
 * services. The providers stay unresolved until get asks each one for a value and hands all seven
 * to newInstance, the only place that calls the constructor. Because every call is positional, the
 * order in get, create and newInstance must stay in step with the constructor.
 */
package com.zenlelor.home.viewModel.landingpage;

import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.authmanager.AuthenticationManager;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.cms.repository.ICmsModuleRepository;
import com.zenlelor.router.DeeplinkHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LandingPageViewModel_Factory implements Factory<LandingPageViewModel> {
  private final Provider<ICmsModuleRepository> cmsModuleRepositoryProvider;

  private final Provider<DeeplinkHelper> deeplinkHelperProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  /**
   * Kept apart from settingSharedPrefProvider even though both supply preference objects. Swapping
   * the two would fail to compile, because their types differ.
   */
  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public LandingPageViewModel_Factory(Provider<ICmsModuleRepository> cmsModuleRepositoryProvider,
      Provider<DeeplinkHelper> deeplinkHelperProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.cmsModuleRepositoryProvider = cmsModuleRepositoryProvider;
    this.deeplinkHelperProvider = deeplinkHelperProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public LandingPageViewModel get() {
    // Providers are queried left to right, once each per call, so one get yields one new view
    // model and one fresh request to each provider. An unscoped provider therefore hands over new
    // dependencies every time.
    return newInstance(cmsModuleRepositoryProvider.get(), deeplinkHelperProvider.get(), settingSharedPrefProvider.get(), authSharedPrefProvider.get(), authenticationManagerProvider.get(), amplitudeServiceProvider.get(), firebaseServiceProvider.get());
  }

  public static LandingPageViewModel_Factory create(
      Provider<ICmsModuleRepository> cmsModuleRepositoryProvider,
      Provider<DeeplinkHelper> deeplinkHelperProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    // Only stores the providers; none of them is invoked until get.
    return new LandingPageViewModel_Factory(cmsModuleRepositoryProvider, deeplinkHelperProvider, settingSharedPrefProvider, authSharedPrefProvider, authenticationManagerProvider, amplitudeServiceProvider, firebaseServiceProvider);
  }

  public static LandingPageViewModel newInstance(ICmsModuleRepository cmsModuleRepository,
      DeeplinkHelper deeplinkHelper, ISettingsSharedPref settingSharedPref,
      IAuthenticationSharedPref authSharedPref, AuthenticationManager authenticationManager,
      AmplitudeService amplitudeService, FirebaseService firebaseService) {
    // The seven arguments reach the constructor unchanged and in the order they arrive, so callers
    // that already hold the dependencies bypass every provider.
    return new LandingPageViewModel(cmsModuleRepository, deeplinkHelper, settingSharedPref, authSharedPref, authenticationManager, amplitudeService, firebaseService);
  }
}
