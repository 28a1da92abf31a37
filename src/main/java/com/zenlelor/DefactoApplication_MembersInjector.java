/*
 * Fills the injectable fields of a DefactoApplication instance from ten providers captured at
 * construction. The create factory or the constructor builds the injector once. After that,
 * injectMembers is called on each instance: it pulls one value from every provider and hands it to
 * a matching static setter, which writes straight to the instance field. Because the setters
 * assign fields directly, those fields must be visible from this package. The setters can also be
 * called on their own to set a single field without touching the others.
 */
package com.zenlelor;

import androidx.hilt.work.HiltWorkerFactory;

import coil3.ImageLoader;

import com.zenlelor.analyser.kochava.KochavaService;
import com.zenlelor.common.tracking.TrackingHelper;
import com.zenlelor.localStorage.IRemoteConfig;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.basketManager.IBasketSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.favorite.repository.IFavoriteRepository;
import com.zenlelor.util.Initializer;

import dagger.MembersInjector;

import java.util.Set;

import javax.inject.Provider;

/**
 * Holds providers only, so no dependency is resolved or created until injectMembers runs.
 */
public final class DefactoApplication_MembersInjector implements MembersInjector<DefactoApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ISettingsSharedPref> sharedPreferencesProvider;

  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<IFavoriteRepository> favoriteRepositoryProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<IBasketSharedPref> basketSharedPrefProvider;

  /**
   * Supplies the whole Initializer set as one object; this class passes it through without
   * iterating or inspecting it.
   */
  private final Provider<Set<Initializer>> initializersProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<KochavaService> kochavaServiceProvider;

  /**
   * Stores each provider unchanged with no null checks, so a null provider fails only later, when
   * injectMembers calls get on it.
   */
  public DefactoApplication_MembersInjector(
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ISettingsSharedPref> sharedPreferencesProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<IFavoriteRepository> favoriteRepositoryProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<Set<Initializer>> initializersProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<KochavaService> kochavaServiceProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.basketSharedPrefProvider = basketSharedPrefProvider;
    this.initializersProvider = initializersProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.kochavaServiceProvider = kochavaServiceProvider;
  }

  /**
   * Static equivalent of the constructor with the same parameter order; it adds no checks or
   * caching, and each call returns a separate injector.
   */
  public static MembersInjector<DefactoApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ISettingsSharedPref> sharedPreferencesProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<IFavoriteRepository> favoriteRepositoryProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<Set<Initializer>> initializersProvider,
      Provider<IRemoteConfig> remoteConfigProvider,
      Provider<KochavaService> kochavaServiceProvider) {
    return new DefactoApplication_MembersInjector(workerFactoryProvider, imageLoaderProvider, sharedPreferencesProvider, authSharedPrefProvider, favoriteRepositoryProvider, trackingHelperProvider, basketSharedPrefProvider, initializersProvider, remoteConfigProvider, kochavaServiceProvider);
  }

  /**
   * Calls get on each provider exactly once per invocation, in field-declaration order. A provider
   * that builds a new object per call therefore gives each injected instance its own value. If any
   * get throws, the fields set before it keep their new values and the ones after it stay as they
   * were.
   */
  @Override
  public void injectMembers(DefactoApplication instance) {
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectAuthSharedPref(instance, authSharedPrefProvider.get());
    injectFavoriteRepository(instance, favoriteRepositoryProvider.get());
    injectTrackingHelper(instance, trackingHelperProvider.get());
    injectBasketSharedPref(instance, basketSharedPrefProvider.get());
    // The set reference itself is handed on; the setter below assigns it without making a copy.
    injectInitializers(instance, initializersProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectKochavaService(instance, kochavaServiceProvider.get());
  }

  /**
   * Each static setter only assigns its one field, so calling it again, or after injectMembers,
   * overwrites the earlier value.
   */
  public static void injectWorkerFactory(DefactoApplication instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectImageLoader(DefactoApplication instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectSharedPreferences(DefactoApplication instance,
      ISettingsSharedPref sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectAuthSharedPref(DefactoApplication instance,
      IAuthenticationSharedPref authSharedPref) {
    instance.authSharedPref = authSharedPref;
  }

  public static void injectFavoriteRepository(DefactoApplication instance,
      IFavoriteRepository favoriteRepository) {
    instance.favoriteRepository = favoriteRepository;
  }

  public static void injectTrackingHelper(DefactoApplication instance,
      TrackingHelper trackingHelper) {
    instance.trackingHelper = trackingHelper;
  }

  public static void injectBasketSharedPref(DefactoApplication instance,
      IBasketSharedPref basketSharedPref) {
    instance.basketSharedPref = basketSharedPref;
  }

  /**
   * Stores the reference it receives, so the field and the provider's result are the same set
   * object.
   */
  public static void injectInitializers(DefactoApplication instance,
      Set<Initializer> initializers) {
    instance.initializers = initializers;
  }

  public static void injectRemoteConfig(DefactoApplication instance, IRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectKochavaService(DefactoApplication instance,
      KochavaService kochavaService) {
    instance.kochavaService = kochavaService;
  }
}
