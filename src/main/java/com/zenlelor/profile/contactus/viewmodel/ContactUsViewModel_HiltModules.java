/*
 * Registers ContactUsViewModel in Hilt's view model multibinding maps. KeyModule contributes a
 * true marker and BindsModule maps the class to the injected instance as a ViewModel. Both entries
 * sit under one lazy class key, so a lookup by that key finds both.
 */
package com.zenlelor.profile.contactus.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ContactUsViewModel_HiltModules {
  private ContactUsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ContactUsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ContactUsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ContactUsViewModel vm);
  }
}
