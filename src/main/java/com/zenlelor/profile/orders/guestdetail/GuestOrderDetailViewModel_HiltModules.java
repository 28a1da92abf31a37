/*
 * Registers GuestOrderDetailViewModel with Hilt's view model lookup through two Dagger modules
 * keyed by the view model's class: one adds a marker key, and the other binds the class to its
 * ViewModel instance.
 */
package com.zenlelor.profile.orders.guestdetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GuestOrderDetailViewModel_HiltModules {
  private GuestOrderDetailViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean value carries no data. It is the presence of this class key in the map that lets
     * the view model be found.
     */
    @Provides
    @IntoMap
    @LazyClassKey(GuestOrderDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model under the ViewModel type in a map keyed by its class, so it
     * can be looked up and built on request.
     */
    @Binds
    @IntoMap
    @LazyClassKey(GuestOrderDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GuestOrderDetailViewModel vm);
  }
}
