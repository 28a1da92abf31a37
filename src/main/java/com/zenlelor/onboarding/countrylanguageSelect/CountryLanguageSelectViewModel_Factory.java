/*
 * Creates CountryLanguageSelectViewModel objects for Dagger from fourteen dependency providers: a
 * settings repository, settings, basket and authentication preference stores, a favorites
 * repository, a gender helper, an OkHttp cache, remote config, a version-name string, a
 * SavedStateHandle, and analytics and authentication services. The constructor or create() only
 * stores the providers. get() then resolves every one of them and passes the values, in a fixed
 * order, to newInstance(), which calls the view model constructor. Nothing is cached, so each
 * get() builds a separate view model.
 */
package com.zenlelor.onboarding.countrylanguageSelect;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.adjust.AdjustService;
import com.zenlelor.analyser.amplitude.AmplitudeService;
import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.authmanager.AuthenticationManager;
import com.zenlelor.cms.GenderHelper;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.basketManager.IBasketSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.favorite.repository.FavoriteRepository;
import com.zenlelor.network.settings.repository.ISettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Cache;

public final class CountryLanguageSelectViewModel_Factory implements Factory<CountryLanguageSelectViewModel> {
  private final Provider<ISettingsRepository> settingsRepositoryProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<IBasketSharedPref> basketSharedPrefProvider;

  /**
   * This provider supplies the IAuthenticationSharedPref store. The AuthenticationManager arrives
   * through authenticationManagerProvider, which is a separate provider.
   */
  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<GenderHelper> genderHelperProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  /**
   * The injected String is handed straight through as the view model's versionName argument. Its
   * value is whatever the binding graph supplies for this String binding.
   */
  private final Provider<String> versionNameProvider;

  /**
   * Resolved inside get() like the other providers, so each view model receives the handle that is
   * current when it is built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AmplitudeService> amplitudeServiceProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<AdjustService> adjustServiceProvider;

  /**
   * Only stores the providers. No dependency is resolved until get() runs, so creating the factory
   * has no effect on the graph.
   */
  public CountryLanguageSelectViewModel_Factory(
      Provider<ISettingsRepository> settingsRepositoryProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<GenderHelper> genderHelperProvider, Provider<Cache> cacheProvider,
      Provider<IRemoteConfig> remoteConfigProvider, Provider<String> versionNameProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.basketSharedPrefProvider = basketSharedPrefProvider;
    this.authManagerProvider = authManagerProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.genderHelperProvider = genderHelperProvider;
    this.cacheProvider = cacheProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.versionNameProvider = versionNameProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.amplitudeServiceProvider = amplitudeServiceProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.adjustServiceProvider = adjustServiceProvider;
  }

  @Override
  public CountryLanguageSelectViewModel get() {
    // Every provider's get() runs on each call, in parameter order from the settings repository to
    // the Adjust service. If one provider throws, construction stops before the view model exists.
    // Arguments are positional, so adding or reordering a dependency means changing this call,
    // newInstance() and the constructor together.
    return newInstance(settingsRepositoryProvider.get(), settingSharedPrefProvider.get(), basketSharedPrefProvider.get(), authManagerProvider.get(), favoriteRepositoryProvider.get(), genderHelperProvider.get(), cacheProvider.get(), remoteConfigProvider.get(), versionNameProvider.get(), savedStateHandleProvider.get(), amplitudeServiceProvider.get(), authenticationManagerProvider.get(), firebaseServiceProvider.get(), adjustServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor. It returns a new factory around the same providers and
   * resolves nothing yet.
   */
  public static CountryLanguageSelectViewModel_Factory create(
      Provider<ISettingsRepository> settingsRepositoryProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<GenderHelper> genderHelperProvider, Provider<Cache> cacheProvider,
      Provider<IRemoteConfig> remoteConfigProvider, Provider<String> versionNameProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AmplitudeService> amplitudeServiceProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<AdjustService> adjustServiceProvider) {
    return new CountryLanguageSelectViewModel_Factory(settingsRepositoryProvider, settingSharedPrefProvider, basketSharedPrefProvider, authManagerProvider, favoriteRepositoryProvider, genderHelperProvider, cacheProvider, remoteConfigProvider, versionNameProvider, savedStateHandleProvider, amplitudeServiceProvider, authenticationManagerProvider, firebaseServiceProvider, adjustServiceProvider);
  }

  /**
   * Builds the view model directly from concrete dependencies, without any providers. get() also
   * routes through here, so both paths share this single constructor call.
   */
  public static CountryLanguageSelectViewModel newInstance(
      ISettingsRepository settingsRepository, ISettingsSharedPref settingSharedPref,
      IBasketSharedPref basketSharedPref, IAuthenticationSharedPref authManager,
      FavoriteRepository favoriteRepository, GenderHelper genderHelper, Cache cache,
      IRemoteConfig remoteConfig, String versionName, SavedStateHandle savedStateHandle,
      AmplitudeService amplitudeService, AuthenticationManager authenticationManager,
      FirebaseService firebaseService, AdjustService adjustService) {
    return new CountryLanguageSelectViewModel(settingsRepository, settingSharedPref, basketSharedPref, authManager, favoriteRepository, genderHelper, cache, remoteConfig, versionName, savedStateHandle, amplitudeService, authenticationManager, firebaseService, adjustService);
  }
}
