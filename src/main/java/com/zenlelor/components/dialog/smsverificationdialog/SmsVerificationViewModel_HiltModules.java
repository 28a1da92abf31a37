/*
 * Registers SmsVerificationViewModel with Hilt through two Dagger modules. BindsModule adds the
 * view model to a ViewModel map keyed by its class, and KeyModule adds a true flag under that same
 * key.
 */
package com.zenlelor.components.dialog.smsverificationdialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A generated module to expose bindings for the {@link SmsVerificationViewModel}.
 */
public final class SmsVerificationViewModel_HiltModules {
  /**
   * Private constructors here and below keep the holder classes from being instantiated.
   */
  private SmsVerificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SmsVerificationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SmsVerificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SmsVerificationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
