/*
 * Builds GenderHelper objects. create wraps a provider of ISettingsSharedPref, and each get call
 * asks that provider for a value and passes it through newInstance to the constructor.
 */
package com.zenlelor.cms;

import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GenderHelper_Factory implements Factory<GenderHelper> {
  private final Provider<ISettingsSharedPref> sharedPreferencesProvider;

  public GenderHelper_Factory(Provider<ISettingsSharedPref> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public GenderHelper get() {
    // The provider is asked here rather than in the constructor, so a fresh GenderHelper is built
    // on every call.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static GenderHelper_Factory create(
      Provider<ISettingsSharedPref> sharedPreferencesProvider) {
    return new GenderHelper_Factory(sharedPreferencesProvider);
  }

  public static GenderHelper newInstance(ISettingsSharedPref sharedPreferences) {
    return new GenderHelper(sharedPreferences);
  }
}
