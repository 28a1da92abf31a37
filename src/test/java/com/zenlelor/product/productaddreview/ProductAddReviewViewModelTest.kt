/*
 * Runs ProductAddReviewViewModel end to end under Robolectric against ShopServer. Each test first
 * registers a fresh customer and signs them in through the login repository. It then puts one
 * piece in the cart, adds an address and places an order, so the customer has bought the product.
 * Only then is the view model built over the same AppServices preferences and client, and the test
 * waits for it to load. Events go in through onTriggerEvent, and results are checked three ways:
 * by reading reviews back through the repository, by collecting SnackBarManager messages, or by
 * recording multipart parts with an OkHttp interceptor.
 */
package com.zenlelor.product.productaddreview

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.zenlelor.AppServices
import com.zenlelor.localStorage.IFileRepository
import com.zenlelor.localStorage.di.LocalStorageModule
import com.zenlelor.localStorage.permissionmanager.PermissionManager
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.login.di.LoginDi
import com.zenlelor.network.product.di.ProductDataModule
import com.zenlelor.network.product.repository.ProductRepository
import com.zenlelor.network.shoppingCart.di.ShoppingCartModule
import kotlinx.coroutines.runBlocking
import com.zenlelor.models.SnackBarData
import com.zenlelor.util.managers.SnackBarManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.MultipartBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.Address
import shopserver.Colour
import shopserver.ShopServer
import java.util.UUID

/**
 * Writing a review through ProductAddReviewViewModel as the app builds it, against the shop server
 * stand-in, for a signed-in customer who bought the product.
 */
@RunWith(RobolectricTestRunner::class)
class ProductAddReviewViewModelTest {
    /**
     * One AppServices supplies the client and the preferences for both the setup and the view
     * model, so the authModel set in customerWhoBoughtIt is the one the view model's
     * authSharedPref holds.
     */
    private val app = AppServices()
    private val client = app.network.client
    /**
     * ShopServer.state is shared by every test in the run, and register and placeOrder change it,
     * so stock, accounts and reviews pile up across tests.
     */
    private val catalogue = ShopServer.state.catalogue
    // The size with the most pieces, so the order leaves every other test's stock rules as they were.
    private val colour = catalogue.products.flatMap { it.colours }.maxBy { it.stock.max() }
    /**
     * The default repository for viewModel, also used by the tests to read reviews back after
     * submitting.
     */
    private val productRepository = ProductDataModule.provideProductRepo(
        ProductDataModule.provideProductApi(client), CmsModule.provideLandingPageApi(client)
    ) as ProductRepository

    /** Signs a new customer in as the login step does, and has them order the colour. */
    private fun customerWhoBoughtIt(colour: Colour = this.colour) = runBlocking {
        // nanoTime makes each email distinct, so repeated calls within one run never register the
        // same address twice.
        val email = "review${System.nanoTime()}@mail.example"
        val account = ShopServer.state.register(email, "secret12", "Elif", "Kaya", "5321234567", null, null)
        // The token is stored in authPref before the cart call, which uses the same client.
        app.authPref.authModel = LoginDi.provideLoginRepo(LoginDi.provideLoginApi(client)).oauthToken(email, "secret12").toAuthModel()
        // Orders one piece of the size with the most stock; for stock [0, 3, 7, 2] the max is 7 at
        // index 2, so matrixId(2) goes in the cart.
        ShoppingCartModule().let { m -> m.provideCartRepo(m.provideCartApi(client), CmsModule.provideLandingPageApi(client)) }
            .addToCart(colour.matrixId(colour.stock.indexOf(colour.stock.max())), 1)
        // The address goes straight into the server's state for this account under a random id,
        // with the catalogue's first city id.
        ShopServer.state.addressesOf(account.id) += Address(
            UUID.randomUUID().toString(),
            mutableMapOf("afn" to "Elif", "aln" to "Kaya", "an" to "Home", "at" to "Çiçek Sokak 5",
                "acii" to catalogue.cities.first()["id"].toString(), "amp" to "5321234567")
        )
        // checkNotNull fails setup if placeOrder's first is null; the order is the runBlocking
        // result, so callers get it back.
        checkNotNull(ShopServer.state.placeOrder(account.id, account, "card").first)
    }

    /**
     * Polls currentState every 20 ms for up to 20 seconds and returns the first state that meets
     * condition.
     */
    private fun ProductAddReviewViewModel.awaitState(what: String, condition: (ProductAddReviewState) -> Boolean): ProductAddReviewState {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            // Idling the main looper on each pass runs work posted there; without it, state
            // updated on the main thread would never change while the loop waits.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition(currentState)) return currentState
            Thread.sleep(20)
        }
        // The message carries the last state seen, so a timeout shows how far loading got.
        throw AssertionError("timed out waiting for $what: $currentState")
    }

    /**
     * Defaults build the view model as the app does; the photo test swaps in a recording
     * repository, a file repository and another colour. Navigation arguments go in the
     * SavedStateHandle, with the variant index as a string.
     */
    private fun viewModel(
        repository: ProductRepository = productRepository,
        files: IFileRepository = LocalStorageModule.provideFileRepository(app.context),
        colour: Colour = this.colour
    ) = ProductAddReviewViewModel(
        productRepository = repository,
        settingSharedPref = app.settingsPref,
        authSharedPref = app.authPref,
        fileRepository = files,
        permissionManager = PermissionManager(app.context),
        savedStateHandle = SavedStateHandle(
            mapOf("productCode" to colour.product.code, "productVariantIndex" to colour.pvi.toString())
        ),
        insiderService = app.insiderService,
        firebaseService = app.firebaseService
    )

    /**
     * A 4-star review with a comment must show up as the product's only review, under the buyer's
     * name.
     */
    @Test
    fun aBuyersRatingAndCommentReachTheProductsReviews() = runBlocking {
        val order = customerWhoBoughtIt()
        val vm = viewModel()
        // The screen opens on the product, and the shop names the order it was bought in.
        vm.awaitState("product and order") { !it.isInitial && it.orderItemId != null }
        // orderItemId is expected to equal the id of the order placed in setup.
        assertEquals(order.id, vm.currentState.orderItemId)

        vm.onTriggerEvent(ProductAddReviewEvent.OnRatingChanged(4.0))
        // The comment is written straight into the commentText state, not sent as an event.
        vm.currentState.commentText.value = "Fits well."
        vm.onTriggerEvent(ProductAddReviewEvent.InsertOrUpdateProductVariantRating)
        vm.awaitState("success screen") { it.showSuccessScreen }

        // single() needs exactly one review on this product, which is why the photo test reviews
        // another product.
        val review = productRepository.getProductVariantRating(colour.product.code, 10, 1, null, 0, "", null, null)
            .ratings.orEmpty().single()!!
        assertEquals("Fits well.", review.comment)
        assertEquals("Elif", review.firstName)
    }

    @Test
    fun aReviewWithNoStarsIsRefusedWithAMessageTheCustomerSees() {
        customerWhoBoughtIt()
        val vm = viewModel()
        vm.awaitState("product and order") { !it.isInitial && it.orderItemId != null }
        val messages = CopyOnWriteArrayList<SnackBarData?>()
        // The collector starts before the rating event so that no message is missed, and it
        // appends into a CopyOnWriteArrayList because it runs apart from the polling thread.
        val collector = CoroutineScope(Dispatchers.Unconfined).launch { SnackBarManager.snackBarData.collect { messages += it } }

        vm.onTriggerEvent(ProductAddReviewEvent.OnRatingChanged(0.0))
        vm.onTriggerEvent(ProductAddReviewEvent.InsertOrUpdateProductVariantRating)
        // Waiting for loading to end as well keeps the success check from reading a state still in
        // flight.
        vm.awaitState("the refusal") { messages.isNotEmpty() && !it.isLoading }
        // Cancelling stops the collector from outliving the test and catching later tests'
        // messages.
        collector.cancel()

        assertEquals(listOf("The rating must be 1 to 5."), messages.map { it?.message })
        assertEquals(false, vm.currentState.showSuccessScreen)
    }

    @Test
    fun aNewReviewsPhotoIsUploadedForTheReviewJustWritten() = runBlocking {
        // A product no other case reviews, so the first case's product keeps its one review.
        val shirt = catalogue.products.first { it.code == "A1003" }.colours.first()
        customerWhoBoughtIt(shirt)
        // The ratings id each photo upload names, as the app sends it.
        val sentIds = CopyOnWriteArrayList<String>()
        // Each request passes through unchanged; before that, any multipart part whose
        // Content-Disposition names productVariantRatingsId has its body copied into a Buffer and
        // recorded as text.
        val recording = client.newBuilder().addInterceptor { chain ->
            (chain.request().body as? MultipartBody)?.parts.orEmpty()
                .filter { it.headers?.get("Content-Disposition")?.contains("name=\"productVariantRatingsId\"") == true }
                .forEach { part -> sentIds += Buffer().also { part.body.writeTo(it) }.readUtf8() }
            chain.proceed(chain.request())
        }.build()
        // A three-byte temp file that the file repository below returns for any Uri, with an
        // image/jpeg type.
        val photo = File.createTempFile("review", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val vm = viewModel(
            repository = ProductDataModule.provideProductRepo(
                ProductDataModule.provideProductApi(recording), CmsModule.provideLandingPageApi(recording)
            ) as ProductRepository,
            files = object : IFileRepository {
                override fun getFileFromUri(uri: Uri): File = photo
                override fun getMimeType(uri: String): String = "image/jpeg"
            },
            colour = shirt
        )
        vm.awaitState("product and order") { !it.isInitial && it.orderItemId != null }

        // The photo is picked before submitting, so the upload follows the new review.
        vm.onTriggerEvent(ProductAddReviewEvent.OnGalleryPicked(Uri.parse("content://media/external/images/media/7")))
        vm.onTriggerEvent(ProductAddReviewEvent.OnRatingChanged(5.0))
        vm.onTriggerEvent(ProductAddReviewEvent.InsertOrUpdateProductVariantRating)
        vm.awaitState("success screen") { it.showSuccessScreen }

        val review = productRepository.getProductVariantRating(shirt.product.code, 10, 1, null, 0, "", null, null)
            .ratings.orEmpty().single()!!
        // Exactly one upload must have been sent, and it must name the id of the sole review on
        // the shirt.
        assertEquals(listOf(review.id), sentIds)
    }
}
