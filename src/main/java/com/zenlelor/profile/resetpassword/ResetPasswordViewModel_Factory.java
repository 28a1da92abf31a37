/*
 * Builds ResetPasswordViewModel instances by resolving six providers on every get() call and
 * passing the results to newInstance(). newInstance() calls the view model constructor with them
 * in the same order. One input is a SavedStateHandle provider, so each view model receives the
 * handle that provider returns at that moment. The factory holds only final provider fields and
 * creates a new view model every time.
 */
package com.zenlelor.profile.resetpassword;

import androidx.lifecycle.SavedStateHandle;

import com.zenlelor.analyser.firebase.FirebaseService;
import com.zenlelor.cms.GenderHelper;
import com.zenlelor.localStorage.basketManager.IBasketSharedPref;
import com.zenlelor.network.commonproduct.repository.ICommonProductRepository;
import com.zenlelor.network.resetpassword.repository.IResetPasswordRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordViewModel_Factory implements Factory<ResetPasswordViewModel> {
  private final Provider<ICommonProductRepository> productRepositoryProvider;

  private final Provider<IResetPasswordRepository> resetPasswordRepositoryProvider;

  private final Provider<IBasketSharedPref> basketSharedPrefProvider;

  private final Provider<GenderHelper> genderHelperProvider;

  private final Provider<FirebaseService> firebaseServiceProvider;

  /**
   * Resolved on each get() like the other providers. If it returns different handles across calls,
   * consecutive view models built by the same factory receive different handles.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ResetPasswordViewModel_Factory(Provider<ICommonProductRepository> productRepositoryProvider,
      Provider<IResetPasswordRepository> resetPasswordRepositoryProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<GenderHelper> genderHelperProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.resetPasswordRepositoryProvider = resetPasswordRepositoryProvider;
    this.basketSharedPrefProvider = basketSharedPrefProvider;
    this.genderHelperProvider = genderHelperProvider;
    this.firebaseServiceProvider = firebaseServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ResetPasswordViewModel get() {
    // Provider order must match the parameter order of newInstance. Every parameter has a distinct
    // type, so an accidental reorder of these arguments fails to compile instead of silently
    // swapping dependencies.
    return newInstance(productRepositoryProvider.get(), resetPasswordRepositoryProvider.get(), basketSharedPrefProvider.get(), genderHelperProvider.get(), firebaseServiceProvider.get(), savedStateHandleProvider.get());
  }

  public static ResetPasswordViewModel_Factory create(
      Provider<ICommonProductRepository> productRepositoryProvider,
      Provider<IResetPasswordRepository> resetPasswordRepositoryProvider,
      Provider<IBasketSharedPref> basketSharedPrefProvider,
      Provider<GenderHelper> genderHelperProvider,
      Provider<FirebaseService> firebaseServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ResetPasswordViewModel_Factory(productRepositoryProvider, resetPasswordRepositoryProvider, basketSharedPrefProvider, genderHelperProvider, firebaseServiceProvider, savedStateHandleProvider);
  }

  /**
   * Direct construction path for already-resolved values. It makes no null or state checks before
   * the constructor runs.
   */
  public static ResetPasswordViewModel newInstance(ICommonProductRepository productRepository,
      IResetPasswordRepository resetPasswordRepository, IBasketSharedPref basketSharedPref,
      GenderHelper genderHelper, FirebaseService firebaseService,
      SavedStateHandle savedStateHandle) {
    return new ResetPasswordViewModel(productRepository, resetPasswordRepository, basketSharedPref, genderHelper, firebaseService, savedStateHandle);
  }
}
