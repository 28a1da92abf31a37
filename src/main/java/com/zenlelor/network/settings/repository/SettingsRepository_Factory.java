/*
 * Builds SettingsRepository instances directly through their constructor, taking a SettingsApi and
 * an ISettingsSharedPref from providers. create stores both providers, and get resolves them in
 * argument order and calls newInstance. newInstance calls the constructor with no null check and
 * no module in between.
 */
package com.zenlelor.network.settings.repository;

import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.settings.api.SettingsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsRepository_Factory implements Factory<SettingsRepository> {
  private final Provider<SettingsApi> settingsApiProvider;

  private final Provider<ISettingsSharedPref> settingsSharedPrefProvider;

  public SettingsRepository_Factory(Provider<SettingsApi> settingsApiProvider,
      Provider<ISettingsSharedPref> settingsSharedPrefProvider) {
    this.settingsApiProvider = settingsApiProvider;
    this.settingsSharedPrefProvider = settingsSharedPrefProvider;
  }

  @Override
  public SettingsRepository get() {
    // Builds a fresh repository per call and queries both providers again each time, so the
    // repository receives whatever they return at that moment.
    return newInstance(settingsApiProvider.get(), settingsSharedPrefProvider.get());
  }

  public static SettingsRepository_Factory create(Provider<SettingsApi> settingsApiProvider,
      Provider<ISettingsSharedPref> settingsSharedPrefProvider) {
    return new SettingsRepository_Factory(settingsApiProvider, settingsSharedPrefProvider);
  }

  public static SettingsRepository newInstance(SettingsApi settingsApi,
      ISettingsSharedPref settingsSharedPref) {
    return new SettingsRepository(settingsApi, settingsSharedPref);
  }
}
