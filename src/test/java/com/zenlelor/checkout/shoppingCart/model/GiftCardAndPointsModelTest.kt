/*
 * Covers two checks of GiftCardAndPointsModel: when the gift card and points panel shows, and
 * which point values count as none.
 */
package com.zenlelor.checkout.shoppingCart.model

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** When the basket shows its gift card and reward point panel, and when the points count as none. */
class GiftCardAndPointsModelTest {

    @Test
    fun panelShowsForGiftCardsAlone_pointsNeedLoginAndTheRegionFlag() {
        // Gift cards alone show the panel, even without login.
        assertTrue(GiftCardAndPointsModel(isLoggedIn = false, giftCardCheck = true).isShouldVisible)
        assertTrue(GiftCardAndPointsModel(isLoggedIn = true, rewardPointUsageEnabled = true).isShouldVisible)
        // Points alone show the panel only when the user is logged in and the region flag is on.
        assertFalse(GiftCardAndPointsModel(isLoggedIn = false, rewardPointUsageEnabled = true).isShouldVisible)
        assertFalse(GiftCardAndPointsModel(isLoggedIn = true, rewardPointUsageEnabled = false).isShouldVisible)
        // With all defaults, nothing is shown.
        assertFalse(GiftCardAndPointsModel().isShouldVisible)
    }

    @Test
    fun onlyZeroOrEmptyPointsCountAsNoRewardPoints() {
        // "0" and "" count as no points.
        assertTrue(GiftCardAndPointsModel(customerRewardPointsWithoutCurrency = "0").isEmptyRewardPoint())
        assertTrue(GiftCardAndPointsModel(customerRewardPointsWithoutCurrency = "").isEmptyRewardPoint())
        assertFalse(GiftCardAndPointsModel(customerRewardPointsWithoutCurrency = "12").isEmptyRewardPoint())
        // null does not count as empty, unlike "".
        assertFalse(GiftCardAndPointsModel(customerRewardPointsWithoutCurrency = null).isEmptyRewardPoint())
    }
}
