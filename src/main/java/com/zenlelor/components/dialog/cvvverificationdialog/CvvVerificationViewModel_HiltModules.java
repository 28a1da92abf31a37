/*
 * Registers CvvVerificationViewModel under its class key twice: as a ViewModel value through
 * BindsModule and as a true flag through KeyModule. Both maps therefore list the same class.
 */
package com.zenlelor.components.dialog.cvvverificationdialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CvvVerificationViewModel_HiltModules {
  private CvvVerificationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CvvVerificationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CvvVerificationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The method is static, so no module instance is needed; it returns the constant true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CvvVerificationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
