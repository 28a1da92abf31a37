/*
 * Registers PaymentInfoViewModel in Hilt's view-model multibindings. BindsModule maps its class
 * key to the instance as a ViewModel, and KeyModule maps the same lazy class key to true.
 */
package com.zenlelor.profile.paymentinfo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PaymentInfoViewModel_HiltModules {
  private PaymentInfoViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PaymentInfoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PaymentInfoViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PaymentInfoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Constant true; the entry matters only through its key.
      return true;
    }
  }
}
