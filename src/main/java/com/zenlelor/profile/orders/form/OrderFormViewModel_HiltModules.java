/*
 * Registers OrderFormViewModel in two class-keyed map multibindings. BindsModule maps the lazy key
 * to the ViewModel as a ViewModel, and KeyModule maps the same key to true.
 */
package com.zenlelor.profile.orders.form;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OrderFormViewModel_HiltModules {
  private OrderFormViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OrderFormViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OrderFormViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OrderFormViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value never varies, so the entry matters only because its key is present.
      return true;
    }
  }
}
