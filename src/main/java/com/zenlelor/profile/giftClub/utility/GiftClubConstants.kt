/*
 * Fixed identifiers for the gift club content lookup and its tier modules, plus the tier type
 * codes and tier names as plain strings.
 */
package com.zenlelor.profile.giftClub.utility

object GiftClubConstants {

    const val GC_CMS_ID = "453730f3-9d73-41b5-9e3e-28c9c77377d6"

    const val GC_TIER_TABS_MODULE = "c083644b-4bde-4e0e-88f5-98fae37bbf80"
    const val GC_TIER_PLUS_MEMBER_MODULE = "678d5532-ddf6-4576-a725-e95344dd9f68"
    const val GC_TIER_CAMPAIGN_SLIDER_MODULE = "896050fa-1f56-46e6-b0ae-3438d0232593"

    const val GC_TIER_TYPE1 = "1"
    const val GC_TIER_TYPE2 = "2"
    const val GC_TIER_TYPE3 = "3"

    const val GC_TIER_CLASSIC = "CLASSIC"
    const val GC_TIER_PLUS = "PLUS"
    const val GC_TIER_ELITE = "ELITE"
}
