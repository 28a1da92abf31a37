/*
 * Builds the AuthenticationManager from nine inputs: the settings, auth and basket preference
 * stores, the favorite repository, the remote config, the TrackingHelper and three analytics
 * services. Several inputs come from other factories in this package, such as TrackingHelper from
 * HelperModule_ProvideTrackingManagerFactory and AmplitudeService from
 * HelperModule_ProvideAmplitudeServiceFactory, so requesting this manager pulls in those object
 * graphs first. Construction is lazy: create() only records the providers, and get() resolves them
 * and calls the module.
 */
package com.zenlelor.di;

import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.authmanager.AuthenticationManager;
import com.zenlelor.common.tracking.TrackingHelper;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.basketManager.IBasketSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.favorite.repository.IFavoriteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperModule_ProvideAuthMangerFactory implements Factory<AuthenticationManager> {
  /**
   * Module whose instance method builds the manager; every get() on this factory shares it.
   */
  private final HelperModule module;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<IFavoriteRepository> favoriteRepositoryProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  /**
   * TrackingHelper provider; the tracking factory in this package produces that type from its own
   * six inputs.
   */
  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<IBasketSharedPref> basketSharedPrefProvider;

  /**
   * Resolving this provider may in turn build an AmplitudeService, which needs the application and
   * the campaign attribution manager, so one get() here can set off a long chain of constructions.
   */
  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public HelperModule_ProvideAuthMangerFactory(HelperModule module,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<IFavoriteRepository> favoriteRepositoryProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.module = module;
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
    // The nine providers are resolved left to right, so an exception in an early one, such as the
    // settings preferences, stops the later services from being built. No value is kept between
    // calls.
    return provideAuthManger(module, settingSharedPrefProvider.get(), authSharedPrefProvider.get(), favoriteRepositoryProvider.get(), remoteConfigProvider.get(), trackingHelperProvider.get(), basketSharedPrefProvider.get(), amplitudeServiceProvider.get(), insiderServiceProvider.get(), firebaseServiceProvider.get());
  }

  /**
   * Static entry that only wraps the providers; nothing is resolved until get().
   */
  public static HelperModule_ProvideAuthMangerFactory create(HelperModule module,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<IFavoriteRepository> favoriteRepositoryProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new HelperModule_ProvideAuthMangerFactory(module, settingSharedPrefProvider, authSharedPrefProvider, favoriteRepositoryProvider, remoteConfigProvider, trackingHelperProvider, basketSharedPrefProvider, amplitudeServiceProvider, insiderServiceProvider, firebaseServiceProvider);
  }

  public static AuthenticationManager provideAuthManger(HelperModule instance,
      ISettingsSharedPref settingSharedPref, IAuthenticationSharedPref authSharedPref,
      IFavoriteRepository favoriteRepository, IRemoteConfig remoteConfig,
      TrackingHelper trackingHelper, IBasketSharedPref basketSharedPref,
      AmplitudeService amplitudeService, InsiderService insiderService,
      FirebaseService firebaseService) {
    // Delegates to the module and turns a null manager into a NullPointerException, so callers
    // never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthManger(settingSharedPref, authSharedPref, favoriteRepository, remoteConfig, trackingHelper, basketSharedPref, amplitudeService, insiderService, firebaseService));
  }
}
