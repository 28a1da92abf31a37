/*
 * Builds an AmplitudeService from the application, the settings and auth preferences, the remote
 * config and the campaign attribution manager. Unlike the AppModule factories, this one keeps a
 * HelperModule object in a field, because its provide methods are instance methods. The finished
 * service is in turn consumed by HelperModule_ProvideAuthMangerFactory.
 */
package com.zenlelor.di;

import android.app.Application;

import com.zenlelor.analyser.CampaignAttributionManager;
import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperModule_ProvideAmplitudeServiceFactory implements Factory<AmplitudeService> {
  /**
   * Module instance given at construction and reused by every get(); a null module would make the
   * static call fail with a NullPointerException.
   */
  private final HelperModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<CampaignAttributionManager> campaignAttributionManagerProvider;

  public HelperModule_ProvideAmplitudeServiceFactory(HelperModule module,
      Provider<Application> applicationProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<CampaignAttributionManager> campaignAttributionManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.campaignAttributionManagerProvider = campaignAttributionManagerProvider;
  }

  @Override
  public AmplitudeService get() {
    // Java evaluates the five provider calls left to right, so if one throws, the later
    // dependencies are never created. Nothing is cached, so each call does a fresh lookup through
    // all five providers.
    return provideAmplitudeService(module, applicationProvider.get(), settingSharedPrefProvider.get(), remoteConfigProvider.get(), authSharedPrefProvider.get(), campaignAttributionManagerProvider.get());
  }

  /**
   * Only stores the providers; no dependency is resolved until get() is called.
   */
  public static HelperModule_ProvideAmplitudeServiceFactory create(HelperModule module,
      Provider<Application> applicationProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<CampaignAttributionManager> campaignAttributionManagerProvider) {
    return new HelperModule_ProvideAmplitudeServiceFactory(module, applicationProvider, settingSharedPrefProvider, remoteConfigProvider, authSharedPrefProvider, campaignAttributionManagerProvider);
  }

  public static AmplitudeService provideAmplitudeService(HelperModule instance,
      Application application, ISettingsSharedPref settingSharedPref,
      IRemoteConfig remoteConfig, IAuthenticationSharedPref authSharedPref,
      CampaignAttributionManager campaignAttributionManager) {
    // A null return from the module method becomes a NullPointerException here instead of reaching
    // the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAmplitudeService(application, settingSharedPref, remoteConfig, authSharedPref, campaignAttributionManager));
  }
}
