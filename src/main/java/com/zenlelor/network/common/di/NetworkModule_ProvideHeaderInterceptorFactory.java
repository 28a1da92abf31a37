/*
 * Dagger's factory for NetworkModule.provideHeaderInterceptor, in the form Dagger writes for a
 * module compiled with it: the component calls create with its providers, and get hands their
 * values to NetworkModule.INSTANCE.
 */
package com.zenlelor.network.common.di;

import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.util.DeviceUtil;
import okhttp3.Interceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds one of the Interceptor values that the OkHttp client factory takes, from five
 * dependencies: a device helper, settings storage, authentication storage, the app version name
 * and remote config. As a plain Factory it keeps no instance of its own. Every get call runs the
 * module method again, so any reuse has to come from how the component wraps this factory.
 */
public final class NetworkModule_ProvideHeaderInterceptorFactory implements Factory<Interceptor> {
  private final Provider<DeviceUtil> deviceUtilProvider;
  private final Provider<ISettingsSharedPref> settingsSharedPrefProvider;
  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;
  /**
   * A plain String binding, so nothing in its type tells it apart from any other String. The
   * component must pass the provider meant for the version name in this fourth position.
   */
  private final Provider<String> versionNameProvider;
  private final Provider<IRemoteConfig> remoteConfigProvider;

  public NetworkModule_ProvideHeaderInterceptorFactory(Provider<DeviceUtil> deviceUtilProvider, Provider<ISettingsSharedPref> settingsSharedPrefProvider, Provider<IAuthenticationSharedPref> authSharedPrefProvider, Provider<String> versionNameProvider, Provider<IRemoteConfig> remoteConfigProvider) {
    this.deviceUtilProvider = deviceUtilProvider;
    this.settingsSharedPrefProvider = settingsSharedPrefProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.versionNameProvider = versionNameProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public Interceptor get() {
    // Providers are asked here, in the order of the module method's parameters. Each call fetches
    // fresh values unless a provider itself caches them.
    return provideHeaderInterceptor(deviceUtilProvider.get(), settingsSharedPrefProvider.get(), authSharedPrefProvider.get(), versionNameProvider.get(), remoteConfigProvider.get());
  }

  public static NetworkModule_ProvideHeaderInterceptorFactory create(Provider<DeviceUtil> deviceUtilProvider, Provider<ISettingsSharedPref> settingsSharedPrefProvider, Provider<IAuthenticationSharedPref> authSharedPrefProvider, Provider<String> versionNameProvider, Provider<IRemoteConfig> remoteConfigProvider) {
    return new NetworkModule_ProvideHeaderInterceptorFactory(deviceUtilProvider, settingsSharedPrefProvider, authSharedPrefProvider, versionNameProvider, remoteConfigProvider);
  }

  /**
   * Static, so a component that already holds the five values can build the interceptor without a
   * factory instance. checkNotNullFromProvides throws a NullPointerException if the module returns
   * null, because the binding is not nullable.
   */
  public static Interceptor provideHeaderInterceptor(DeviceUtil deviceUtil, ISettingsSharedPref settingsSharedPref, IAuthenticationSharedPref authSharedPref, String versionName, IRemoteConfig remoteConfig) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHeaderInterceptor(deviceUtil, settingsSharedPref, authSharedPref, versionName, remoteConfig));
  }
}
