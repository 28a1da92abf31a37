/*
 * Builds NetworkErrorViewModel for Dagger from five providers: network utilities, settings
 * storage, remote config, the Firebase service and the view model's SavedStateHandle. get()
 * resolves every provider in constructor order and hands the values to newInstance, which calls
 * the constructor. Nothing is cached, so each call yields a new view model. create() only wraps
 * the providers and resolves none of them.
 */
package com.zenlelor.profile.networkerror;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.common.NetworkUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkErrorViewModel_Factory implements Factory<NetworkErrorViewModel> {
  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<ISettingsSharedPref> settingsSharedPrefProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Stores the providers without calling them. The order must match create and newInstance, which
   * pass the arguments by position.
   */
  public NetworkErrorViewModel_Factory(Provider<NetworkUtils> networkUtilsProvider,
      Provider<ISettingsSharedPref> settingsSharedPrefProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.networkUtilsProvider = networkUtilsProvider;
    this.settingsSharedPrefProvider = settingsSharedPrefProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public NetworkErrorViewModel get() {
    // If a provider throws, the build stops before the NetworkErrorViewModel constructor runs.
    // Providers to its left will already have been called.
    return newInstance(networkUtilsProvider.get(), settingsSharedPrefProvider.get(), remoteConfigProvider.get(), firebaseServiceProvider.get(), savedStateHandleProvider.get());
  }

  public static NetworkErrorViewModel_Factory create(
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<ISettingsSharedPref> settingsSharedPrefProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new NetworkErrorViewModel_Factory(networkUtilsProvider, settingsSharedPrefProvider, remoteConfigProvider, firebaseServiceProvider, savedStateHandleProvider);
  }

  /**
   * Takes ready-made dependencies and passes them unchanged to the constructor, bypassing the
   * providers.
   */
  public static NetworkErrorViewModel newInstance(NetworkUtils networkUtils,
      ISettingsSharedPref settingsSharedPref, IRemoteConfig remoteConfig,
      FirebaseService firebaseService, SavedStateHandle savedStateHandle) {
    return new NetworkErrorViewModel(networkUtils, settingsSharedPref, remoteConfig, firebaseService, savedStateHandle);
  }
}
