/*
 * Registers CheckoutViewModel in two Dagger map multibindings keyed by its class. BindsModule maps
 * it to the view model as a ViewModel, and KeyModule maps the same key to true.
 */
package com.zenlelor.checkout.checkout;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CheckoutViewModel_HiltModules {
  /**
   * Private constructor, because this class only groups the two modules and is never instantiated.
   */
  private CheckoutViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(
        CheckoutViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(CheckoutViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        CheckoutViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
