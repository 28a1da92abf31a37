package com.zenlelor.product.productdetail.info

import android.os.Looper
import java.time.Duration
import androidx.lifecycle.SavedStateHandle
import com.zenlelor.AppServices
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.ProductSizeUiModel
import com.zenlelor.model.toUiModel
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.commonproduct.di.DeeplinkDataModule
import com.zenlelor.network.product.di.ProductDataModule
import com.zenlelor.router.DeeplinkHelper
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/**
 * The product information page through ProductInfoViewModel as the app builds it, opened with
 * the arguments the product page hands on (NavProductInfoScreen: the product code and its sizes as
 * JSON), with the sizes the shop server stand-in sends for the product.
 */
@RunWith(RobolectricTestRunner::class)
class ProductInfoViewModelTest {
    private val app = AppServices()
    private val client = app.network.client

    @Test
    fun theSizesInnerLengthsAreListedOnePerSize() = runBlocking {
        val colour = ShopServer.state.catalogue.products.first { it.category.id == "man-jeans" }.colours.first()
        val sizes = ProductDataModule.provideProductRepo(ProductDataModule.provideProductApi(client), CmsModule.provideLandingPageApi(client))
            .getProductDetail(hashMapOf("pvi" to colour.pvi.toString())).data!!.productSize!!.toUiModel()
        val vm = ProductInfoViewModel(
            settingSharedPref = app.settingsPref,
            savedStateHandle = SavedStateHandle(
                mapOf("productCode" to colour.product.code, "sizes" to Json.encodeToString(ProductSizeUiModel.serializer(), sizes))
            ),
            deeplinkHelper = DeeplinkHelper(
                app.settingsPref, DeeplinkDataModule.provideDeeplinkRepo(DeeplinkDataModule.provideDeeplinkApi(client)),
                app.authPref, app.authenticationManager, app.amplitude, app.authPref, app.genderHelper,
                app.firebaseService, app.remoteConfig
            ),
            firebaseService = app.firebaseService
        )

        val deadline = System.currentTimeMillis() + 20_000
        while (vm.currentState.measurementText == null) {
            check(System.currentTimeMillis() < deadline) { "no length text: ${vm.currentState}" }
            // The sizes' text waits 100 ms on the main thread's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }

        // Each size with its inner length to one decimal, e.g. "30 inner length : 30.0".
        val expected = localRemote("product.length.measurements") + ": " + colour.product.sizes.joinToString(", ") {
            "$it\u00A0${localRemote("inner.size").replace(" ", "\u00A0")}\u00A0:\u00A0${"%.1f".format(java.util.Locale.US, it.toDouble())}"
        }
        assertEquals(expected, vm.currentState.measurementText!!.text)
    }
}
