/*
 * Exercises ProductReviewViewModel against the shop server through the app's own network client
 * and one product repository per test instance. aBuyersReview prepares the data: it registers an
 * account, signs in, adds the colour to the cart, places an order and posts a rating, so the
 * server then lists that review. Each test builds a view model from SavedStateHandle arguments and
 * polls its state with awaitState until a condition holds. The tests cover the photo and no-photo
 * tabs, a rating filter, a guest's like leading to the profile route, and a buyer's own like
 * counted once after reopening.
 */
package com.zenlelor.product.productdetail.productreview

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.zenlelor.AppServices
import com.zenlelor.enums.BottomBarItemsEnum
import com.zenlelor.model.ProductDetailDataUiModel
import com.zenlelor.models.ApiParameter
import com.zenlelor.models.ApiParameterList
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.login.di.LoginDi
import com.zenlelor.network.product.di.ProductDataModule
import com.zenlelor.network.product.repository.ProductRepository
import com.zenlelor.network.shoppingCart.di.ShoppingCartModule
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.Address
import shopserver.ShopServer
import java.util.UUID

/**
 * The product's reviews through ProductReviewViewModel as the app builds it, opened the way the
 * product page opens it (product code and variant index), against the shop server stand-in, with
 * a review that a buyer wrote there.
 */
@RunWith(RobolectricTestRunner::class)
class ProductReviewViewModelTest {
    private val app = AppServices()
    private val client = app.network.client
    private val catalogue = ShopServer.state.catalogue
    /**
     * Every review written by these tests is for the first colour of the first kids-tops product.
     */
    private val colour = catalogue.products.first { it.category.id == "kids-tops" }.colours.first()
    private val repository = ProductDataModule.provideProductRepo(
        ProductDataModule.provideProductApi(client), CmsModule.provideLandingPageApi(client)
    ) as ProductRepository

    /** A customer buys the colour and rates it 4 with a comment of their own; the visitor is a guest again. */
    private fun aBuyersReview(comment: String, staySignedIn: Boolean = false) = runBlocking {
        // The nanoTime suffix gives each call its own email, so repeated calls against the same
        // server state register distinct accounts.
        val email = "rater${System.nanoTime()}@mail.example"
        val account = ShopServer.state.register(email, "secret12", "Deniz", "Ak", "5321234567", null, null)
        // Storing the token in authPref makes the cart and rating requests below go out as this
        // account.
        app.authPref.authModel = LoginDi.provideLoginRepo(LoginDi.provideLoginApi(client)).oauthToken(email, "secret12").toAuthModel()
        // Adds one unit of the variant with the most stock, and indexOf(max) takes the first such
        // variant: stock [2, 5, 5] gives index 1.
        ShoppingCartModule().let { m -> m.provideCartRepo(m.provideCartApi(client), CmsModule.provideLandingPageApi(client)) }
            .addToCart(colour.matrixId(colour.stock.indexOf(colour.stock.max())), 1)
        // Gives the account an address on the server before placeOrder is called.
        ShopServer.state.addressesOf(account.id) += Address(
            UUID.randomUUID().toString(),
            mutableMapOf("afn" to "Deniz", "aln" to "Ak", "an" to "Home", "at" to "Lale Sokak 3",
                "acii" to catalogue.cities.first()["id"].toString(), "amp" to "5321234567")
        )
        // checkNotNull fails the setup if the first part of placeOrder's result is null, before
        // any rating is posted.
        checkNotNull(ShopServer.state.placeOrder(account.id, account, "card").first)
        repository.insertProductVariantRating(
            ApiParameterList(listOf(ApiParameter("pvi", colour.pvi.toString()), ApiParameter("r", "4"), ApiParameter("c", comment)))
        )
        // The token is cleared by default, so view models built afterwards see a guest;
        // staySignedIn keeps the buyer signed in.
        if (!staySignedIn) app.authPref.authModel = null
    }

    /** The reviews screen opened from the product page, which hands on the product's model. */
    private fun reviewsOfTheColour() = ProductReviewViewModel(
        productRepository = repository,
        settingSharedPref = app.settingsPref,
        authSharedPref = app.authPref,
        remoteConfig = app.remoteConfig,
        firebaseService = app.firebaseService,
        savedStateHandle = SavedStateHandle(mapOf(
            "productCode" to colour.product.code, "productVariantIndex" to colour.pvi.toString(),
            "productDataUiModel" to Json.encodeToString(ProductDetailDataUiModel.serializer(), ProductDetailDataUiModel(productVariantId = colour.variantId))
        ))
    )

    /**
     * Polls every 20 ms for up to 20 seconds and idles the main looper before each check. On
     * timeout it throws an AssertionError naming what was awaited and showing the last state.
     */
    private fun ProductReviewViewModel.awaitState(what: String, condition: (ProductReviewState) -> Boolean): ProductReviewState {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition(currentState)) return currentState
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what: $currentState")
    }

    @Test
    fun aBuyersReviewIsListedWithoutPhotosAndARatingFilterHidesIt() {
        val comment = "Soft cotton ${System.nanoTime()}"
        aBuyersReview(comment)
        val vm = ProductReviewViewModel(
            productRepository = repository,
            settingSharedPref = app.settingsPref,
            authSharedPref = app.authPref,
            remoteConfig = app.remoteConfig,
            firebaseService = app.firebaseService,
            savedStateHandle = SavedStateHandle(
                mapOf("productCode" to colour.product.code, "productVariantIndex" to colour.pvi.toString())
            )
        )

        // The unique comment picks out this run's review among any others the shared server state
        // holds.
        val opened = vm.awaitState("reviews") { s -> !s.isLoading && s.ratingsWithoutPhoto.any { it.comment == comment } }
        assertEquals(4.0, opened.ratingsWithoutPhoto.first { it.comment == comment }.rating)
        // The review has no photos, so the photo tab does not list it.
        assertTrue(opened.ratingsWithPhoto.none { it.comment == comment })

        // The wait also requires filterRating to be 5, so a state left over from before the filter
        // cannot pass.
        vm.onTriggerEvent(ProductReviewEvent.FilterByRating(5))
        val filtered = vm.awaitState("five-star reviews") { s -> !s.isLoading && s.filterRating == 5 && s.ratingsWithoutPhoto.none { it.comment == comment } }
        assertTrue(filtered.ratingsWithoutPhoto.all { it.rating == 5.0 })
    }

    @Test
    fun aReviewWithPhotosIsListedOnThePhotoTabWithItsPhotos() {
        // The seed's A1001 has three reviews, one of them with two photos.
        val product = catalogue.products.first { it.code == "A1001" }
        val vm = ProductReviewViewModel(
            productRepository = repository,
            settingSharedPref = app.settingsPref,
            authSharedPref = app.authPref,
            remoteConfig = app.remoteConfig,
            firebaseService = app.firebaseService,
            savedStateHandle = SavedStateHandle(
                mapOf("productCode" to product.code, "productVariantIndex" to product.colours.first().pvi.toString())
            )
        )

        // Waits until the photo tab is filled and at least three reviews are listed, so the
        // assertions read fully loaded lists.
        val opened = vm.awaitState("reviews with photos") { s -> !s.isLoading && s.ratingsWithPhoto.isNotEmpty() && s.ratingsWithoutPhoto.size >= 3 }
        assertEquals(2, opened.ratingsWithPhoto.single().productCommentPictures?.size)
        assertEquals(1, opened.productVariantRating?.totalCommentCountWithPhotos)
    }

    @Test
    fun aGuestWhoLikesAReviewIsSentToSignIn() = runBlocking {
        val vm = ProductReviewViewModel(
            productRepository = repository,
            settingSharedPref = app.settingsPref,
            authSharedPref = app.authPref,
            remoteConfig = app.remoteConfig,
            firebaseService = app.firebaseService,
            savedStateHandle = SavedStateHandle(mapOf<String, Any>())
        )
        // The like is only sent after the collector has subscribed, so a NavigateNext emitted at
        // once is not missed.
        val subscribed = CompletableDeferred<Unit>()
        val opened = async(Dispatchers.IO) {
            withTimeout(20_000) {
                vm.uiEvent.onSubscription { subscribed.complete(Unit) }
                    .filterIsInstance<ProductReviewEvent.NavigateNext>().first()
            }
        }
        subscribed.await()

        vm.onTriggerEvent(ProductReviewEvent.AddRatingsLike(listOf("any")))

        // A guest's like yields NavigateNext to the profile tab's route.
        assertEquals(BottomBarItemsEnum.PROFILE.navigation, opened.await().navigation)
    }

    @Test
    fun aBuyerIsOfferedToRateAndTheirOwnLikeCountsOnceWhenTheReviewsAreReopened() {
        val comment = "Liked once ${System.nanoTime()}"
        aBuyersReview(comment, staySignedIn = true)
        val vm = reviewsOfTheColour()
        // The buyer sees the "rate now" bar.
        val opened = vm.awaitState("reviews") { s -> !s.isLoading && s.isBuyed == true && s.ratingsWithoutPhoto.any { it.comment == comment } }
        val review = opened.ratingsWithoutPhoto.first { it.comment == comment }
        // The new review starts with no likes, so any count later shown can only come from this
        // run's like.
        assertEquals(0, review.likeCount)

        vm.onTriggerEvent(ProductReviewEvent.AddRatingsLike(listOf(review.id!!)))
        // Waits until the view model marks the review's id as liked in changedCommentsList.
        vm.awaitState("the like") { it.changedCommentsList[review.id] == true }

        // Reopened: the count the row shows is the server's count plus the viewer's own stored like.
        val again = reviewsOfTheColour().awaitState("reviews again") { s -> !s.isLoading && s.ratingsWithoutPhoto.any { it.comment == comment } }
        // The like may appear in the server's likeCount or as a stored true entry. The sum must be
        // exactly one, so a like counted in both places fails the test.
        val shown = again.ratingsWithoutPhoto.first { it.comment == comment }.likeCount!! + if (again.changedCommentsList[review.id] == true) 1 else 0
        assertEquals(1, shown)
    }
}
