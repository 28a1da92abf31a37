package com.zenlelor

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import shopserver.ShopServer

@RunWith(RobolectricTestRunner::class)
// Conscrypt as security provider breaks the JDK's TLS on the shop server stand-in's side (ECFieldF2m).
@ConscryptMode(ConscryptMode.Mode.OFF)
class AppStartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            ShopServer.start()
        }
    }

    @Test
    fun theAppStartsFromTheLauncherAndReachesItsFirstScreenWithTheServersContent() {
        AppLauncher.launch(null)
        val texts = AppLauncher.settle(60_000)

        // a fresh install lands on the gender landing page, one card per top category of the shop's catalogue
        val topCategories = ShopServer.state.catalogue.categories.map { it.name }
        assertTrue("screen shows $texts, expected the categories $topCategories", texts.containsAll(topCategories))
    }

    @Test
    fun aCustomerWhoSignedInIsStillSignedInWhenTheAppIsOpenedAgain() {
        val app = AppServices()
        val customer = app.signIn()

        AppLauncher.launch(null)
        AppLauncher.settle(60_000)

        // The start checks the stored session against its refresh window and ends it once that has passed.
        assertEquals(customer.accessToken, app.authPref.authModel?.accessToken)
    }
}
