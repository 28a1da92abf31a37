/*
 * Checks that ProductDetailModuleContentViewModel, built on the CMS landing-page repository over
 * the app's network client, ends up holding the items of one landing page on the shop server. The
 * expected items are read straight from the server's catalogue state. The view model gets no event
 * and loads on its own, and the test polls its state until items arrive.
 */
package com.zenlelor.product.productdetail.moduleContent

import android.os.Looper
import com.zenlelor.network.AppNetwork
import com.zenlelor.network.cms.di.CmsModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/**
 * The product page's payment and delivery rows through ProductDetailModuleContentViewModel as the
 * app builds it, from the CMS module the shop server stand-in holds for them.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailModuleContentViewModelTest {
    private val network = AppNetwork()

    @Test
    fun theRowsOfTheShopsPaymentAndDeliveryModuleAreShownInOrder() {
        // The landing page is found by its id and must hold exactly one module, or single() fails
        // the test.
        @Suppress("UNCHECKED_CAST")
        val items = ShopServer.state.catalogue.landingPages.first { it["id"] == "9e7ab490-17e2-4739-9b97-ff09da0c0ae4" }
            .let { (it["modules"] as List<Map<String, Any?>>).single()["items"] as List<Map<String, Any?>> }

        val vm = ProductDetailModuleContentViewModel(CmsModule.provideLandingPageRepo(CmsModule.provideLandingPageApi(network.client)))

        val deadline = System.currentTimeMillis() + 20_000
        // Idles the main looper on each pass so that work posted there runs, and fails after 20
        // seconds with the last state.
        while (vm.currentState.cmsModuleItems.isNullOrEmpty()) {
            check(System.currentTimeMillis() < deadline) { "no rows: ${vm.currentState}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Sorting by displayOrder means the server's stored item order must match the display
        // order for the comparisons to pass.
        val rows = vm.currentState.cmsModuleItems!!.sortedBy { it.displayOrder }
        assertEquals(items.map { it["header"] }, rows.map { it.header })
        assertEquals(items.map { it["buttonName"] }, rows.map { it.buttonName })
        assertEquals(items.map { it["buttonHtml"] }, rows.map { it.buttonHtml })
    }
}
