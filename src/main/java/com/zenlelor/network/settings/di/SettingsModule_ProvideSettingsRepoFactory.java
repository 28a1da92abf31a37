/*
 * Supplies an ISettingsRepository built by SettingsModule.INSTANCE from two dependencies, a
 * SettingsApi and an ISettingsSharedPref. get resolves both providers, the API first and the
 * shared preferences second. It hands them to the static provideSettingsRepo, which null-checks
 * the module's result. SettingsRepository_Factory builds the concrete SettingsRepository from the
 * same two inputs, but this factory exposes only the interface type.
 */
package com.zenlelor.network.settings.di;

import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.settings.api.SettingsApi;
import com.zenlelor.network.settings.repository.ISettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideSettingsRepoFactory implements Factory<ISettingsRepository> {
  private final Provider<SettingsApi> settingsApiProvider;

  private final Provider<ISettingsSharedPref> settingsSharedPrefProvider;

  /**
   * Both providers are stored as given, and neither is called until get runs.
   */
  public SettingsModule_ProvideSettingsRepoFactory(Provider<SettingsApi> settingsApiProvider,
      Provider<ISettingsSharedPref> settingsSharedPrefProvider) {
    this.settingsApiProvider = settingsApiProvider;
    this.settingsSharedPrefProvider = settingsSharedPrefProvider;
  }

  @Override
  public ISettingsRepository get() {
    return provideSettingsRepo(settingsApiProvider.get(), settingsSharedPrefProvider.get());
  }

  public static SettingsModule_ProvideSettingsRepoFactory create(
      Provider<SettingsApi> settingsApiProvider,
      Provider<ISettingsSharedPref> settingsSharedPrefProvider) {
    return new SettingsModule_ProvideSettingsRepoFactory(settingsApiProvider, settingsSharedPrefProvider);
  }

  public static ISettingsRepository provideSettingsRepo(SettingsApi settingsApi,
      ISettingsSharedPref settingsSharedPref) {
    return Preconditions.checkNotNullFromProvides(SettingsModule.INSTANCE.provideSettingsRepo(settingsApi, settingsSharedPref));
  }
}
