/*
 * Builds MainViewModel instances from nine providers: settings, basket, auth, remote config,
 * version name, authentication, Adjust and analytics dependencies. The constructor, or create,
 * only stores the providers. Each call to get resolves all nine and passes them to newInstance,
 * which calls the MainViewModel constructor with the arguments in the same order. Because get
 * resolves the providers and constructs a view model on every call, two calls never return the
 * same MainViewModel object.
 */
package com.zenlelor;

import com.zenlelor.analyser.Analyser;
import com.zenlelor.analyser.adjust.AdjustService;
import com.zenlelor.authmanager.AuthenticationManager;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.basketManager.IBasketSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.settings.repository.ISettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Fields mirror the MainViewModel constructor parameters one to one and in the same order.
 */
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<ISettingsRepository> settingsRepositoryProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<IBasketSharedPref> basketSharedPrefProvider;

  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  /**
   * A bare String provider, told apart from other strings only by its position; whatever String it
   * yields becomes the versionName argument.
   */
  private final Provider<String> versionNameProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<AdjustService> adjustServiceProvider;

  private final Provider<Analyser> analyserProvider;

  /**
   * Stores the providers without resolving or null-checking them; nothing is created until get
   * runs.
   */
  public MainViewModel_Factory(Provider<ISettingsRepository> settingsRepositoryProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<IRemoteConfig> remoteConfigProvider, Provider<String> versionNameProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<AdjustService> adjustServiceProvider, Provider<Analyser> analyserProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.basketSharedPrefProvider = basketSharedPrefProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.versionNameProvider = versionNameProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.adjustServiceProvider = adjustServiceProvider;
    this.analyserProvider = analyserProvider;
  }

  /**
   * Calls get on every provider each time, in constructor order. Scoped providers may therefore
   * hand back shared objects, while the MainViewModel built around them is always new. If any
   * provider throws, no view model is created.
   */
  @Override
  public MainViewModel get() {
    return newInstance(settingsRepositoryProvider.get(), settingSharedPrefProvider.get(), basketSharedPrefProvider.get(), authSharedPrefProvider.get(), remoteConfigProvider.get(), versionNameProvider.get(), authenticationManagerProvider.get(), adjustServiceProvider.get(), analyserProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same parameter order; each call returns a
   * separate factory.
   */
  public static MainViewModel_Factory create(
      Provider<ISettingsRepository> settingsRepositoryProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<IRemoteConfig> remoteConfigProvider, Provider<String> versionNameProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<AdjustService> adjustServiceProvider, Provider<Analyser> analyserProvider) {
    return new MainViewModel_Factory(settingsRepositoryProvider, settingSharedPrefProvider, basketSharedPrefProvider, authSharedPrefProvider, remoteConfigProvider, versionNameProvider, authenticationManagerProvider, adjustServiceProvider, analyserProvider);
  }

  /**
   * Lets a caller holding already resolved values build the view model without any providers. The
   * argument order must match the MainViewModel constructor exactly, since both String-free
   * positions and interface types are passed straight through.
   */
  public static MainViewModel newInstance(ISettingsRepository settingsRepository,
      ISettingsSharedPref settingSharedPref, IBasketSharedPref basketSharedPref,
      IAuthenticationSharedPref authSharedPref, IRemoteConfig remoteConfig, String versionName,
      AuthenticationManager authenticationManager, AdjustService adjustService, Analyser analyser) {
    return new MainViewModel(settingsRepository, settingSharedPref, basketSharedPref, authSharedPref, remoteConfig, versionName, authenticationManager, adjustService, analyser);
  }
}
