/*
 * Builds the TrackingHelper from the auth and settings preferences, the remote config, the
 * tracking repository, a DeviceUtil and a version-name String. The DeviceUtil type is the one
 * SettingsModule_ProvideDeviceUtilFactory produces, and the String type matches
 * AppModule_ProvideVersionNameFactory; the finished TrackingHelper feeds
 * HelperModule_ProvideAuthMangerFactory. Nothing is built at create(); get() resolves all six
 * providers and hands them to the module.
 */
package com.zenlelor.di;

import com.zenlelor.common.tracking.TrackingHelper;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.tracking.repository.ITrackingRepository;
import com.zenlelor.util.DeviceUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperModule_ProvideTrackingManagerFactory implements Factory<TrackingHelper> {
  private final HelperModule module;

  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<ITrackingRepository> trackingRepositoryProvider;

  private final Provider<ISettingsSharedPref> settingsPrefProvider;

  /**
   * Device helper provider; get() fetches it after the settings preferences.
   */
  private final Provider<DeviceUtil> deviceUtilProvider;

  /**
   * Its type is a bare String, so the component's binding for String decides the value. The
   * provider is read afresh on every get().
   */
  private final Provider<String> versionNameProvider;

  public HelperModule_ProvideTrackingManagerFactory(HelperModule module,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<ITrackingRepository> trackingRepositoryProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider,
      Provider<DeviceUtil> deviceUtilProvider, Provider<String> versionNameProvider) {
    this.module = module;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.trackingRepositoryProvider = trackingRepositoryProvider;
    this.settingsPrefProvider = settingsPrefProvider;
    this.deviceUtilProvider = deviceUtilProvider;
    this.versionNameProvider = versionNameProvider;
  }

  @Override
  public TrackingHelper get() {
    // Providers are read left to right in the module method's parameter order; if the tracking
    // repository lookup throws, the settings, device and version providers are never touched.
    return provideTrackingManager(module, authSharedPrefProvider.get(), remoteConfigProvider.get(), trackingRepositoryProvider.get(), settingsPrefProvider.get(), deviceUtilProvider.get(), versionNameProvider.get());
  }

  public static HelperModule_ProvideTrackingManagerFactory create(HelperModule module,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<ITrackingRepository> trackingRepositoryProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider,
      Provider<DeviceUtil> deviceUtilProvider, Provider<String> versionNameProvider) {
    return new HelperModule_ProvideTrackingManagerFactory(module, authSharedPrefProvider, remoteConfigProvider, trackingRepositoryProvider, settingsPrefProvider, deviceUtilProvider, versionNameProvider);
  }

  public static TrackingHelper provideTrackingManager(HelperModule instance,
      IAuthenticationSharedPref authSharedPref, IRemoteConfig remoteConfig,
      ITrackingRepository trackingRepository, ISettingsSharedPref settingsPref,
      DeviceUtil deviceUtil, String versionName) {
    // Forwards the six values to the module and rejects a null helper with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingManager(authSharedPref, remoteConfig, trackingRepository, settingsPref, deviceUtil, versionName));
  }
}
