/*
 * Registers PersonalInformationViewModel in two multibound maps that share one class key, one
 * holding the view model and one holding a flag.
 */
package com.zenlelor.profile.personalinformation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PersonalInformationViewModel_HiltModules {
  private PersonalInformationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no construction code of its own; the map entry reuses the existing binding for
     * PersonalInformationViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(
        PersonalInformationViewModel.class
    )
    @HiltViewModelMap
    public abstract ViewModel binds(PersonalInformationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(
        PersonalInformationViewModel.class
    )
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true, so an entry marks only that the key is present.
      return true;
    }
  }
}
