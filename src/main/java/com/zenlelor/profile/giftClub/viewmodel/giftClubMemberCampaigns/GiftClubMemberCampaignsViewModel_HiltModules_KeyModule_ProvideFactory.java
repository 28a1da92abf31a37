/*
 * Supplies the true value that KeyModule contributes for GiftClubMemberCampaignsViewModel. create
 * returns one shared instance every time; it lives in a nested holder class and is built lazily on
 * first use. Both get and provide just call KeyModule.provide.
 */
package com.zenlelor.profile.giftClub.viewmodel.giftClubMemberCampaigns;

import dagger.internal.Factory;

public final class GiftClubMemberCampaignsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GiftClubMemberCampaignsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GiftClubMemberCampaignsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final GiftClubMemberCampaignsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GiftClubMemberCampaignsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
