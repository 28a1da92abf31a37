/*
 * Dagger's factory for CmsModule.provideLandingPageApi, in the form Dagger writes for a module
 * compiled with it: the component calls create with its providers, and get hands their values to
 * CmsModule.INSTANCE.
 */
package com.zenlelor.network.cms.di;

import com.zenlelor.network.cms.api.CmsModuleApi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CmsModule_ProvideLandingPageApiFactory implements Factory<CmsModuleApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public CmsModule_ProvideLandingPageApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public CmsModuleApi get() {
    return provideLandingPageApi(okHttpClientProvider.get());
  }

  public static CmsModule_ProvideLandingPageApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new CmsModule_ProvideLandingPageApiFactory(okHttpClientProvider);
  }

  public static CmsModuleApi provideLandingPageApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(CmsModule.INSTANCE.provideLandingPageApi(okHttpClient));
  }
}
