package com.zenlelor.stockNotify

import android.os.Looper
import com.zenlelor.AppServices
import com.zenlelor.components.input.InputValue
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.network.favorite.repository.FavoriteRepository
import com.zenlelor.network.settings.di.SettingsModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/**
 * The back-in-stock alert through StockNotifyViewModel as the app builds it, for a sold-out size that
 * the shop server stand-in has on its way: a good e-mail is confirmed with the shop's message, which
 * closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class StockNotifyViewModelTest {
    private val app = AppServices()

    @Test
    fun aGoodEmailForAnIncomingSizeIsConfirmed() {
        val colour = ShopServer.state.catalogue.products.flatMap { it.colours }.first { c -> c.product.sizes.indices.any(c::incoming) }
        val size = colour.product.sizes.indices.first(colour::incoming)
        // The shop's settings (their e-mail pattern) as the app's start loads them.
        ContentManager.globalSettings = runBlocking {
            SettingsModule.provideSettingsRepo(SettingsModule.provideSettingsApi(app.network.client), app.settingsPref).getSetting()
        }
        val vm = StockNotifyViewModel(app.favoriteRepository as FavoriteRepository, app.insiderService)

        vm.onTriggerEvent(StockNotifyEvent.OnEmailChange(InputValue(text = "ayse.demir@mail.example")))
        vm.onTriggerEvent(StockNotifyEvent.SendNotify(colour.pvi.toString(), colour.matrixId(size), colour.product.longCode))

        val deadline = System.currentTimeMillis() + 20_000
        while (vm.currentState.successMessage.isEmpty()) {
            check(System.currentTimeMillis() < deadline) { "no confirmation: ${vm.currentState}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(vm.currentState.successMessage, "ayse.demir@mail.example" in vm.currentState.successMessage)
    }
}
