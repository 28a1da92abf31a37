/*
 * Dagger's factory for ProfileDi.provideContactUsApi, in the form Dagger writes for a module
 * compiled with it: the component calls create with its providers, and get hands their values to
 * ProfileDi.INSTANCE.
 */
package com.zenlelor.network.contactus.di;

import com.zenlelor.network.contactus.api.ContactUsApi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileDi_ProvideContactUsApiFactory implements Factory<ContactUsApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ProfileDi_ProvideContactUsApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ContactUsApi get() {
    return provideContactUsApi(okHttpClientProvider.get());
  }

  public static ProfileDi_ProvideContactUsApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new ProfileDi_ProvideContactUsApiFactory(okHttpClientProvider);
  }

  public static ContactUsApi provideContactUsApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(ProfileDi.INSTANCE.provideContactUsApi(okHttpClient));
  }
}
