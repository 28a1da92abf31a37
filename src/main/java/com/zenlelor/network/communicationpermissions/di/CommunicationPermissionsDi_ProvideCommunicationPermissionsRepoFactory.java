/*
 * Dagger's factory for CommunicationPermissionsDi.provideCommunicationPermissionsRepo, in the form
 * Dagger writes for a module compiled with it: the component calls create with its providers, and
 * get hands their values to CommunicationPermissionsDi.INSTANCE.
 */
package com.zenlelor.network.communicationpermissions.di;

import com.zenlelor.network.communicationpermissions.api.CommunicationPermissionsApi;
import com.zenlelor.network.communicationpermissions.repository.ICommunicationPermissionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the communication permissions repository from its API alone. The API in turn comes from
 * its own factory, which takes the shared OkHttpClient, so asking for the repository pulls in the
 * whole client chain on first use.
 */
public final class CommunicationPermissionsDi_ProvideCommunicationPermissionsRepoFactory implements Factory<ICommunicationPermissionsRepository> {
  private final Provider<CommunicationPermissionsApi> communicationPermissionsApiProvider;

  public CommunicationPermissionsDi_ProvideCommunicationPermissionsRepoFactory(Provider<CommunicationPermissionsApi> communicationPermissionsApiProvider) {
    // Only stores the provider, so no API or client is created until get is called.
    this.communicationPermissionsApiProvider = communicationPermissionsApiProvider;
  }

  @Override
  public ICommunicationPermissionsRepository get() {
    // Asks the API provider anew on every call. Without scoping in the component, each repository
    // would therefore wrap a separate API instance.
    return provideCommunicationPermissionsRepo(communicationPermissionsApiProvider.get());
  }

  public static CommunicationPermissionsDi_ProvideCommunicationPermissionsRepoFactory create(Provider<CommunicationPermissionsApi> communicationPermissionsApiProvider) {
    return new CommunicationPermissionsDi_ProvideCommunicationPermissionsRepoFactory(communicationPermissionsApiProvider);
  }

  /**
   * Static form for a component already holding the API. A null result from the module throws a
   * NullPointerException.
   */
  public static ICommunicationPermissionsRepository provideCommunicationPermissionsRepo(CommunicationPermissionsApi communicationPermissionsApi) {
    return Preconditions.checkNotNullFromProvides(CommunicationPermissionsDi.INSTANCE.provideCommunicationPermissionsRepo(communicationPermissionsApi));
  }
}
