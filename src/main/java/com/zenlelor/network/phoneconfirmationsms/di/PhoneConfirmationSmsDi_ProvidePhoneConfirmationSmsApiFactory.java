/*
 * Dagger's factory for PhoneConfirmationSmsDi.providePhoneConfirmationSmsApi, in the form Dagger
 * writes for a module compiled with it: the component calls create with its providers, and get
 * hands their values to PhoneConfirmationSmsDi.INSTANCE.
 */
package com.zenlelor.network.phoneconfirmationsms.di;

import com.zenlelor.network.phoneconfirmationsms.api.PhoneConfirmationSmsApi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhoneConfirmationSmsDi_ProvidePhoneConfirmationSmsApiFactory implements Factory<PhoneConfirmationSmsApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public PhoneConfirmationSmsDi_ProvidePhoneConfirmationSmsApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public PhoneConfirmationSmsApi get() {
    return providePhoneConfirmationSmsApi(okHttpClientProvider.get());
  }

  public static PhoneConfirmationSmsDi_ProvidePhoneConfirmationSmsApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new PhoneConfirmationSmsDi_ProvidePhoneConfirmationSmsApiFactory(okHttpClientProvider);
  }

  public static PhoneConfirmationSmsApi providePhoneConfirmationSmsApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(PhoneConfirmationSmsDi.INSTANCE.providePhoneConfirmationSmsApi(okHttpClient));
  }
}
