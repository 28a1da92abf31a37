package com.zenlelor.product.productdetail.components.slider

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.annotation.DelicateCoilApi
import coil3.asImage
import coil3.intercept.Interceptor
import coil3.request.ErrorResult
import coil3.request.ImageResult
import coil3.request.SuccessResult
import com.zenlelor.model.ProductDetailMediaUiModel
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The product page's picture slider (ProductBanners): page 0 shows the first picture of the list it
 * is given, also when the list changes while the slider stays on screen (another colour chosen).
 */
@OptIn(DelicateCoilApi::class)
@RunWith(RobolectricTestRunner::class)
class ProductBannersTest {
    @get:Rule
    val compose = createComposeRule()

    @After
    fun tearDown() = SingletonImageLoader.reset()

    /** The async image's nodes: it describes its picture as "", the preloaded first picture has no description. */
    private fun asyncImages() = compose.onAllNodes(
        SemanticsMatcher.expectValue(SemanticsProperties.ContentDescription, listOf("")), useUnmergedTree = true
    ).fetchSemanticsNodes().size

    @Test
    fun aNewListDoesNotKeepThePreviousListsFirstPicture() {
        val first = "https://cdn.shop.example/first-colour.jpg"
        // The first colour's picture loads; the next colour's does not.
        val firstServed = AtomicBoolean(false)
        val context = ApplicationProvider.getApplicationContext<Context>()
        SingletonImageLoader.setUnsafe(ImageLoader.Builder(context).components {
            add(object : Interceptor {
                override suspend fun intercept(chain: Interceptor.Chain): ImageResult =
                    if (chain.request.data.toString() == first) {
                        firstServed.set(true)
                        SuccessResult(Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888).asImage(), chain.request)
                    } else {
                        ErrorResult(null, chain.request, IllegalStateException("no picture"))
                    }
            })
        }.build())

        var media by mutableStateOf(listOf(ProductDetailMediaUiModel(productPictureName = first)))
        compose.setContent {
            ProductBanners(mediaUrl = media, onTriggerEvent = {}, showBanner = true, isGalleryVisible = false, showIndicator = false)
        }
        // Page 0 turns to the preloaded first picture.
        compose.waitUntil("the preloaded first picture", 10_000) { firstServed.get() && asyncImages() == 0 }

        media = listOf(ProductDetailMediaUiModel(productPictureName = "https://cdn.shop.example/other-colour.jpg"))
        // The new list's picture fails to load, so page 0 shows the async image with its error picture.
        compose.waitUntil("the new list's picture on page 0", 10_000) { asyncImages() > 0 }
    }
}
