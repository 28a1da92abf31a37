/*
 * Builds the IInsiderHelper from the HelperModule and the settings preferences. The settings store
 * is fetched only when get() runs, not when the factory is created, so the preferences need not
 * exist until the helper is first requested.
 */
package com.zenlelor.di;

import com.zenlelor.insider.IInsiderHelper;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperModule_ProvideInsiderManagerFactory implements Factory<IInsiderHelper> {
  private final HelperModule module;

  private final Provider<ISettingsSharedPref> settingsPrefProvider;

  public HelperModule_ProvideInsiderManagerFactory(HelperModule module,
      Provider<ISettingsSharedPref> settingsPrefProvider) {
    this.module = module;
    this.settingsPrefProvider = settingsPrefProvider;
  }

  @Override
  public IInsiderHelper get() {
    return provideInsiderManager(module, settingsPrefProvider.get());
  }

  public static HelperModule_ProvideInsiderManagerFactory create(HelperModule module,
      Provider<ISettingsSharedPref> settingsPrefProvider) {
    return new HelperModule_ProvideInsiderManagerFactory(module, settingsPrefProvider);
  }

  public static IInsiderHelper provideInsiderManager(HelperModule instance,
      ISettingsSharedPref settingsPref) {
    // Passes the resolved settings to the module and throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideInsiderManager(settingsPref));
  }
}
