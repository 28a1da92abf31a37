package com.zenlelor.profile.orders.guestdetail

import androidx.lifecycle.SavedStateHandle
import com.zenlelor.network.guestorder.di.GuestOrderModule
import com.zenlelor.network.orders.di.OrdersDi
import com.zenlelor.profile.ProfileGraph
import com.zenlelor.profile.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A store order that a guest looks up by its number and phone (job E26), through the guest order detail view model as the app builds it, against the shop server stand-in's seeded sales. */
@RunWith(RobolectricTestRunner::class)
class GuestOrderDetailViewModelTest {
    private val graph = ProfileGraph().apply { loadSettings() }

    private fun detail(orderId: String, phone: String) = with(graph) {
        GuestOrderDetailViewModel_Factory.newInstance(
            GuestOrderModule.provideGuestOrderRepo(GuestOrderModule.provideGuestOrderApi(network.client)),
            SavedStateHandle(mapOf("orderId" to orderId, "phoneNumber" to phone)), remoteConfig,
            OrdersDi.provideOrdersRepository(OrdersDi.provideOrdersApi(network.client)), authPref, settingsPref, firebaseService
        ).run {
            getOrderDetail()
            waitUntil { getCurrentState().isLoading != true }
            getCurrentState().orderDetail
        }
    }

    @Test
    fun theSaleShowsItsLinesForItsPhoneAndNothingForAnother() {
        val order = detail("S01-260001", "5301112233")!!
        assertEquals("S01-260001", order.id)
        assertEquals(3, order.productCount)
        assertEquals(listOf(1, 2), order.shipmentList.single().products.map { it.count })
        assertNull(detail("S01-260001", "5309998877"))
    }
}
