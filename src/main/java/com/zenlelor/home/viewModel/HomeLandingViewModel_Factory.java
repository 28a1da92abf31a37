/*
 * Builds HomeLandingViewModel instances for dependency injection from twenty-one providers,
 * covering CMS, cart and favorite repositories, shared-preference stores, remote config, deeplink
 * and device helpers, an OkHttp interceptor, a version-name string and several analytics services.
 * The container calls create once to capture the providers, then calls get each time a view model
 * is needed. get resolves every provider in constructor order and hands the values to newInstance,
 * which invokes the constructor. The factory keeps only its final provider fields, so one instance
 * can serve any number of get calls.
 */
package com.zenlelor.home.viewModel;

import com.zenlelor.analyser.adjust.AdjustService;
import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.authmanager.AuthenticationManager;
import com.zenlelor.cms.GenderHelper;
import com.zenlelor.common.tracking.TrackingHelper;
import com.zenlelor.insider.IInsiderHelper;
import com.zenlelor.localStorage.ContentPrefs;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.basketManager.IBasketSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.cms.repository.ICmsModuleRepository;
import com.zenlelor.network.favorite.repository.IFavoriteRepository;
import com.zenlelor.network.shoppingCart.repository.IShoppingCartRepository;
import com.zenlelor.router.DeeplinkHelper;
import com.zenlelor.util.DeviceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class HomeLandingViewModel_Factory implements Factory<HomeLandingViewModel> {
  /**
   * Fields hold Providers, not values, and each get call asks every provider again, so whether the
   * view model shares a dependency with other objects depends on how that dependency is bound, not
   * on this class.
   */
  private final Provider<ICmsModuleRepository> landingPageRepositoryProvider;

  private final Provider<IShoppingCartRepository> cartRepositoryProvider;

  /**
   * authManagerProvider and authSharedPrefProvider share the type IAuthenticationSharedPref; they
   * feed separate constructor arguments, so both must be kept in their own positions.
   */
  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  private final Provider<GenderHelper> genderHelperProvider;

  /**
   * IInsiderHelper is a separate type from the InsiderService held in insiderServiceProvider, and
   * the view model receives both.
   */
  private final Provider<IInsiderHelper> insiderManagerProvider;

  private final Provider<IBasketSharedPref> basketSharedPrefProvider;

  private final Provider<ISettingsSharedPref> settingsSharedPrefProvider;

  private final Provider<ContentPrefs> contentPrefsProvider;

  private final Provider<IFavoriteRepository> favoriteRepositoryProvider;

  /**
   * Second IAuthenticationSharedPref provider; it fills the tenth constructor parameter, right
   * after favoriteRepository, while authManagerProvider fills the third.
   */
  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<DeeplinkHelper> deeplinkHelperProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  /**
   * Supplies a plain String passed as versionName; the type alone says nothing about its content,
   * so the binding wired to this slot decides the value.
   */
  private final Provider<String> versionNameProvider;

  /**
   * Typed as the general okhttp3 Interceptor interface, so any interceptor bound to this slot is
   * accepted and passed on as headerInterceptor.
   */
  private final Provider<Interceptor> headerInterceptorProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<AdjustService> adjustServiceProvider;

  /**
   * Parameter order here mirrors newInstance and the view model constructor; because two
   * parameters share IAuthenticationSharedPref, swapping them still compiles but hands each store
   * to the other's role.
   */
  public HomeLandingViewModel_Factory(Provider<ICmsModuleRepository> landingPageRepositoryProvider,
      Provider<IShoppingCartRepository> cartRepositoryProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<GenderHelper> genderHelperProvider,
      Provider<IInsiderHelper> insiderManagerProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<ISettingsSharedPref> settingsSharedPrefProvider,
      Provider<ContentPrefs> contentPrefsProvider,
      Provider<IFavoriteRepository> favoriteRepositoryProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<DeeplinkHelper> deeplinkHelperProvider, Provider<DeviceUtil> deviceUtilProvider,
      Provider<TrackingHelper> trackingHelperProvider, Provider<String> versionNameProvider,
      Provider<Interceptor> headerInterceptorProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider) {
    this.landingPageRepositoryProvider = landingPageRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.genderHelperProvider = genderHelperProvider;
    this.insiderManagerProvider = insiderManagerProvider;
    this.basketSharedPrefProvider = basketSharedPrefProvider;
    this.settingsSharedPrefProvider = settingsSharedPrefProvider;
    this.contentPrefsProvider = contentPrefsProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.deeplinkHelperProvider = deeplinkHelperProvider;
    this.deviceUtilProvider = deviceUtilProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.versionNameProvider = versionNameProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.insiderServiceProvider = insiderServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.adjustServiceProvider = adjustServiceProvider;
  }

  @Override
  public HomeLandingViewModel get() {
    // Calls every provider once, in constructor-parameter order, then builds the view model; if
    // any of the twenty-one lookups throws, the providers after it are never called and no view
    // model is made.
    return newInstance(landingPageRepositoryProvider.get(), cartRepositoryProvider.get(), authManagerProvider.get(), genderHelperProvider.get(), insiderManagerProvider.get(), basketSharedPrefProvider.get(), settingsSharedPrefProvider.get(), contentPrefsProvider.get(), favoriteRepositoryProvider.get(), authSharedPrefProvider.get(), remoteConfigProvider.get(), deeplinkHelperProvider.get(), deviceUtilProvider.get(), trackingHelperProvider.get(), versionNameProvider.get(), headerInterceptorProvider.get(), authenticationManagerProvider.get(), amplitudeServiceProvider.get(), insiderServiceProvider.get(), firebaseServiceProvider.get(), adjustServiceProvider.get());
  }

  /**
   * Static entry point that only wraps the providers without resolving any of them, so building
   * the factory touches no dependency.
   */
  public static HomeLandingViewModel_Factory create(
      Provider<ICmsModuleRepository> landingPageRepositoryProvider,
      Provider<IShoppingCartRepository> cartRepositoryProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<GenderHelper> genderHelperProvider,
      Provider<IInsiderHelper> insiderManagerProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<ISettingsSharedPref> settingsSharedPrefProvider,
      Provider<ContentPrefs> contentPrefsProvider,
      Provider<IFavoriteRepository> favoriteRepositoryProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<DeeplinkHelper> deeplinkHelperProvider, Provider<DeviceUtil> deviceUtilProvider,
      Provider<TrackingHelper> trackingHelperProvider, Provider<String> versionNameProvider,
      Provider<Interceptor> headerInterceptorProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider) {
    return new HomeLandingViewModel_Factory(landingPageRepositoryProvider, cartRepositoryProvider, authManagerProvider, genderHelperProvider, insiderManagerProvider, basketSharedPrefProvider, settingsSharedPrefProvider, contentPrefsProvider, favoriteRepositoryProvider, authSharedPrefProvider, remoteConfigProvider, deeplinkHelperProvider, deviceUtilProvider, trackingHelperProvider, versionNameProvider, headerInterceptorProvider, authenticationManagerProvider, amplitudeServiceProvider, insiderServiceProvider, firebaseServiceProvider, adjustServiceProvider);
  }

  /**
   * Lets a caller that already holds every dependency build the view model without providers; the
   * twenty-one arguments pass through unchecked, so a null reaches the constructor as is.
   */
  public static HomeLandingViewModel newInstance(ICmsModuleRepository landingPageRepository,
      IShoppingCartRepository cartRepository, IAuthenticationSharedPref authManager,
      GenderHelper genderHelper, IInsiderHelper insiderManager, IBasketSharedPref basketSharedPref,
      ISettingsSharedPref settingsSharedPref, ContentPrefs contentPrefs,
      IFavoriteRepository favoriteRepository, IAuthenticationSharedPref authSharedPref,
      IRemoteConfig remoteConfig, DeeplinkHelper deeplinkHelper, DeviceUtil deviceUtil,
      TrackingHelper trackingHelper, String versionName, Interceptor headerInterceptor,
      AuthenticationManager authenticationManager, AmplitudeService amplitudeService,
      InsiderService insiderService, FirebaseService firebaseService,
      AdjustService adjustService) {
    return new HomeLandingViewModel(landingPageRepository, cartRepository, authManager, genderHelper, insiderManager, basketSharedPref, settingsSharedPref, contentPrefs, favoriteRepository, authSharedPref, remoteConfig, deeplinkHelper, deviceUtil, trackingHelper, versionName, headerInterceptor, authenticationManager, amplitudeService, insiderService, firebaseService, adjustService);
  }
}
