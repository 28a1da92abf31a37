/*
 * Builds a DeleteAccountViewModel from six dependencies, each held as a Provider. The graph calls
 * create once to wrap the six providers. Each later get call pulls one value from every provider
 * and passes them to newInstance, which calls the view model's constructor. The argument order is
 * fixed: account repository, login repository, authentication prefs, shopping cart repository,
 * FirebaseService, then basket prefs.
 */
package com.zenlelor.profile.deleteaccount;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref;
import com.zenlelor.localStorage.basketManager.IBasketSharedPref;
import com.zenlelor.network.account.repository.IAccountRepository;
import com.zenlelor.network.login.repository.ILoginRepository;
import com.zenlelor.network.shoppingCart.repository.IShoppingCartRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAccountViewModel_Factory implements Factory<DeleteAccountViewModel> {
  /**
   * Providers are stored rather than resolved values, so each get call resolves them again.
   * Whether that gives a new or a shared instance depends on the binding behind each Provider.
   */
  private final Provider<IAccountRepository> accountRepositoryProvider;

  private final Provider<ILoginRepository> loginRepositoryProvider;

  private final Provider<IAuthenticationSharedPref> authSharedPrefProvider;

  private final Provider<IShoppingCartRepository> shoppingCartRepositoryProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  private final Provider<IBasketSharedPref> basketSharedPrefProvider;

  public DeleteAccountViewModel_Factory(Provider<IAccountRepository> accountRepositoryProvider,
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<IShoppingCartRepository> shoppingCartRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.authSharedPrefProvider = authSharedPrefProvider;
    this.shoppingCartRepositoryProvider = shoppingCartRepositoryProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.basketSharedPrefProvider = basketSharedPrefProvider;
  }

  @Override
  public DeleteAccountViewModel get() {
    // Resolves all six providers in constructor order on every call, so each call returns a new
    // view model. If any provider throws, no view model is built.
    return newInstance(accountRepositoryProvider.get(), loginRepositoryProvider.get(), authSharedPrefProvider.get(), shoppingCartRepositoryProvider.get(), firebaseServiceProvider.get(), basketSharedPrefProvider.get());
  }

  public static DeleteAccountViewModel_Factory create(
      Provider<IAccountRepository> accountRepositoryProvider,
      Provider<ILoginRepository> loginRepositoryProvider,
      Provider<IAuthenticationSharedPref> authSharedPrefProvider,
      Provider<IShoppingCartRepository> shoppingCartRepositoryProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider) {
    return new DeleteAccountViewModel_Factory(accountRepositoryProvider, loginRepositoryProvider, authSharedPrefProvider, shoppingCartRepositoryProvider, firebaseServiceProvider, basketSharedPrefProvider);
  }

  /**
   * Builds from dependencies that are already resolved, so callers that hold them need no
   * Providers. The parameter order must match the DeleteAccountViewModel constructor.
   */
  public static DeleteAccountViewModel newInstance(IAccountRepository accountRepository,
      ILoginRepository loginRepository, IAuthenticationSharedPref authSharedPref,
      IShoppingCartRepository shoppingCartRepository, FirebaseService firebaseService,
      IBasketSharedPref basketSharedPref) {
    return new DeleteAccountViewModel(accountRepository, loginRepository, authSharedPref, shoppingCartRepository, firebaseService, basketSharedPref);
  }
}
