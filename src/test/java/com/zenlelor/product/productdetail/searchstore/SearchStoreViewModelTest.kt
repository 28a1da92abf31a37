package com.zenlelor.product.productdetail.searchstore

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.zenlelor.AppServices
import com.zenlelor.localStorage.permissionmanager.PermissionManager
import com.zenlelor.model.ProductSizeUiModel
import com.zenlelor.model.toUiModel
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.product.di.ProductDataModule
import com.zenlelor.product.productdetail.searchstore.model.ProductStockNotifyState
import com.zenlelor.product.productdetail.searchstore.model.SearchStoreEvent
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/**
 * Finding a product in the shops through SearchStoreViewModel as the app builds it, against the
 * shop server stand-in: the product page hands on its sizes, the customer picks a size, a city and
 * a district (or the city's other districts), and sees the stores that hold the product.
 */
@RunWith(RobolectricTestRunner::class)
class SearchStoreViewModelTest {
    private val app = AppServices()
    private val client = app.network.client
    private val catalogue = ShopServer.state.catalogue
    private val productApi = ProductDataModule.provideProductApi(client)

    private fun SearchStoreViewModel.awaitState(what: String, condition: (ProductStockNotifyState) -> Boolean): ProductStockNotifyState {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition(currentState)) return currentState
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what: $currentState")
    }

    @Test
    fun theStoresOfTheChosenDistrictOrOfTheWholeCityThatHoldTheProduct() = runBlocking {
        val store = catalogue.stores.first()
        val pvi = store.stock.entries.first { it.value > 0 }.key
        // The sizes as the product page has them and hands them on to this screen.
        val sizes = ProductDataModule.provideProductRepo(productApi, CmsModule.provideLandingPageApi(client))
            .getProductDetail(hashMapOf("pvi" to pvi.toString())).data!!.productSize!!.toUiModel()
        val vm = SearchStoreViewModel(
            permissionManager = PermissionManager(app.context),
            searchStoreRepository = ProductDataModule.provideProductStockNotifyRepo(productApi),
            settingsPref = app.settingsPref,
            insiderService = app.insiderService,
            firebaseService = app.firebaseService,
            savedStateHandle = SavedStateHandle(
                mapOf("isFullScreen" to true, "productSizeUiModelJson" to Json.encodeToString(ProductSizeUiModel.serializer(), sizes))
            )
        )

        vm.onTriggerEvent(SearchStoreEvent.SelectSize(vm.currentState.productSize!!.productDetailSize!!.first()))
        val city = vm.awaitState("cities") { !it.isLoading && it.cities != null }.cities!!.first { it.id == store.cityId }
        vm.onTriggerEvent(SearchStoreEvent.SelectCityOrDistrict(city, isCity = true))
        val districts = vm.awaitState("districts") { !it.isLoading && it.districts != null }.districts!!

        // Every district of the city in turn, then the entry for the city's other districts (no id).
        for (district in districts.filter { it.id != null } + districts.first { it.id == null }) {
            vm.onTriggerEvent(SearchStoreEvent.SelectCityOrDistrict(district, isCity = false))
            vm.onTriggerEvent(SearchStoreEvent.FindStore)
            val found = vm.awaitState("stores of ${district.name}") { !it.isLoading && it.inStockStores != null }.inStockStores!!
            val expected = catalogue.stores.filter {
                it.cityId == store.cityId && (district.id == null || it.countyId == district.id) && (it.stock[pvi] ?: 0) > 0
            }
            assertEquals("stores of ${district.name}", expected.map { it.name }, found.map { it.storeName })
        }
    }
}
