/*
 * Exercises VirtualTryOnViewModel's events against ShopServer with the app's repositories on
 * AppServices' client. Compose and rotation run as WorkManager workers. So init builds a
 * HiltWorkerFactory by reflection from a map of the generated assisted factories, each handed this
 * test's repository, and installs a WorkManagerImpl using it as the static delegate; tearDown
 * removes that delegate. Each test sends one event, then awaitState pumps the main looper until
 * the state reaches an end (data, an error, or a cleared flag) and returns it. The worker tests
 * also compare the cache's virtual_tryon_temp listing before and after.
 */
package com.zenlelor.product.virtualtryon

import android.os.Looper
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.SavedStateHandle
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import com.zenlelor.AppServices
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.commonproduct.responseModel.VirtualTryOnItem
import com.zenlelor.network.login.di.LoginDi
import com.zenlelor.network.product.di.ProductDataModule
import com.zenlelor.network.product.repository.ProductRepository
import com.zenlelor.network.product.responseModel.TryOnProduct
import com.zenlelor.network.product.responseModel.TryOnProductPicture
import com.zenlelor.network.virtualtryon.di.VirtualTryOnModule
import com.zenlelor.network.virtualtryon.worker.AnimationRotationWorker
import com.zenlelor.network.virtualtryon.worker.AnimationRotationWorker_AssistedFactory_Impl
import com.zenlelor.network.virtualtryon.worker.AnimationRotationWorker_Factory
import com.zenlelor.network.virtualtryon.worker.TryOnComposeWorker
import com.zenlelor.network.virtualtryon.worker.TryOnComposeWorker_AssistedFactory_Impl
import com.zenlelor.network.virtualtryon.worker.TryOnComposeWorker_Factory
import com.zenlelor.network.virtualtryon.worker.VirtualTryOnWorkManager
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/**
 * The try-on screen's steps through VirtualTryOnViewModel with the app's repositories and its
 * WorkManager, configured as DefactoApplication configures it (Hilt's worker factory over the
 * workers' generated assisted factories), against the shop server stand-in, which keeps the
 * customer's body photo and stands in for the try-on renderer (the photo passes as sent, the look
 * a plain picture, the rotation a video link).
 */
@RunWith(RobolectricTestRunner::class)
class VirtualTryOnViewModelTest {
    private val app = AppServices()
    private val client = app.network.client
    /**
     * One repository serves both the view model and the two workers, whose factory lambdas return
     * it.
     */
    private val repository = VirtualTryOnModule.provideVirtualTryOnRepository(VirtualTryOnModule.provideVirtualTryOnApi(client))

    init {
        // HiltWorkerFactory's map as hilt-work's module binds it, one entry per @HiltWorker (by class name).
        val factories = mapOf(
            TryOnComposeWorker::class.java.name to TryOnComposeWorker_AssistedFactory_Impl.create(TryOnComposeWorker_Factory.create { repository }),
            AnimationRotationWorker::class.java.name to AnimationRotationWorker_AssistedFactory_Impl.create(AnimationRotationWorker_Factory.create { repository })
        )
        // isAccessible lets the test call the constructor from outside its package. The
        // constructor takes the worker map directly.
        val workerFactory = HiltWorkerFactory::class.java.getDeclaredConstructor(Map::class.java)
            .apply { isAccessible = true }.newInstance(factories)
        // A WorkManager of this test's own (WorkManager.getInstance answers with the delegate).
        WorkManagerImpl.setDelegate(WorkManagerImpl(app.context, Configuration.Builder().setWorkerFactory(workerFactory).build()))
    }

    @After
    fun tearDown() {
        // WorkManager keeps its instance in a static field.
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * The product provider's result is cast to ProductRepository, the type this parameter takes.
     * Any other implementation would throw ClassCastException here.
     */
    private fun viewModel() = VirtualTryOnViewModel(
        context = app.context,
        savedStateHandle = SavedStateHandle(),
        virtualTryOnRepository = repository,
        virtualTryOnUserRepository = VirtualTryOnModule.provideVirtualTryOnUserRepository(VirtualTryOnModule.provideVirtualTryOnUserApi(client)),
        productRepository = ProductDataModule.provideProductRepo(
            ProductDataModule.provideProductApi(client), CmsModule.provideLandingPageApi(client)
        ) as ProductRepository,
        virtualTryOnWorkManager = VirtualTryOnWorkManager(app.context),
        amplitudeService = app.amplitude,
        settingsSharedPref = app.settingsPref,
        insiderService = app.insiderService,
        remoteConfig = app.remoteConfig
    )

    /**
     * Idles the looper before each check, so state updates posted from background work are applied
     * before the condition is read. It gives up after twenty seconds, reporting the last state.
     */
    private fun VirtualTryOnViewModel.awaitState(what: String, condition: (VirtualTryOnState) -> Boolean): VirtualTryOnState {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition(currentState)) return currentState
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what: $currentState")
    }

    /**
     * Every garment has the same fixed ids and names. Only its picture list varies, and it can be
     * empty, as in the last test.
     */
    private fun garment(vararg pictures: TryOnProductPicture) =
        TryOnProduct(100101, pictures.toList(), "Linen Midi Dress", "A1001", "1")

    /**
     * listFiles returns null when the folder does not exist, and orEmpty turns that into an empty
     * list. A folder that is never created therefore compares equal before and after.
     */
    private val tempFiles get() = File(app.context.cacheDir, "virtual_tryon_temp").listFiles().orEmpty().toList()

    @Test
    fun aCustomerWithNoSavedPhotoIsShownTheCamera() {
        // nanoTime makes the address new on each run, so registration does not clash with accounts
        // already in ShopServer's state.
        val email = "tryon${System.nanoTime()}@mail.example"
        ShopServer.state.register(email, "Secret12", "Ayşe", "Yılmaz", "", null, null)
        app.authPref.authModel = runBlocking { LoginDi.provideLoginRepo(LoginDi.provideLoginApi(client)).oauthToken(email, "Secret12") }.toAuthModel()
        val vm = viewModel()

        vm.onTriggerEvent(VirtualTryOnEvent.GetCustomerTryOnData)

        // The condition also accepts an error, so a failed load ends the wait at once and the
        // assertions below report it.
        val state = vm.awaitState("customer data") { !it.isLoadingCustomerData && (it.showCamera || it.errorMessage != null) }
        assertEquals(true, state.showCamera)
        assertNull(state.errorMessage)
    }

    @Test
    fun aPhotoIsCheckedByTheServiceAndItsAnswerKept() {
        val vm = viewModel()
        // The capture event comes before the mannequin request, in the order the screen sends
        // them.
        vm.onTriggerEvent(VirtualTryOnEvent.PhotoCaptureSuccess("cGhvdG8="))

        vm.onTriggerEvent(VirtualTryOnEvent.GetMannequinData("cGhvdG8="))

        val state = vm.awaitState("mannequin answer") { !it.isMannequinLoading && (it.mannequinSuccessData != null || it.errorMessage != null) }
        assertEquals("cGhvdG8=", state.mannequinSuccessData)
        assertNull(state.errorMessage)
    }

    @Test
    fun theGarmentSheetListsTheGarmentsOfTheProductsShopByGroup() {
        val vm = viewModel()

        // Asks for the single "Dresses" group. The answer is expected to list variants 100101 and
        // 100102 under that header.
        vm.onTriggerEvent(VirtualTryOnEvent.GetProductsTryOn(listOf(VirtualTryOnItem(1, 1, "Dresses", 1))))

        val groups = vm.awaitState("garments") { it.productsTryOn != null }.productsTryOn!!
        assertEquals(listOf("Dresses"), groups.map { it.headerName })
        assertEquals(listOf(100101, 100102), groups.single().products.orEmpty().map { it.productVariantIndex })
    }

    @Test
    fun theComposeWorkCarriesTheServicesAnswerBackAndDeletesItsImageFiles() {
        val vm = viewModel()
        val filesBefore = tempFiles

        vm.onTriggerEvent(
            VirtualTryOnEvent.GetTryOnCompose(
                "cGhvdG8=",
                listOf(garment(TryOnProductPicture(1, "a1001-side.jpg", false), TryOnProductPicture(2, "a1001.jpg", true)))
            )
        )

        // The look is the image at the link the service answers, brought as Base64.
        val state = vm.awaitState("compose work result") { !it.isComposeLoading && (it.tryOnComposeData != null || it.errorMessage != null) }
        assertNull(state.errorMessage)
        assertEquals(true, state.tryOnComposeData?.isNotEmpty())
        // Equal listings mean the compose work removed every image file it wrote to the temp
        // folder.
        assertEquals(filesBefore, tempFiles)
    }

    @Test
    fun theRotationWorkCarriesTheServicesAnswerBack() {
        val vm = viewModel()
        val filesBefore = tempFiles

        vm.onTriggerEvent(VirtualTryOnEvent.GetAnimationRotation("bG9vaw=="))

        val state = vm.awaitState("rotation work result") { !it.isRotationLoading && (it.animationRotationVideoUrl != null || it.errorMessage != null) }
        assertNull(state.errorMessage)
        // `?.` yields null when no URL arrived, so assertEquals(true, …) fails both for a missing
        // URL and for one not ending in ".mp4".
        assertEquals(true, state.animationRotationVideoUrl?.endsWith(".mp4"))
        assertEquals(filesBefore, tempFiles)
    }

    @Test
    fun garmentsWithoutPicturesEndTheComposeWorkWithoutARequest() {
        val vm = viewModel()

        vm.onTriggerEvent(VirtualTryOnEvent.GetTryOnCompose("cGhvdG8=", listOf(garment())))

        // The wait ends only on an error, since this case is expected to produce no compose data.
        val state = vm.awaitState("compose work result") { !it.isComposeLoading && it.errorMessage != null }
        assertEquals("Garment images are missing", state.errorMessage)
    }
}
