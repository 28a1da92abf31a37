package com.zenlelor.product.productdetail.measurement

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.zenlelor.network.AppNetwork
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.product.di.ProductDataModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/**
 * The garment measurements page through MeasurementScreenViewModel as the app builds it, opened the
 * way the product page opens it (NavMeasurementScreen with the variant index), against the shop
 * server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MeasurementScreenViewModelTest {
    private val network = AppNetwork()

    @Test
    fun theProductsMeasurementsAreShownAsOneRowPerMeasurementAndOneColumnPerSize() {
        val colour = ShopServer.state.catalogue.products.first { it.category.id.contains("jeans") }.colours.first()
        val vm = MeasurementScreenViewModel(
            ProductDataModule.provideProductRepo(
                ProductDataModule.provideProductApi(network.client), CmsModule.provideLandingPageApi(network.client)
            ),
            SavedStateHandle(mapOf("productVariantIndex" to colour.pvi.toString()))
        )

        val deadline = System.currentTimeMillis() + 20_000
        while (vm.currentState.measurementData == null) {
            check(System.currentTimeMillis() < deadline) { "no measurements: ${vm.currentState}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val table = vm.currentState.measurementData!!
        assertEquals(colour.product.sizes, table.sizeNames)
        assertEquals(listOf("Waist", "Hip", "Inside leg"), vm.currentState.filteredRows.map { it.measurementName })
        // Whole centimetres drop their fraction; the waist grows by 4 cm a size.
        assertEquals(colour.product.sizes.indices.map { (68 + 4 * it).toString() }, table.rows.first().values)
    }
}
