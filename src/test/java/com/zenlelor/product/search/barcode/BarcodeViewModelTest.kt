/*
 * Drives BarcodeViewModel, built from the app's own modules on AppServices' network client,
 * through typed barcode input, and checks both results of a lookup against ShopServer's catalogue.
 * The test first subscribes to uiEvent on an IO coroutine and waits until that subscription is
 * live, so the one-off NavigateNext event cannot be sent before anyone listens. It then sends
 * input events and pumps the main looper with awaitUntil until the navigation arrives. Only after
 * isScanning clears does it send an unknown code and wait for productNotFoundWithBarcode.
 */
package com.zenlelor.product.search.barcode

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.zenlelor.AppServices
import com.zenlelor.barcode.BarcodeHelper
import com.zenlelor.localStorage.permissionmanager.PermissionManager
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.commonproduct.di.DeeplinkDataModule
import com.zenlelor.network.product.di.ProductDataModule
import com.zenlelor.router.DeeplinkHelper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer
import java.time.Duration

/**
 * Product lookup by a typed barcode through BarcodeViewModel as the app builds it, against the shop
 * server stand-in (which reads a size's EAN-13 barcode).
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeViewModelTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets fresh AppServices and
     * the client built from them.
     */
    private val app = AppServices()
    private val client = app.network.client

    /**
     * Each call wires a new view model: the product repository and the deeplink helper both go
     * through the same client. The SavedStateHandle is empty, so there is no restored input.
     */
    private fun viewModel() = BarcodeViewModel(
        barcodeHelper = BarcodeHelper(),
        permissionManager = PermissionManager(app.context),
        productRepository = ProductDataModule.provideProductRepo(
            ProductDataModule.provideProductApi(client), CmsModule.provideLandingPageApi(client)
        ),
        deeplinkHelper = DeeplinkHelper(
            app.settingsPref, DeeplinkDataModule.provideDeeplinkRepo(DeeplinkDataModule.provideDeeplinkApi(client)),
            app.authPref, app.authenticationManager, app.amplitude, app.authPref, app.genderHelper, app.firebaseService,
            app.remoteConfig
        ),
        firebaseService = app.firebaseService,
        savedStateHandle = SavedStateHandle()
    )

    /** Runs the main looper, its clock moving on, until [done] holds. */
    private fun awaitUntil(what: String, state: () -> Any?, done: () -> Boolean) {
        // The deadline is twenty seconds of wall-clock time. On timeout, the message carries
        // state(), so a stuck test shows where the view model stopped.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what: ${state()}" }
            // Each round moves the looper's clock 50 ms and runs what comes due, so delayed posts
            // fire as well as pending ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The real sleep gives work on other threads, such as network calls, time to post its
            // results back to the main looper.
            Thread.sleep(20)
        }
    }

    @Test
    fun aTypedBarcodeOpensItsProductAndAnUnknownOneIsReportedNotFound() = runBlocking {
        val colour = ShopServer.state.catalogue.products.last().colours.first()
        val vm = viewModel()
        val subscribed = CompletableDeferred<Unit>()
        // The collector cannot run on runBlocking's thread, because awaitUntil holds that thread
        // in a blocking loop. onSubscription completes `subscribed` once the collector is
        // registered.
        val opened = CoroutineScope(Dispatchers.IO).async {
            vm.uiEvent.onSubscription { subscribed.complete(Unit) }.filterIsInstance<BarcodeViewEvent.NavigateNext>().first()
        }
        subscribed.await()

        // Twelve characters look nothing up; the thirteenth does.
        val code = colour.barcode(0)
        vm.onTriggerEvent(BarcodeViewEvent.OnBarcodeInputChanged(code.dropLast(1)))
        vm.onTriggerEvent(BarcodeViewEvent.OnBarcodeInputChanged(code))
        awaitUntil("product page", { vm.currentState }) { opened.isCompleted }
        // The cast throws ClassCastException if the event carries any other destination, which
        // fails the test.
        val target = opened.await().navigation as NavSources.NavDetailScreen
        // The detail screen receives the colour's pvi as a string.
        assertEquals(colour.pvi.toString(), target.productVariantIndex)
        assertTrue(target.fromBarcodeScan)

        // Waits for the first lookup to clear isScanning before sending the second code, so the
        // two lookups do not overlap.
        awaitUntil("lookup finished", { vm.currentState }) { !vm.currentState.isScanning }
        // Thirteen characters reach the length that triggers a lookup, and this code is expected
        // to match no size in the catalogue.
        vm.onTriggerEvent(BarcodeViewEvent.OnBarcodeInputChanged("9".repeat(13)))
        awaitUntil("not found", { vm.currentState }) { vm.currentState.productNotFoundWithBarcode }
    }
}
