package com.zenlelor.product.productdetail.gallery

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.network.AppNetwork
import com.zenlelor.network.settings.di.SettingsModule
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState
import com.zenlelor.product.productdetail.ProductDetailViewModel
import com.zenlelor.product.productdetail.ProductDetailViewModelTest
import com.zenlelor.product.productdetail.components.main.DetailGalleryView
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.ShopServer

/**
 * The product page's full-screen gallery (job D6): a picture tapped on the product page opens
 * DetailGalleryView on that picture, with the product's gallery as the shop server stand-in serves
 * it, through ProductDetailViewModel as the app builds it; closing hands the page shown back.
 */
@RunWith(RobolectricTestRunner::class)
class ProductGalleryScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val page = ProductDetailViewModelTest()

    @After
    fun tearDown() {
        ContentManager.globalSettings = null
        page.tearDown()
    }

    private fun ProductDetailViewModel.awaitState(check: (ProductDetailState) -> Boolean): ProductDetailState {
        val end = System.currentTimeMillis() + 20_000
        while (!check(currentState)) {
            check(System.currentTimeMillis() < end) { "state never came: $currentState" }
            Thread.sleep(20)
        }
        return currentState
    }

    /** The gallery's clickable nodes: the 24 dp close button and the 39 dp wide thumbnails, left to right. */
    private fun clickable(widthDp: Int): List<SemanticsNode> {
        val width = with(compose.density) { widthDp.dp.roundToPx() }
        return compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.size.width == width }.sortedBy { it.boundsInRoot.left }
    }

    private fun click(node: SemanticsNode) {
        compose.onNode(SemanticsMatcher("node ${node.id}") { it.id == node.id }).performClick()
        compose.waitForIdle()
    }

    @Test
    fun aTappedPictureOpensTheGalleryThereAndAThumbnailTurnsItsPage() {
        val colour = ShopServer.state.catalogue.products.first().colours.first()
        // The pictures' CDN comes from the shop's settings, as the app loads them at its start.
        val network = AppNetwork()
        ContentManager.globalSettings = runBlocking {
            SettingsModule.provideSettingsRepo(SettingsModule.provideSettingsApi(network.client), network.settingsPref).getSetting()
        }
        val vm = page.viewModel(colour)
        val loaded = vm.awaitState { !it.isLoading && !it.galleryMedia.isNullOrEmpty() }
        assertEquals(setOf("cdn.shop.example"), loaded.galleryMedia!!.map { it.productPictureName!!.toHttpUrl().host }.toSet())
        // The shop serves three pictures; the page leaves out the third, as on the product page.
        assertEquals(colour.images().take(2), loaded.galleryMedia!!.map { it.productPictureName!!.substringAfterLast('/') })

        vm.onTriggerEvent(ProductDetailEvent.OpenGallery("Product Screen", "ProductDetailImage", 1))
        var scrolledTo = -1
        compose.setContent {
            val state by vm.uiState.collectAsState()
            DetailGalleryView(state, vm) { scrolledTo = it }
        }
        compose.waitForIdle()

        // Closing at once hands back the page the gallery opened on.
        click(clickable(24).single())
        assertFalse(vm.currentState.isGalleryVisible)
        assertEquals(1, vm.currentState.lastSeenPhotoIndex)
        assertEquals(1, scrolledTo)

        // Reopened on the second picture, the first thumbnail turns the gallery to the first.
        vm.onTriggerEvent(ProductDetailEvent.OpenGallery("Product Screen", "ProductDetailImage", 1))
        compose.waitForIdle()
        val thumbnails = clickable(39)
        assertEquals(2, thumbnails.size)
        click(thumbnails[0])
        click(clickable(24).single())
        assertEquals(0, vm.currentState.lastSeenPhotoIndex)
        assertEquals(0, scrolledTo)
    }
}
