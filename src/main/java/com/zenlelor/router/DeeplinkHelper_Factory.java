/*
 * Builds DeeplinkHelper objects for Dagger from nine dependency providers. The constructor and
 * create only store the providers. Nothing is resolved until get runs: it pulls one value from
 * each provider in a fixed order and hands them to newInstance, which calls the DeeplinkHelper
 * constructor. The provider fields are final and never replaced, so one factory always wires its
 * helpers to the same sources. newInstance can also be called directly with ready values, skipping
 * the providers.
 */
package com.zenlelor.router;

import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.authmanager.AuthenticationManager;
import com.zenlelor.cms.GenderHelper;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.commonproduct.repository.IDeeplinkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeeplinkHelper_Factory implements Factory<DeeplinkHelper> {
  private final Provider<ISettingsSharedPref> appSettingsProvider;

  private final Provider<IDeeplinkRepository> deeplinkRepositoryProvider;

  /**
   * Has the same interface type as authSharedPrefProvider, but the two are separate providers and
   * may return the same object or different ones, depending on how each is bound.
   */
  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<GenderHelper> genderHelperProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  public DeeplinkHelper_Factory(Provider<ISettingsSharedPref> appSettingsProvider,
      Provider<IDeeplinkRepository> deeplinkRepositoryProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<GenderHelper> genderHelperProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<IRemoteConfig> remoteConfigProvider) {
    // Only assignments happen here and no provider is called, so building the factory cannot fail
    // because a dependency is not ready yet.
    this.appSettingsProvider = appSettingsProvider;
    this.deeplinkRepositoryProvider = deeplinkRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.genderHelperProvider = genderHelperProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public DeeplinkHelper get() {
    // Each call queries all nine providers again and returns a new DeeplinkHelper; whether helpers
    // share dependencies depends only on what the providers return.
    return newInstance(appSettingsProvider.get(), deeplinkRepositoryProvider.get(), authManagerProvider.get(), authenticationManagerProvider.get(), amplitudeServiceProvider.get(), authSharedPrefProvider.get(), genderHelperProvider.get(), firebaseServiceProvider.get(), remoteConfigProvider.get());
  }

  /**
   * Static equivalent of the constructor; its parameter order matches the constructor and must
   * stay aligned with it.
   */
  public static DeeplinkHelper_Factory create(
      Provider<ISettingsSharedPref> appSettingsProvider,
      Provider<IDeeplinkRepository> deeplinkRepositoryProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<GenderHelper> genderHelperProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<IRemoteConfig> remoteConfigProvider) {
    return new DeeplinkHelper_Factory(appSettingsProvider, deeplinkRepositoryProvider, authManagerProvider, authenticationManagerProvider, amplitudeServiceProvider, authSharedPrefProvider, genderHelperProvider, firebaseServiceProvider, remoteConfigProvider);
  }

  /**
   * Arguments reach the DeeplinkHelper constructor by position. authManager and authSharedPref
   * share a type, so swapping them would still compile but would wire the wrong value.
   */
  public static DeeplinkHelper newInstance(ISettingsSharedPref appSettings,
      IDeeplinkRepository deeplinkRepository, IAuthenticationSharedPref authManager,
      AuthenticationManager authenticationManager, AmplitudeService amplitudeService,
      IAuthenticationSharedPref authSharedPref, GenderHelper genderHelper,
      FirebaseService firebaseService, IRemoteConfig remoteConfig) {
    return new DeeplinkHelper(appSettings, deeplinkRepository, authManager, authenticationManager, amplitudeService, authSharedPref, genderHelper, firebaseService, remoteConfig);
  }
}
