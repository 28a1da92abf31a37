/*
 * Builds a GiftClubMemberCampaignsViewModel from a single profile repository Provider. create
 * stores the provider. Each get call resolves it and passes the result to newInstance, which calls
 * the view model's constructor, so callers receive a fresh view model per call.
 */
package com.zenlelor.profile.giftClub.viewmodel.giftClubMemberCampaigns;

import com.zenlelor.network.profile.repository.IProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GiftClubMemberCampaignsViewModel_Factory implements Factory<GiftClubMemberCampaignsViewModel> {
  private final Provider<IProfileRepository> profileRepositoryProvider;

  public GiftClubMemberCampaignsViewModel_Factory(
      Provider<IProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public GiftClubMemberCampaignsViewModel get() {
    // Resolves the profile repository again on every call. A failure from the provider propagates,
    // and no view model is returned.
    return newInstance(profileRepositoryProvider.get());
  }

  public static GiftClubMemberCampaignsViewModel_Factory create(
      Provider<IProfileRepository> profileRepositoryProvider) {
    return new GiftClubMemberCampaignsViewModel_Factory(profileRepositoryProvider);
  }

  public static GiftClubMemberCampaignsViewModel newInstance(
      IProfileRepository profileRepository) {
    return new GiftClubMemberCampaignsViewModel(profileRepository);
  }
}
