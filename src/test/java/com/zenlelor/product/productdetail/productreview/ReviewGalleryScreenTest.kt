package com.zenlelor.product.productdetail.productreview

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.zenlelor.AppServices
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.product.di.ProductDataModule
import com.zenlelor.network.product.repository.ProductRepository
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.roundToInt

/**
 * The review photo gallery (job D14): ReviewGalleryScreen opened with the arguments a review's
 * photo tap puts in NavReviewGalleryScreen (the review's photo links as JSON, the tapped index)
 * shows the tapped photo. Its ProductReviewViewModel is the one the app builds, kept where
 * hiltViewModel looks for it.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewGalleryScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val app = AppServices()

    /** The page the gallery's pager shows: its scroll position over its page width. */
    private fun shownPage(): Int {
        val pager = compose.onNode(
            SemanticsMatcher.keyIsDefined(SemanticsProperties.CollectionInfo)
                .and(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))
        ).fetchSemanticsNode()
        return (pager.config[SemanticsProperties.HorizontalScrollAxisRange].value() / pager.size.width).roundToInt()
    }

    @Test
    fun theGalleryShowsTheTappedPhoto() {
        val photos = (1..4).map { "https://img.shop.example/reviews/r7-$it.jpg" }
        // As ProductReviewScreen and ProductNavHost hand them on: JSON through the route, decoded there.
        val route = NavSources.NavReviewGalleryScreen(Json.encodeToString(photos), 2)
        val media = Json.decodeFromString<List<String>?>(route.media!!)!!

        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        val client = app.network.client
        ViewModelProvider(owner.viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ProductReviewViewModel(
                productRepository = ProductDataModule.provideProductRepo(
                    ProductDataModule.provideProductApi(client), CmsModule.provideLandingPageApi(client)
                ) as ProductRepository,
                settingSharedPref = app.settingsPref, authSharedPref = app.authPref, remoteConfig = app.remoteConfig,
                firebaseService = app.firebaseService,
                savedStateHandle = SavedStateHandle(mapOf("media" to route.media, "selectedIndex" to route.selectedIndex))
            ) as T
        })[ProductReviewViewModel::class.java]

        var closed = false
        compose.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                ReviewGalleryScreen(media, route.selectedIndex) { closed = true }
            }
        }
        compose.waitForIdle()

        assertEquals(2, shownPage())
        assertEquals(false, closed)
    }
}
