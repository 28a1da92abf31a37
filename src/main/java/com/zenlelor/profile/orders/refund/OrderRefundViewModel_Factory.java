/*
 * Constructs OrderRefundViewModel for Dagger. The constructor or the static create stores six
 * Providers, one per view model dependency. Each get() asks every provider for a value and
 * forwards the values in parameter order to newInstance, which calls the view model constructor.
 * Nothing is cached here, so every get() returns a new view model. Sharing of the dependencies
 * depends only on how the providers are scoped.
 */
package com.zenlelor.profile.orders.refund;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.analyser.insider.InsiderService;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref;
import com.zenlelor.network.orders.repository.IOrdersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderRefundViewModel_Factory implements Factory<OrderRefundViewModel> {
  /**
   * Read again on every get(), not once at construction, so each view model gets the handle that
   * is current for that call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<IOrdersRepository> ordersRepositoryProvider;

  private final Provider<ISettingsSharedPref> settingsPrefProvider;

  private final Provider<IAuthenticationSharedPref> authManagerProvider;

  private final Provider<InsiderService> insiderServiceProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  public OrderRefundViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IOrdersRepository> ordersRepositoryProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.settingsPrefProvider = settingsPrefProvider;
    this.authManagerProvider = authManagerProvider;
    this.insiderServiceProvider = insiderServiceProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
  }

  @Override
  public OrderRefundViewModel get() {
    // The order matches the constructor. The six parameter types are all distinct, so a misordered
    // argument fails to compile rather than crossing dependencies.
    return newInstance(savedStateHandleProvider.get(), ordersRepositoryProvider.get(), settingsPrefProvider.get(), authManagerProvider.get(), insiderServiceProvider.get(), firebaseServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor. It returns a fresh factory on each call, unlike the
   * key-module factories, which share one instance.
   */
  public static OrderRefundViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<IOrdersRepository> ordersRepositoryProvider,
      Provider<ISettingsSharedPref> settingsPrefProvider,
      Provider<IAuthenticationSharedPref> authManagerProvider,
      Provider<InsiderService> insiderServiceProvider,
      Provider<FirebaseService> firebaseServiceProvider) {
    return new OrderRefundViewModel_Factory(savedStateHandleProvider, ordersRepositoryProvider, settingsPrefProvider, authManagerProvider, insiderServiceProvider, firebaseServiceProvider);
  }

  /**
   * Builds the view model from already resolved dependencies without touching any provider; get()
   * funnels through here.
   */
  public static OrderRefundViewModel newInstance(SavedStateHandle savedStateHandle,
      IOrdersRepository ordersRepository, ISettingsSharedPref settingsPref,
      IAuthenticationSharedPref authManager, InsiderService insiderService,
      FirebaseService firebaseService) {
    return new OrderRefundViewModel(savedStateHandle, ordersRepository, settingsPref, authManager, insiderService, firebaseService);
  }
}
