/*
 * Builds CommunicationPermissionsViewModel objects from an Android Context, the
 * communication-permissions and account repositories, and a FirebaseService. create captures the
 * four providers. get draws one value from each when it is called and forwards them through
 * newInstance to the constructor. Each get call yields a separate view model, which receives
 * whatever Context the Context provider returns.
 */
package com.zenlelor.communicationpermissions;

import android.content.Context;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.network.account.repository.IAccountRepository;
import com.zenlelor.network.communicationpermissions.repository.ICommunicationPermissionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunicationPermissionsViewModel_Factory implements Factory<CommunicationPermissionsViewModel> {
  /**
   * Supplies the Context handed to the view model; which Context it is depends on the binding
   * behind this provider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ICommunicationPermissionsRepository> communicationPermissionsRepositoryProvider;

  private final Provider<IAccountRepository> accountRepositoryProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public CommunicationPermissionsViewModel_Factory(Provider<Context> contextProvider,
      Provider<ICommunicationPermissionsRepository> communicationPermissionsRepositoryProvider,
      Provider<IAccountRepository> accountRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.contextProvider = contextProvider;
    this.communicationPermissionsRepositoryProvider = communicationPermissionsRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public CommunicationPermissionsViewModel get() {
    // Providers are asked in constructor order, context first and firebase service last. An
    // exception from any of them stops construction.
    return newInstance(contextProvider.get(), communicationPermissionsRepositoryProvider.get(), accountRepositoryProvider.get(), firebaseServiceProvider.get());
  }

  public static CommunicationPermissionsViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<ICommunicationPermissionsRepository> communicationPermissionsRepositoryProvider,
      Provider<IAccountRepository> accountRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new CommunicationPermissionsViewModel_Factory(contextProvider, communicationPermissionsRepositoryProvider, accountRepositoryProvider, firebaseServiceProvider);
  }

  /**
   * Builds from ready values without providers; the parameter order mirrors the constructor.
   */
  public static CommunicationPermissionsViewModel newInstance(Context context,
      ICommunicationPermissionsRepository communicationPermissionsRepository,
      IAccountRepository accountRepository, FirebaseService firebaseService) {
    return new CommunicationPermissionsViewModel(context, communicationPermissionsRepository, accountRepository, firebaseService);
  }
}
