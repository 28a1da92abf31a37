/*
 * Dagger's factory for CommunicationPermissionsDi.provideCommunicationPermissionsApi, in the form
 * Dagger writes for a module compiled with it: the component calls create with its providers, and
 * get hands their values to CommunicationPermissionsDi.INSTANCE.
 */
package com.zenlelor.network.communicationpermissions.di;

import com.zenlelor.network.communicationpermissions.api.CommunicationPermissionsApi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunicationPermissionsDi_ProvideCommunicationPermissionsApiFactory implements Factory<CommunicationPermissionsApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public CommunicationPermissionsDi_ProvideCommunicationPermissionsApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public CommunicationPermissionsApi get() {
    return provideCommunicationPermissionsApi(okHttpClientProvider.get());
  }

  public static CommunicationPermissionsDi_ProvideCommunicationPermissionsApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new CommunicationPermissionsDi_ProvideCommunicationPermissionsApiFactory(okHttpClientProvider);
  }

  public static CommunicationPermissionsApi provideCommunicationPermissionsApi(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(CommunicationPermissionsDi.INSTANCE.provideCommunicationPermissionsApi(okHttpClient));
  }
}
