/*
 * Builds GenderSelectionViewModel from four providers: a CMS module repository, the gender helper,
 * the settings preferences and the Firebase service. create only stores the providers, get
 * resolves all four each time it runs, and newInstance takes objects that are already resolved.
 */
package com.zenlelor.home.viewModel.gender;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.cms.GenderHelper;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.cms.repository.ICmsModuleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GenderSelectionViewModel_Factory implements Factory<GenderSelectionViewModel> {
  private final Provider<ICmsModuleRepository> landingPageRepositoryProvider;

  private final Provider<GenderHelper> genderHelperProvider;

  private final Provider<ISettingsSharedPref> settingsPrefProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public GenderSelectionViewModel_Factory(
      Provider<ICmsModuleRepository> landingPageRepositoryProvider,
      Provider<GenderHelper> genderHelperProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.landingPageRepositoryProvider = landingPageRepositoryProvider;
    this.genderHelperProvider = genderHelperProvider;
    this.settingsPrefProvider = settingsPrefProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public GenderSelectionViewModel get() {
    // Each call asks every provider again, so each call yields a new view model. The argument
    // order must match the constructor's four parameters, or the types would not line up.
    return newInstance(landingPageRepositoryProvider.get(), genderHelperProvider.get(), settingsPrefProvider.get(), firebaseServiceProvider.get());
  }

  public static GenderSelectionViewModel_Factory create(
      Provider<ICmsModuleRepository> landingPageRepositoryProvider,
      Provider<GenderHelper> genderHelperProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    // No provider is called here; resolving waits until get.
    return new GenderSelectionViewModel_Factory(landingPageRepositoryProvider, genderHelperProvider, settingsPrefProvider, firebaseServiceProvider);
  }

  /**
   * Skips the providers entirely, so no provider lookup or scoping applies on this path.
   */
  public static GenderSelectionViewModel newInstance(
      ICmsModuleRepository landingPageRepository, GenderHelper genderHelper,
      ISettingsSharedPref settingsPref, FirebaseService firebaseService) {
    return new GenderSelectionViewModel(landingPageRepository, genderHelper, settingsPref, firebaseService);
  }
}
