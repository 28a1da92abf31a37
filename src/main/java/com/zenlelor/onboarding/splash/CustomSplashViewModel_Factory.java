/*
 * Creates CustomSplashViewModel objects for Dagger from ten providers: a settings repository and
 * settings store, a gender helper, a device utility, a tracking helper, remote config, a
 * version-name string, an authentication manager, and Amplitude and Firebase services. The
 * constructor or create() stores the providers. get() resolves each one and passes the values in
 * order to newInstance(), which calls the view model constructor. No instance is kept, so every
 * get() yields a new view model.
 */
package com.zenlelor.onboarding.splash;

import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.authmanager.AuthenticationManager;
import com.zenlelor.cms.GenderHelper;
import com.zenlelor.common.tracking.TrackingHelper;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.settings.repository.ISettingsRepository;
import com.zenlelor.util.DeviceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomSplashViewModel_Factory implements Factory<CustomSplashViewModel> {
  private final Provider<ISettingsRepository> settingsRepositoryProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<GenderHelper> genderHelperProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  /**
   * This String is passed unchanged as the view model's versionName. Its value comes from whatever
   * binding supplies a String to this factory.
   */
  private final Provider<String> versionNameProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  /**
   * Keeps the providers without calling them, so dependencies are looked up lazily, only when a
   * view model is requested.
   */
  public CustomSplashViewModel_Factory(Provider<ISettingsRepository> settingsRepositoryProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<GenderHelper> genderHelperProvider, Provider<DeviceUtil> deviceUtilProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<IRemoteConfig> remoteConfigProvider, Provider<String> versionNameProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.genderHelperProvider = genderHelperProvider;
    this.deviceUtilProvider = deviceUtilProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.versionNameProvider = versionNameProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public CustomSplashViewModel get() {
    // Resolves all ten providers on each call, in parameter order from settings repository to
    // Firebase service. An exception from any provider aborts construction. Because the arguments
    // are positional, a new dependency must be added in the same slot here, in newInstance() and
    // in the view model constructor.
    return newInstance(settingsRepositoryProvider.get(), settingSharedPrefProvider.get(), genderHelperProvider.get(), deviceUtilProvider.get(), trackingHelperProvider.get(), remoteConfigProvider.get(), versionNameProvider.get(), authenticationManagerProvider.get(), amplitudeServiceProvider.get(), firebaseServiceProvider.get());
  }

  /**
   * Static alternative to the constructor that wraps the same providers in a new factory.
   */
  public static CustomSplashViewModel_Factory create(
      Provider<ISettingsRepository> settingsRepositoryProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<GenderHelper> genderHelperProvider, Provider<DeviceUtil> deviceUtilProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<IRemoteConfig> remoteConfigProvider, Provider<String> versionNameProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new CustomSplashViewModel_Factory(settingsRepositoryProvider, settingSharedPrefProvider, genderHelperProvider, deviceUtilProvider, trackingHelperProvider, remoteConfigProvider, versionNameProvider, authenticationManagerProvider, amplitudeServiceProvider, firebaseServiceProvider);
  }

  /**
   * Lets callers holding ready dependencies build the view model without providers. get() also
   * delegates here, so the constructor call lives in one place.
   */
  public static CustomSplashViewModel newInstance(ISettingsRepository settingsRepository,
      ISettingsSharedPref settingSharedPref, GenderHelper genderHelper, DeviceUtil deviceUtil,
      TrackingHelper trackingHelper, IRemoteConfig remoteConfig, String versionName,
      AuthenticationManager authenticationManager, AmplitudeService amplitudeService,
      FirebaseService firebaseService) {
    return new CustomSplashViewModel(settingsRepository, settingSharedPref, genderHelper, deviceUtil, trackingHelper, remoteConfig, versionName, authenticationManager, amplitudeService, firebaseService);
  }
}
