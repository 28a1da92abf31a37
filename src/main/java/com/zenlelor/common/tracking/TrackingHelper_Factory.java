/*
 * Assembles TrackingHelper objects from six providers: authentication preferences, settings
 * preferences, remote config, the tracking repository, DeviceUtil and a version name string.
 * create stores the providers. get pulls one value from each provider and passes them to
 * newInstance, which calls the constructor in the same order. Nothing is cached here, so each get
 * call builds a new TrackingHelper and asks every provider again.
 */
package com.zenlelor.common.tracking;

import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.tracking.repository.ITrackingRepository;
import com.zenlelor.util.DeviceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingHelper_Factory implements Factory<TrackingHelper> {
  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<ITrackingRepository> trackingRepositoryProvider;

  private final Provider<ISettingsSharedPref> sharedPrefProvider;

  private final Provider<DeviceUtil> deviceUtilProvider;

  /**
   * A plain String provider; it is the only String argument, and its value is passed last as
   * versionName.
   */
  private final Provider<String> versionNameProvider;

  public TrackingHelper_Factory(Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<ITrackingRepository> trackingRepositoryProvider,
      Provider<ISettingsSharedPref> sharedPrefProvider, Provider<DeviceUtil> deviceUtilProvider,
      Provider<String> versionNameProvider) {
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.trackingRepositoryProvider = trackingRepositoryProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.deviceUtilProvider = deviceUtilProvider;
    this.versionNameProvider = versionNameProvider;
  }

  @Override
  public TrackingHelper get() {
    // Providers are queried in argument order when get is called, not at construction. An
    // exception from a provider therefore surfaces here, and a provider that does not cache yields
    // fresh dependencies on each call.
    return newInstance(authSharedPrefProvider.get(), remoteConfigProvider.get(), trackingRepositoryProvider.get(), sharedPrefProvider.get(), deviceUtilProvider.get(), versionNameProvider.get());
  }

  public static TrackingHelper_Factory create(
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<ITrackingRepository> trackingRepositoryProvider,
      Provider<ISettingsSharedPref> sharedPrefProvider, Provider<DeviceUtil> deviceUtilProvider,
      Provider<String> versionNameProvider) {
    return new TrackingHelper_Factory(authSharedPrefProvider, remoteConfigProvider, trackingRepositoryProvider, sharedPrefProvider, deviceUtilProvider, versionNameProvider);
  }

  /**
   * Builds directly from ready values and skips the providers. The argument order must match the
   * TrackingHelper constructor.
   */
  public static TrackingHelper newInstance(IAuthenticationSharedPref authSharedPref,
      IRemoteConfig remoteConfig, ITrackingRepository trackingRepository,
      ISettingsSharedPref sharedPref, DeviceUtil deviceUtil, String versionName) {
    return new TrackingHelper(authSharedPref, remoteConfig, trackingRepository, sharedPref, deviceUtil, versionName);
  }
}
