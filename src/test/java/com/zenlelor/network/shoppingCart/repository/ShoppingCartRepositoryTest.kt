/*
 * Drives a guest basket through ShoppingCartRepository against ShopServer. One colour and size are
 * chosen from the catalogue for both tests, and each test adds to the basket and reads it back
 * with getShoppingCarts. Expected totals are worked out from the catalogue's unit price, cargo fee
 * and coupon share.
 */
package com.zenlelor.network.shoppingCart.repository

import com.zenlelor.network.AppNetwork
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.shoppingCart.di.ShoppingCartModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

/** The basket through the app's repository against the shop server stand-in, as a guest. */
@RunWith(RobolectricTestRunner::class)
class ShoppingCartRepositoryTest {
    private val network = AppNetwork()
    private val repository = ShoppingCartModule().let { m ->
        m.provideCartRepo(m.provideCartApi(network.client), CmsModule.provideLandingPageApi(network.client))
    }

    /** A colour with at least two pieces of one size, priced below the free-cargo limit. */
    private val catalogue = ShopServer.state.catalogue
    /**
     * first throws if no colour qualifies, so both tests need the catalogue to hold one; staying
     * under cargoFreeLimit keeps the cargo fee in every expected total.
     */
    private val colour = catalogue.products.flatMap { it.colours }
        .first { c -> c.stock.any { it >= 2 } && c.product.unitPrice * 2 < catalogue.cargoFreeLimit }
    /**
     * The index of the first size holding two or more pieces; the same index goes to matrixId, so
     * the added variant is the one whose stock was checked.
     */
    private val size = colour.stock.indexOfFirst { it >= 2 }

    @Test
    fun addingTwoPiecesGivesTheirPricePlusCargoAsTheBasketTotal() = runBlocking {
        repository.addToCart(colour.matrixId(size), 2)

        val basket = repository.getShoppingCarts()
        // Two pieces of one variant make a count of 2 on a single basket line.
        assertEquals(2, basket.getShoppingCartItemCount)
        assertEquals(colour.matrixId(size), basket.shoppingCartItems.single().productVariantMatrixId)
        // Two pieces at 40.0 with a cargo fee of 5.0 give 85.0; the 0.005 delta absorbs
        // floating-point rounding.
        assertEquals(colour.product.unitPrice * 2 + catalogue.cargoFee, basket.getAbsoluteTotal, 0.005)
    }

    @Test
    fun aCouponIsRefusedOnAnEmptyBasketAndTakesItsShareOnceTheBasketHoldsItems() = runBlocking {
        // Sent before anything is added, so the basket is still empty.
        val refused = repository.useCodeOrCoupon("WELCOME10")
        assertFalse(refused.isSuccess)
        assertEquals("Your basket is empty.", refused.friendlyMessage)

        repository.addToCart(colour.matrixId(size), 1)
        assertTrue(repository.useCodeOrCoupon("WELCOME10").isSuccess)
        val basket = repository.getShoppingCarts()
        assertEquals("WELCOME10", basket.usedCampaignCodeOrCouponKey)
        // The coupon takes 10 percent off the goods but not off cargo: one piece at 40.0 with a
        // 5.0 fee gives 36.0 + 5.0 = 41.0.
        assertEquals(colour.product.unitPrice * 0.9 + catalogue.cargoFee, basket.getAbsoluteTotal, 0.005)
    }
}
