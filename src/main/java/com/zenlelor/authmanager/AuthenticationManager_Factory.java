/*
 * Builds AuthenticationManager objects from nine providers: settings, authentication and basket
 * preferences, the favourites repository, remote config, a tracking helper, and the Amplitude,
 * Insider and Firebase services. get() asks each provider once, in that order, and hands the
 * values to newInstance, which calls the constructor. The factory holds no manager, so each get()
 * produces a new one with freshly resolved dependencies. The Amplitude, Insider and Firebase
 * services are the same types Analyser receives, and whether both get the same objects depends on
 * the providers wired into each factory.
 */
package com.zenlelor.authmanager;

import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.common.tracking.TrackingHelper;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.basketManager.IBasketSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.favorite.repository.IFavoriteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Dagger Factory this class can stand in wherever a Provider<AuthenticationManager> is
 * needed.
 */
public final class AuthenticationManager_Factory implements Factory<AuthenticationManager> {
  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<IFavoriteRepository> favoriteRepositoryProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<IBasketSharedPref> basketSharedPrefProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  /**
   * Stores providers only, so no dependency is created while the factory itself is being built.
   */
  public AuthenticationManager_Factory(Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<IFavoriteRepository> favoriteRepositoryProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.basketSharedPrefProvider = basketSharedPrefProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.insiderServiceProvider = insiderServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public AuthenticationManager get() {
    // Providers are called left to right in argument order, so settingSharedPrefProvider is
    // resolved first and firebaseServiceProvider last. If one throws, the later ones are not
    // called and no manager is built.
    return newInstance(settingSharedPrefProvider.get(), authSharedPrefProvider.get(), favoriteRepositoryProvider.get(), remoteConfigProvider.get(), trackingHelperProvider.get(), basketSharedPrefProvider.get(), amplitudeServiceProvider.get(), insiderServiceProvider.get(), firebaseServiceProvider.get());
  }

  public static AuthenticationManager_Factory create(
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<IFavoriteRepository> favoriteRepositoryProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new AuthenticationManager_Factory(settingSharedPrefProvider, authSharedPrefProvider, favoriteRepositoryProvider, remoteConfigProvider, trackingHelperProvider, basketSharedPrefProvider, amplitudeServiceProvider, insiderServiceProvider, firebaseServiceProvider);
  }

  /**
   * Lets a caller pass ready-made dependencies and skip all the providers. The arguments reach the
   * constructor in the order they arrive, with no null checks here.
   */
  public static AuthenticationManager newInstance(ISettingsSharedPref settingSharedPref,
      IAuthenticationSharedPref authSharedPref, IFavoriteRepository favoriteRepository,
      IRemoteConfig remoteConfig, TrackingHelper trackingHelper,
      IBasketSharedPref basketSharedPref, AmplitudeService amplitudeService,
      InsiderService insiderService, FirebaseService firebaseService) {
    return new AuthenticationManager(settingSharedPref, authSharedPref, favoriteRepository, remoteConfig, trackingHelper, basketSharedPref, amplitudeService, insiderService, firebaseService);
  }
}
