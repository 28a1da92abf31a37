/*
 * Supplies InsiderHelper objects from a stored provider of ISettingsSharedPref. Each get resolves
 * the provider and passes the result to newInstance, which always constructs a new InsiderHelper.
 * create and the constructor only store the provider and resolve nothing up front.
 */
package com.zenlelor.insider;

import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InsiderHelper_Factory implements Factory<InsiderHelper> {
  private final Provider<ISettingsSharedPref> settingsPrefProvider;

  public InsiderHelper_Factory(Provider<ISettingsSharedPref> settingsPrefProvider) {
    this.settingsPrefProvider = settingsPrefProvider;
  }

  @Override
  public InsiderHelper get() {
    return newInstance(settingsPrefProvider.get());
  }

  public static InsiderHelper_Factory create(Provider<ISettingsSharedPref> settingsPrefProvider) {
    return new InsiderHelper_Factory(settingsPrefProvider);
  }

  public static InsiderHelper newInstance(ISettingsSharedPref settingsPref) {
    return new InsiderHelper(settingsPref);
  }
}
