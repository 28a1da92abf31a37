/*
 * Registers CheckoutPreviewViewModel under its class key in two maps: KeyModule adds a true flag,
 * and BindsModule adds the view model as a ViewModel.
 */
package com.zenlelor.checkout.checkoutpreview;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CheckoutPreviewViewModel_HiltModules {
  private CheckoutPreviewViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CheckoutPreviewViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding with no body, mapping the concrete view model to ViewModel under the
     * matching key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CheckoutPreviewViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CheckoutPreviewViewModel vm);
  }
}
