/*
 * Runs ImageSearchListViewModel, built as the app's modules build it on AppServices' client and a
 * Room database from DatabaseModule. The picture reaches the view model as a file URI under
 * SavedStateHandle's "imageUri" key. The first test writes a small solid-colour PNG to the cache
 * directory, pumps the main looper until productList fills, and then checks the total and the
 * first variant. The second test wraps the file repository to record what getFileFromUri returns
 * for a missing file, then waits for loading to end. Each test's database is closed afterwards.
 */
package com.zenlelor.product.search.imagesearchlist

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.zenlelor.AppServices
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.database.analyticsTracking.AnalyticsTrackingRepository
import com.zenlelor.database.di.DatabaseModule
import com.zenlelor.localStorage.IFileRepository
import com.zenlelor.localStorage.di.LocalStorageModule
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.commonproduct.di.CommonProductDataModule
import com.zenlelor.network.commonproduct.repository.CommonProductRepository
import com.zenlelor.network.product.di.ProductDataModule
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/**
 * Search by a picked picture through ImageSearchListViewModel as the app builds it, against the shop server
 * stand-in: the picture is uploaded for its boxes, and the first box's offers are listed.
 */
@RunWith(RobolectricTestRunner::class)
class ImageSearchListViewModelTest {
    private val app = AppServices()
    /**
     * The database is created for each test instance, and closeDb closes it after every test.
     */
    private val db = DatabaseModule.provideAppDatabase(app.context)
    private val client = app.network.client

    @After
    fun closeDb() = db.close()

    /** The screen as the app builds it, opened with a picked picture. */
    private fun imageSearch(imageUri: String, fileRepository: IFileRepository = LocalStorageModule.provideFileRepository(app.context)) =
        ImageSearchListViewModel(
            productRepository = ProductDataModule.provideProductRepo(
                ProductDataModule.provideProductApi(client), CmsModule.provideLandingPageApi(client)
            ),
            fileRepository = fileRepository,
            authManager = app.authPref,
            favoriteRepository = app.favoriteRepository,
            commonProductRepository = CommonProductRepository(
                CommonProductDataModule.provideProductApi(client),
                AnalyticsTrackingRepository(DatabaseModule.provideAnalyticsTrackingDao(db))
            ),
            basketSharedPref = app.basketPref,
            amplitudeService = app.amplitude,
            insiderService = app.insiderService,
            firebaseService = app.firebaseService,
            adjustService = AdjustService(),
            remoteConfig = app.remoteConfig,
            settingSharedPref = app.settingsPref,
            savedStateHandle = SavedStateHandle(mapOf("imageUri" to imageUri))
        )

    @Test
    fun aPickedPictureListsTheShopsProductsItsColourFirst() {
        // A yellow picture, as the gallery hands it over.
        val picture = File(app.context.cacheDir, "picked.png")
        // All 64 pixels get the same RGB value. TYPE_INT_RGB has no alpha, so the PNG is opaque.
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB).apply {
            for (x in 0 until 8) for (y in 0 until 8) setRGB(x, y, 0xF0C850)
        }, "png", picture)
        val vm = imageSearch(Uri.fromFile(picture).toString())

        // The loop stops on the first products or after twenty seconds, without throwing. A
        // timeout therefore shows up in the assertions below, whose messages carry the state.
        val deadline = System.currentTimeMillis() + 20_000
        while (vm.currentState.productList.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val state = vm.currentState
        // The expected total counts colours, not products. For example, three products with 2, 1
        // and 4 colours give 7.
        assertEquals(state.toString(), ShopServer.state.catalogue.products.sumOf { it.colours.size }, state.totalProductCount)
        // The seed's yellow sweatshirt.
        assertEquals("300101", state.productList.first().productVariantIndex)
    }

    @Test
    fun aPictureThatCannotBeReadStopsTheLoading() {
        // The picked picture is gone by the time the screen reads it.
        val files = LocalStorageModule.provideFileRepository(app.context)
        val read = CountDownLatch(1)
        // Starts as a non-null File, so assertNull below proves the override stored
        // getFileFromUri's null rather than leaving the initial value.
        var copy: File? = File("unset")
        // `by files` delegates every IFileRepository member to the real repository. Only
        // getFileFromUri is overridden, to record its result and release the latch.
        val vm = imageSearch(Uri.fromFile(File(app.context.cacheDir, "gone.png")).toString(), object : IFileRepository by files {
            override fun getFileFromUri(uri: Uri): File? = files.getFileFromUri(uri).also { copy = it; read.countDown() }
        })

        // await returns false after twenty seconds without a read, which fails the test.
        assertTrue(read.await(20, TimeUnit.SECONDS))
        assertNull(copy)
        // Five seconds is enough here because the read has already happened.
        val deadline = System.currentTimeMillis() + 5_000
        while (vm.currentState.loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertFalse(vm.currentState.toString(), vm.currentState.loading)
    }
}
