/*
 * Builds the product repository over the app client and a Room database for its analytics
 * tracking, then checks a top-category filter against counts worked out from ShopServer's
 * catalogue.
 */
package com.zenlelor.network.commonproduct.repository

import com.zenlelor.database.di.DatabaseModule
import com.zenlelor.network.AppNetwork
import com.zenlelor.network.commonproduct.di.CommonProductDataModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

/** The catalogue listing through the app's repository against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CommonProductRepositoryTest {
    private val network = AppNetwork()
    private val db = DatabaseModule.provideAppDatabase(network.context)
    private val repository = CommonProductDataModule.provideProductRepo(
        CommonProductDataModule.provideProductApi(network.client),
        com.zenlelor.database.analyticsTracking.AnalyticsTrackingRepository(DatabaseModule.provideAnalyticsTrackingDao(db))
    )

    @Test
    fun aCategoryFilterListsOnlyThatCategorysProducts() = runBlocking {
        val catalogue = ShopServer.state.catalogue
        val top = catalogue.categories.first()
        // The listing counts one entry per colour, so a category whose products have 2 and 3
        // colours expects 5.
        val expected = catalogue.products.filter { it.category.top == top }.sumOf { it.colours.size }

        // fx_c1 carries the top category's id; data!! fails the test if the repository returns no
        // payload.
        val result = repository.getSearchCatalog(hashMapOf("fx_c1" to top.id), 100, 1, "0", null).data!!

        assertEquals(expected, result.count)
        assertTrue(result.banners.isNotEmpty())
        // Every banner names the filtered category at its first level, so no banner of another
        // category slips in.
        assertTrue(result.banners.all { it.catlv1name == top.name })
        db.close()
    }
}
