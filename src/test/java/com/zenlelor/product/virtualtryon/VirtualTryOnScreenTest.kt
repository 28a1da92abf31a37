package com.zenlelor.product.virtualtryon

import com.zenlelor.AppLauncher
import com.zenlelor.AppServices
import com.zenlelor.network.virtualtryon.di.VirtualTryOnModule
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import shopserver.ShopServer

/**
 * Try-on as the app opens it from a product page (the route the product page hands on, the screen
 * that reads it), for a signed-in customer who has agreed to try-on and has a saved photo.
 */
@RunWith(RobolectricTestRunner::class)
// The saved photo is fetched over the JDK's TLS, which Conscrypt breaks on the stand-in's side (see AppStartTest).
@ConscryptMode(ConscryptMode.Mode.OFF)
class VirtualTryOnScreenTest {
    companion object {
        // Up before the app's Application, which asks the shop for its settings as it starts.
        @BeforeClass
        @JvmStatic
        fun startServer() {
            ShopServer.start()
        }
    }

    // The saved photo's URL connection takes the JVM's default TLS, which the first test to use one fixes: with
    // Conscrypt installed, Conscrypt's, which does not trust the stand-in. This test takes the JDK's.
    @Before
    fun jdkUrlConnectionTls() = HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getInstance("TLS", "SunJSSE").apply { init(null, null, null) }.socketFactory)

    @Test
    fun theCheckedPhotoOpensTheGarmentsOfTheProductsShopByGroup() {
        val app = AppServices()
        app.signIn()
        runBlocking {
            VirtualTryOnModule.provideVirtualTryOnUserRepository(VirtualTryOnModule.provideVirtualTryOnUserApi(app.network.client))
                .uploadBodyImage(byteArrayOf(1, 2, 3))
        }
        app.settingsPref.setVirtualTryOnConsent(true)

        AppLauncher.launch("/A1001")
        AppLauncher.settle(60_000)
        for (step in listOf("Woman", "On", "On", "Continue")) {
            assertTrue("no $step on ${AppLauncher.texts()}", AppLauncher.tap(step))
            AppLauncher.settle(30_000)
        }

        // A1001's try-on group is "Dresses" (its tryOn entries in the stand-in's catalogue).
        val texts = AppLauncher.texts()
        assertTrue("screen shows $texts", "Dresses" in texts)
    }
}
