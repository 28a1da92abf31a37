/*
 * Dagger's factory for PhoneConfirmationSmsDi.providePhoneConfirmationSmsRepo, in the form Dagger
 * writes for a module compiled with it: the component calls create with its providers, and get
 * hands their values to PhoneConfirmationSmsDi.INSTANCE.
 */
package com.zenlelor.network.phoneconfirmationsms.di;

import com.zenlelor.network.phoneconfirmationsms.api.PhoneConfirmationSmsApi;
import com.zenlelor.network.phoneconfirmationsms.repository.IPhoneConfirmationSmsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the phone-confirmation SMS repository, built from the SMS API. The factory keeps only
 * the API provider. Each get resolves that provider again and routes the value through the static
 * method, which hands it to the module singleton and refuses a null result.
 */
public final class PhoneConfirmationSmsDi_ProvidePhoneConfirmationSmsRepoFactory implements Factory<IPhoneConfirmationSmsRepository> {
  /**
   * A provider rather than a value, so the API is not looked up until get runs.
   */
  private final Provider<PhoneConfirmationSmsApi> phoneConfirmationSmsApiProvider;

  public PhoneConfirmationSmsDi_ProvidePhoneConfirmationSmsRepoFactory(Provider<PhoneConfirmationSmsApi> phoneConfirmationSmsApiProvider) {
    this.phoneConfirmationSmsApiProvider = phoneConfirmationSmsApiProvider;
  }

  @Override
  public IPhoneConfirmationSmsRepository get() {
    return providePhoneConfirmationSmsRepo(phoneConfirmationSmsApiProvider.get());
  }

  public static PhoneConfirmationSmsDi_ProvidePhoneConfirmationSmsRepoFactory create(Provider<PhoneConfirmationSmsApi> phoneConfirmationSmsApiProvider) {
    return new PhoneConfirmationSmsDi_ProvidePhoneConfirmationSmsRepoFactory(phoneConfirmationSmsApiProvider);
  }

  /**
   * Static, so code that already holds an API can build the repository without creating a factory.
   */
  public static IPhoneConfirmationSmsRepository providePhoneConfirmationSmsRepo(PhoneConfirmationSmsApi phoneConfirmationSmsApi) {
    // A null from the module becomes a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(PhoneConfirmationSmsDi.INSTANCE.providePhoneConfirmationSmsRepo(phoneConfirmationSmsApi));
  }
}
