/*
 * Builds Analyser objects for dependency injection by holding one Provider for each of the
 * thirteen constructor arguments. Each get() asks every provider for a value and hands the results
 * to newInstance, which calls the Analyser constructor. The factory keeps no Analyser of its own,
 * so every get() yields a new Analyser and resolves every dependency again. create() and the
 * public constructor do the same wiring, while newInstance lets a caller pass dependencies it has
 * already built and skip the providers entirely.
 */
package com.zenlelor.analyser;

import com.zenlelor.analyser.adjust.AdjustService;
import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.capi.CapiService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.analyser.kochava.KochavaService;
import com.zenlelor.analyser.syte.SyteService;
import com.zenlelor.analyser.wawlabs.WawLabsService;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.util.DeviceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Dagger Factory this class is itself a Provider of Analyser, so it can be used wherever a
 * Provider<Analyser> is expected.
 */
public final class Analyser_Factory implements Factory<Analyser> {
  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<AdjustService> adjustServiceProvider;

  private final Provider<SyteService> syteServiceProvider;

  private final Provider<WawLabsService> wawlabsServiceProvider;

  private final Provider<CapiService> capiServiceProvider;

  private final Provider<KochavaService> kochavaServiceProvider;

  /**
   * The version name string comes through a provider like the service dependencies, so its value
   * is read on each get() rather than fixed when the factory is built.
   */
  private final Provider<String> versionNameProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory creates no
   * dependency, and a provider that fails only fails later inside get().
   */
  public Analyser_Factory(Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<DeviceUtil> deviceUtilProvider, Provider<IRemoteConfig> remoteConfigProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider, Provider<SyteService> syteServiceProvider,
      Provider<WawLabsService> wawlabsServiceProvider, Provider<CapiService> capiServiceProvider,
      Provider<KochavaService> kochavaServiceProvider, Provider<String> versionNameProvider) {
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.deviceUtilProvider = deviceUtilProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.insiderServiceProvider = insiderServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.adjustServiceProvider = adjustServiceProvider;
    this.syteServiceProvider = syteServiceProvider;
    this.wawlabsServiceProvider = wawlabsServiceProvider;
    this.capiServiceProvider = capiServiceProvider;
    this.kochavaServiceProvider = kochavaServiceProvider;
    this.versionNameProvider = versionNameProvider;
  }

  @Override
  public Analyser get() {
    // Java evaluates the arguments left to right, so the providers run in order from
    // authSharedPrefProvider to versionNameProvider. If one throws, the later ones are never
    // called and no Analyser is built. A null from any provider is passed on unchecked to the
    // constructor.
    return newInstance(authSharedPrefProvider.get(), deviceUtilProvider.get(), remoteConfigProvider.get(), settingSharedPrefProvider.get(), amplitudeServiceProvider.get(), insiderServiceProvider.get(), firebaseServiceProvider.get(), adjustServiceProvider.get(), syteServiceProvider.get(), wawlabsServiceProvider.get(), capiServiceProvider.get(), kochavaServiceProvider.get(), versionNameProvider.get());
  }

  public static Analyser_Factory create(Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<DeviceUtil> deviceUtilProvider, Provider<IRemoteConfig> remoteConfigProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider, Provider<SyteService> syteServiceProvider,
      Provider<WawLabsService> wawlabsServiceProvider, Provider<CapiService> capiServiceProvider,
      Provider<KochavaService> kochavaServiceProvider, Provider<String> versionNameProvider) {
    return new Analyser_Factory(authSharedPrefProvider, deviceUtilProvider, remoteConfigProvider, settingSharedPrefProvider, amplitudeServiceProvider, insiderServiceProvider, firebaseServiceProvider, adjustServiceProvider, syteServiceProvider, wawlabsServiceProvider, capiServiceProvider, kochavaServiceProvider, versionNameProvider);
  }

  /**
   * Argument order must match the Analyser constructor exactly. The service objects passed here
   * are the only source this factory has for them. Whether Analyser shares, say, its
   * AmplitudeService or FirebaseService with other consumers such as AuthenticationManager
   * therefore depends on what the caller supplies.
   */
  public static Analyser newInstance(IAuthenticationSharedPref authSharedPref,
      DeviceUtil deviceUtil, IRemoteConfig remoteConfig, ISettingsSharedPref settingSharedPref,
      AmplitudeService amplitudeService, InsiderService insiderService,
      FirebaseService firebaseService, AdjustService adjustService, SyteService syteService,
      WawLabsService wawLabsService, CapiService capiService, KochavaService kochavaService,
      String versionName) {
    return new Analyser(authSharedPref, deviceUtil, remoteConfig, settingSharedPref, amplitudeService, insiderService, firebaseService, adjustService, syteService, wawLabsService, capiService, kochavaService, versionName);
  }
}
