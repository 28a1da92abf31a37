/*
 * Builds a ForgotPasswordViewModel from four Providers: the phone confirmation SMS repository, the
 * forgot password repository, settings prefs and FirebaseService. create wraps the providers once.
 * Every get call resolves each provider and hands the values to newInstance, which calls the view
 * model's constructor in that same order.
 */
package com.zenlelor.profile.forgotpassword;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.forgotpassword.repository.IForgotPasswordRepository;
import com.zenlelor.network.phoneconfirmationsms.repository.IPhoneConfirmationSmsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {
  /**
   * Held as Providers so that each get call resolves them again, rather than reusing values
   * captured at construction.
   */
  private final Provider<IPhoneConfirmationSmsRepository> phoneConfirmationRepositoryProvider;

  private final Provider<IForgotPasswordRepository> forgotPasswordRepositoryProvider;

  private final Provider<ISettingsSharedPref> settingSharedPrefProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public ForgotPasswordViewModel_Factory(
      Provider<IPhoneConfirmationSmsRepository> phoneConfirmationRepositoryProvider,
      Provider<IForgotPasswordRepository> forgotPasswordRepositoryProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.phoneConfirmationRepositoryProvider = phoneConfirmationRepositoryProvider;
    this.forgotPasswordRepositoryProvider = forgotPasswordRepositoryProvider;
    this.settingSharedPrefProvider = settingSharedPrefProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    // Resolves the four providers in constructor order on every call and returns a new view model
    // each time. An exception from any provider stops construction.
    return newInstance(phoneConfirmationRepositoryProvider.get(), forgotPasswordRepositoryProvider.get(), settingSharedPrefProvider.get(), firebaseServiceProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(
      Provider<IPhoneConfirmationSmsRepository> phoneConfirmationRepositoryProvider,
      Provider<IForgotPasswordRepository> forgotPasswordRepositoryProvider,
      Provider<ISettingsSharedPref> settingSharedPrefProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new ForgotPasswordViewModel_Factory(phoneConfirmationRepositoryProvider, forgotPasswordRepositoryProvider, settingSharedPrefProvider, firebaseServiceProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved. The parameter order must
   * match the ForgotPasswordViewModel constructor.
   */
  public static ForgotPasswordViewModel newInstance(
      IPhoneConfirmationSmsRepository phoneConfirmationRepository,
      IForgotPasswordRepository forgotPasswordRepository, ISettingsSharedPref settingSharedPref,
      FirebaseService firebaseService) {
    return new ForgotPasswordViewModel(phoneConfirmationRepository, forgotPasswordRepository, settingSharedPref, firebaseService);
  }
}
