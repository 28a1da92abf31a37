/*
 * Sets the two injectable fields of a MainActivity, its DeeplinkHelper and
 * CampaignAttributionManager, from providers captured at construction. The injector is built once
 * through create; injectMembers then resolves both providers for each activity and writes the
 * results through static setters that assign the fields directly.
 */
package com.zenlelor;

import com.zenlelor.analyser.CampaignAttributionManager;
import com.zenlelor.router.DeeplinkHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DeeplinkHelper> deeplinkHelperProvider;

  private final Provider<CampaignAttributionManager> campaignAttributionManagerProvider;

  public MainActivity_MembersInjector(Provider<DeeplinkHelper> deeplinkHelperProvider,
      Provider<CampaignAttributionManager> campaignAttributionManagerProvider) {
    this.deeplinkHelperProvider = deeplinkHelperProvider;
    this.campaignAttributionManagerProvider = campaignAttributionManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DeeplinkHelper> deeplinkHelperProvider,
      Provider<CampaignAttributionManager> campaignAttributionManagerProvider) {
    return new MainActivity_MembersInjector(deeplinkHelperProvider, campaignAttributionManagerProvider);
  }

  /**
   * Resolves the deeplink helper first, then the attribution manager, asking each provider once
   * per call.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectDeeplinkHelper(instance, deeplinkHelperProvider.get());
    injectCampaignAttributionManager(instance, campaignAttributionManagerProvider.get());
  }

  public static void injectDeeplinkHelper(MainActivity instance, DeeplinkHelper deeplinkHelper) {
    instance.deeplinkHelper = deeplinkHelper;
  }

  /**
   * Overwrites any value already in the field; no null check is made.
   */
  public static void injectCampaignAttributionManager(MainActivity instance,
      CampaignAttributionManager campaignAttributionManager) {
    instance.campaignAttributionManager = campaignAttributionManager;
  }
}
