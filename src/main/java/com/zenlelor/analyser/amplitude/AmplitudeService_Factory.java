/*
 * Builds AmplitudeService objects from five providers: settings and authentication preferences,
 * remote config, the Android Application and a CampaignAttributionManager. get() resolves all five
 * in that order and passes them to newInstance, which calls the constructor. No instance is kept,
 * so every get() returns a new service.
 */
package com.zenlelor.analyser.amplitude;

import android.app.Application;

import com.zenlelor.analyser.CampaignAttributionManager;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AmplitudeService_Factory implements Factory<AmplitudeService> {
  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<Application> applicationProvider;

  /**
   * CampaignAttributionManager_Factory builds a new manager on every get(), so whether this
   * service shares one with other users depends on the provider passed in here.
   */
  private final Provider<CampaignAttributionManager> campaignAttributionManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public AmplitudeService_Factory(Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<Application> applicationProvider,
      Provider<CampaignAttributionManager> campaignAttributionManagerProvider) {
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.applicationProvider = applicationProvider;
    this.campaignAttributionManagerProvider = campaignAttributionManagerProvider;
  }

  @Override
  public AmplitudeService get() {
    // Every call asks each provider again, so a provider that does not cache gives each
    // AmplitudeService its own dependencies. Null values are passed through unchecked.
    return newInstance(settingSharedPrefProvider.get(), remoteConfigProvider.get(), authSharedPrefProvider.get(), applicationProvider.get(), campaignAttributionManagerProvider.get());
  }

  public static AmplitudeService_Factory create(
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<Application> applicationProvider,
      Provider<CampaignAttributionManager> campaignAttributionManagerProvider) {
    return new AmplitudeService_Factory(settingSharedPrefProvider, remoteConfigProvider, authSharedPrefProvider, applicationProvider, campaignAttributionManagerProvider);
  }

  /**
   * Lets a caller build the service from ready objects and bypass the providers; the argument
   * order mirrors the constructor.
   */
  public static AmplitudeService newInstance(ISettingsSharedPref settingSharedPref,
      IRemoteConfig remoteConfig, IAuthenticationSharedPref authSharedPref,
      Application application, CampaignAttributionManager campaignAttributionManager) {
    return new AmplitudeService(settingSharedPref, remoteConfig, authSharedPref, application, campaignAttributionManager);
  }
}
