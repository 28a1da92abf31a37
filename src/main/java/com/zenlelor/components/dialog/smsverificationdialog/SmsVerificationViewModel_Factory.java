/*
 * Builds SmsVerificationViewModel instances for Dagger. Each get() pulls the settings preferences
 * from the stored provider and passes them to the constructor through newInstance.
 */
package com.zenlelor.components.dialog.smsverificationdialog;

import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmsVerificationViewModel_Factory implements Factory<SmsVerificationViewModel> {
  /**
   * Resolved on every get() call and never cached here, so the provider's scoping decides whether
   * view models share one preferences object.
   */
  private final Provider<ISettingsSharedPref> settingsSharedPrefProvider;

  public SmsVerificationViewModel_Factory(
      Provider<ISettingsSharedPref> settingsSharedPrefProvider) {
    this.settingsSharedPrefProvider = settingsSharedPrefProvider;
  }

  @Override
  public SmsVerificationViewModel get() {
    return newInstance(settingsSharedPrefProvider.get());
  }

  public static SmsVerificationViewModel_Factory create(
      Provider<ISettingsSharedPref> settingsSharedPrefProvider) {
    return new SmsVerificationViewModel_Factory(settingsSharedPrefProvider);
  }

  /**
   * Builds the view model directly from a dependency already in hand; get() goes through this same
   * path.
   */
  public static SmsVerificationViewModel newInstance(ISettingsSharedPref settingsSharedPref) {
    return new SmsVerificationViewModel(settingsSharedPref);
  }
}
