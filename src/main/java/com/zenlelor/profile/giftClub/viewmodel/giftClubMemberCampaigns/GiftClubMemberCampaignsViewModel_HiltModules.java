/*
 * Places GiftClubMemberCampaignsViewModel into two class-keyed maps. BindsModule binds the
 * injected instance as a ViewModel value. KeyModule binds true under the same key, so the
 * available keys can be enumerated without creating the view model or resolving its profile
 * repository.
 */
package com.zenlelor.profile.giftClub.viewmodel.giftClubMemberCampaigns;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GiftClubMemberCampaignsViewModel_HiltModules {
  private GiftClubMemberCampaignsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GiftClubMemberCampaignsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(GiftClubMemberCampaignsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GiftClubMemberCampaignsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
