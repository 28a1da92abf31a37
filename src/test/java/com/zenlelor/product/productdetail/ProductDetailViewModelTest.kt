/*
 * Builds ProductDetailViewModel by hand from the app's module provider functions, with real
 * repositories over AppNetwork's client, for a guest who has no authModel until one test signs in.
 * Each test picks a Colour from the ShopServer catalogue by the shape of its stock list, polls
 * currentState, and sends events through onTriggerEvent. It then checks the outcome in one of
 * three places: the server state (cart lines, favourites), navigation events on uiEvent, or
 * Compose UI rendered from uiState under the compose rule. One test loads the shop's texts into
 * ContentManager.stringResources, which is global, so tearDown empties them again and closes the
 * database after every test.
 */
package com.zenlelor.product.productdetail

import android.app.Application
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.text.HtmlCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenlelor.analyser.CampaignAttributionManager
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.capi.CapiService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.analyser.kochava.KochavaService
import com.zenlelor.analyser.syte.SyteService
import com.zenlelor.analyser.wawlabs.WawLabsService
import com.zenlelor.authmanager.AuthenticationManager
import com.zenlelor.cms.GenderHelper
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.database.analyticsTracking.AnalyticsTrackingRepository
import com.zenlelor.database.di.DatabaseModule
import com.zenlelor.di.AppModule
import com.zenlelor.di.BasketModule
import com.zenlelor.di.HelperModule
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.di.LocalStorageModule
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.PwIconUiModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.AppNetwork
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.common.di.NetworkModule
import com.zenlelor.network.commonproduct.di.CommonProductDataModule
import com.zenlelor.network.commonproduct.di.DeeplinkDataModule
import com.zenlelor.network.favorite.di.FavoriteDataModule
import com.zenlelor.network.login.di.LoginDi
import com.zenlelor.network.product.di.ProductDataModule
import com.zenlelor.network.settings.di.SettingsModule
import com.zenlelor.network.shoppingCart.di.ShoppingCartModule
import com.zenlelor.network.virtualtryon.di.VirtualTryOnModule
import com.zenlelor.product.productdetail.components.PaymentInfoContent
import com.zenlelor.product.productdetail.components.ProductDetailSectionContent
import com.zenlelor.product.productdetail.components.main.DetailShareView
import com.zenlelor.product.productdetail.moduleContent.ModuleContentScreen
import com.zenlelor.product.productdetail.moduleContent.ModuleContentViewModel
import com.zenlelor.product.productdetail.productcare.ProductCareViewModelV2
import com.zenlelor.router.DeeplinkHelper
import com.zenlelor.tracking.di.TrackingModule
import com.zenlelor.util.DeviceUtil
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.Colour
import shopserver.ShopServer

/**
 * The product page's size and colour choice through ProductDetailViewModel as the app's Dagger
 * modules build it, with the real repositories against the shop server stand-in, as a guest.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailViewModelTest {
    /**
     * Compose tests in this class render through this rule, and content is set once per test.
     */
    @get:Rule
    val compose = createComposeRule()

    /**
     * AppNetwork supplies the context, the client and the settings and auth preferences that every
     * repository below shares.
     */
    private val network = AppNetwork()
    private val context = network.context as Application
    /**
     * An app database built from the real module, closed in tearDown.
     */
    private val db = DatabaseModule.provideAppDatabase(context)
    private val moshi = BasketModule.provideMoshi()
    private val prefs = LocalStorageModule.provideBaseSharedPreference(context)
    private val remoteConfig = AppModule.provideRemoteConfig(FirebaseRemoteConfig.getInstance())
    private val deviceUtil = DeviceUtil(context)
    private val settings = network.settingsPref
    private val auth = network.authPref
    private val basketPref = LocalStorageModule.provideBasketPrefs(prefs, moshi, remoteConfig)
    /**
     * The tracking client is built with an empty interceptor set plus the header interceptor, over
     * the same settings.
     */
    private val trackingHelper = TrackingModule().let { m ->
        val api = m.provideTrackApi(m.provideTrackOkHttpClient(emptySet(), m.provideHeaderInterceptor(settings)), settings)
        TrackingHelper(auth, remoteConfig, m.provideTrackRepo(api), settings, deviceUtil, AppModule.provideVersionName())
    }
    private val favorites = FavoriteDataModule.provideFavoriteRepo(
        FavoriteDataModule.provideFavoriteApi(network.client),
        LocalStorageModule.provideFavoriteSharedPref(prefs, moshi, remoteConfig, auth),
        auth
    )
    private val helpers = HelperModule()
    private val amplitude = helpers.provideAmplitudeService(context, settings, remoteConfig, auth, CampaignAttributionManager())
    private val insiderService = InsiderService(helpers.provideInsider())
    private val firebaseService = FirebaseService()
    private val cart = ShoppingCartModule().let { m ->
        m.provideCartRepo(m.provideCartApi(network.client), CmsModule.provideLandingPageApi(network.client))
    }

    private val catalogue = ShopServer.state.catalogue
    /**
     * Shared by the product view model and by the ModuleContentViewModel built in the payment
     * test.
     */
    private val deeplinkHelper = DeeplinkHelper(
        settings,
        DeeplinkDataModule.provideDeeplinkRepo(DeeplinkDataModule.provideDeeplinkApi(network.client)),
        auth,
        AuthenticationManager(settings, auth, favorites, remoteConfig, trackingHelper, basketPref, amplitude, insiderService, firebaseService),
        amplitude, auth, GenderHelper(settings), firebaseService, remoteConfig
    )

    /**
     * Emptying stringResources undoes the payment test's load, so texts from it never leak into
     * later tests.
     */
    @After
    fun tearDown() {
        ContentManager.stringResources = listOf()
        db.close()
    }

    /**
     * Only productVariantIndex, as a string, is put in the SavedStateHandle. Every other
     * dependency comes from a module function or a plain constructor over the fields above.
     */
    fun viewModel(colour: Colour) = ProductDetailViewModel(
        productUseRepository = ProductDataModule.provideProductRepo(
            ProductDataModule.provideProductApi(network.client), CmsModule.provideLandingPageApi(network.client)
        ),
        settingSharedPref = settings,
        savedStateHandle = SavedStateHandle(mapOf("productVariantIndex" to colour.pvi.toString())),
        authManager = auth,
        insiderManager = helpers.provideInsiderManager(settings),
        basketSharedPref = basketPref,
        favoriteRepository = favorites,
        commonRepository = CommonProductDataModule.provideProductRepo(
            CommonProductDataModule.provideProductApi(network.client),
            AnalyticsTrackingRepository(DatabaseModule.provideAnalyticsTrackingDao(db))
        ),
        remoteConfig = remoteConfig,
        deeplinkHelper = deeplinkHelper,
        headerInterceptor = NetworkModule.provideHeaderInterceptor(deviceUtil, settings, auth, AppModule.provideVersionName(), remoteConfig),
        amplitudeService = amplitude,
        deviceUtil = deviceUtil,
        insiderService = insiderService,
        firebaseService = firebaseService,
        adjustService = AdjustService(),
        syteService = SyteService(remoteConfig),
        capiService = CapiService(),
        wawLabsService = WawLabsService(),
        trackingHelper = trackingHelper,
        cmsModuleRepository = CmsModule.provideLandingPageRepo(CmsModule.provideLandingPageApi(network.client)),
        kochavaService = helpers.provideKochavaService(context),
        virtualTryOnUserRepository = VirtualTryOnModule.provideVirtualTryOnUserRepository(
            VirtualTryOnModule.provideVirtualTryOnUserApi(network.client)
        ),
    )

    /**
     * Polls currentState every 20 ms without idling the looper. Inside, the two-argument check
     * with a message is Kotlin's stdlib check, not the one-argument parameter, and it throws
     * IllegalStateException after 20 seconds.
     */
    private fun ProductDetailViewModel.awaitState(check: (ProductDetailState) -> Boolean): ProductDetailState {
        val end = System.currentTimeMillis() + 20_000
        while (!check(currentState)) {
            check(System.currentTimeMillis() < end) { "state never came: $currentState" }
            Thread.sleep(20)
        }
        return currentState
    }

    @Test
    fun choosingASizeAddsThatSizeOfTheShownColourToTheBasket() = runBlocking {
        // Picks a colour with several sizes and more than one in stock; the size is the last one
        // in stock, so for stock [2, 0, 5] index 2 is chosen.
        val colour = catalogue.products.flatMap { it.colours }.first { c -> c.product.sizes.size > 1 && c.stock.count { it > 0 } > 1 }
        val size = colour.stock.indexOfLast { it > 0 }
        val vm = viewModel(colour)
        val page = vm.awaitState { it.sizes?.productDetailSize?.size == colour.product.sizes.size }
        assertEquals(colour.product.sizes, page.sizes!!.productDetailSize!!.map { it!!.productVariantSubSize })
        // The loading skeleton flag must be false once productDetail has arrived.
        assertFalse("the page stays on its loading skeleton", vm.awaitState { it.productDetail != null }.isFirstInitialLoading)

        vm.onTriggerEvent(ProductDetailEvent.SelectSize(colour.product.sizes[size]))

        // Waiting for any dialog, then asserting which one it is, lets an error dialog fail as a
        // clear mismatch rather than a timeout.
        vm.awaitState { it.dialogState != ProductDetailDialogState.None }
        assertEquals(ProductDetailDialogState.SuccessQuickAddToBasket, vm.currentState.dialogState)
        // The guest cart must hold a single line whose matrix id is that of the chosen size.
        val line = cart.getShoppingCarts().shoppingCartItems.single()
        assertEquals(colour.matrixId(size), line.productVariantMatrixId)
        // The basket call clears the choice, so the next tap starts from no size.
        assertTrue(vm.currentState.sizes!!.productDetailSize!!.none { it!!.isSelected })
    }

    @Test
    fun choosingASizeWhoseLastPieceIsInTheBasketShowsTheShopsRefusal() = runBlocking {
        // Picks a colour from a product with several sizes that has exactly one piece left in some
        // size.
        val colour = catalogue.products.filter { it.sizes.size > 1 }.flatMap { it.colours }.first { c -> 1 in c.stock }
        val size = colour.stock.indexOf(1)
        val vm = viewModel(colour)
        vm.awaitState { it.sizes?.productDetailSize?.size == colour.product.sizes.size }
        vm.onTriggerEvent(ProductDetailEvent.SelectSize(colour.product.sizes[size]))
        vm.awaitState { it.dialogState == ProductDetailDialogState.SuccessQuickAddToBasket }
        // Closing the dialog resets dialogState to None, so the next wait sees only the dialog
        // from the second tap.
        vm.onTriggerEvent(ProductDetailEvent.CloseDetailDialog)

        vm.onTriggerEvent(ProductDetailEvent.SelectSize(colour.product.sizes[size]))

        val shown = vm.awaitState { it.dialogState != ProductDetailDialogState.None }
        assertEquals(ProductDetailDialogState.ErrorOnNotify, shown.dialogState)
        // The screen shows errorMessage, else successMessage.
        assertEquals("Only 1 left in stock for this size.", shown.errorMessage ?: shown.successMessage)
        // The refused add leaves the line's quantity at 1.
        assertEquals(1, cart.getShoppingCarts().shoppingCartItems.single().quantity)
    }

    @Test
    fun choosingAnotherColourOpensThatColoursPage() = runBlocking {
        // Needs a product whose colours have at least two distinct names.
        val product = catalogue.products.first { p -> p.colours.map { it.name }.distinct().size > 1 }
        val shown = product.colours.first()
        val other = product.colours.first { it.name != shown.name }
        val vm = viewModel(shown)
        val page = vm.awaitState { it.colors?.any { c -> c.pvColorName == other.name } == true }
        // Each colour shows once, the shown one first.
        assertEquals((listOf(shown) + (product.colours - shown)).map { it.name }, page.colors!!.map { it.pvColorName })

        // onSubscription only exists on SharedFlow, and an emission made before anyone collects is
        // not received. The event is therefore sent only after the collector has subscribed.
        val subscribed = CompletableDeferred<Unit>()
        // Collection runs on Dispatchers.IO so that it proceeds while runBlocking's thread sends
        // the event.
        val opened = async(Dispatchers.IO) {
            withTimeout(20_000) {
                vm.uiEvent.onSubscription { subscribed.complete(Unit) }
                    .filterIsInstance<ProductDetailEvent.NavigateNextColor>().first()
            }
        }
        subscribed.await()
        vm.onTriggerEvent(ProductDetailEvent.SelectColor(other.name))

        // The navigation must open the detail screen for the other colour's variant index, as a
        // string.
        val target = opened.await().navigation as NavSources.NavDetailScreen
        assertEquals(other.pvi.toString(), target.productVariantIndex)
    }

    @Test
    fun aSoldOutSizeIsShownOutOfStockAndItsArrivalAlertReachesTheShopOnceSignedIn() = runBlocking {
        // Picks a colour with at least one sold-out size and at least one in stock.
        val colour = catalogue.products.flatMap { it.colours }.first { c -> 0 in c.stock && c.stock.any { it > 0 } }
        val vm = viewModel(colour)
        val sizes = vm.awaitState { it.sizes?.productDetailSize?.size == colour.product.sizes.size }
            .sizes!!.productDetailSize!!.map { it!! }
        // Each size's outOfStock flag must match its stock being zero or less, in size order.
        assertEquals(colour.stock.map { it <= 0 }, sizes.map { it.outOfStock })
        val soldOut = sizes[colour.stock.indexOf(0)]
        val alert = ProductDetailEvent.NotifyWhenArrivesWithParams(soldOut.productVariantMatrixIndex!!, soldOut.productVariantSubSize)

        // A guest is asked to sign in, and the size is kept for the alert.
        vm.onTriggerEvent(alert)
        // Checked right after the event with no waiting, so for a guest the dialog state and the
        // kept matrix id must be set synchronously.
        assertEquals(ProductDetailDialogState.OnStockNotify, vm.currentState.dialogState)
        assertEquals(soldOut.productVariantMatrixIndex, vm.currentState.productMatrixVariantId)

        vm.onTriggerEvent(ProductDetailEvent.CloseDetailDialog)
        val email = "alert${System.nanoTime()}@mail.example"
        val account = ShopServer.state.register(email, "secret12", "Elif", "Kaya", "5321234567", null, null)
        // Signing in stores the token in the same auth preferences the view model holds.
        auth.authModel = LoginDi.provideLoginRepo(LoginDi.provideLoginApi(network.client)).oauthToken(email, "secret12").toAuthModel()
        vm.onTriggerEvent(alert)

        assertEquals(ProductDetailDialogState.SuccessOnNotify, vm.awaitState { it.dialogState != ProductDetailDialogState.None }.dialogState)
        // The alert must land as exactly one favourite for the account, for this colour and the
        // sold-out size's matrix id.
        val mark = ShopServer.state.favourites[account.id].orEmpty().single()
        assertEquals(colour, mark.colour)
        assertEquals(soldOut.productVariantMatrixIndex, mark.matrixId)
    }

    @Test
    fun theInformationTitleOpensTheProductsInformation() {
        val vm = viewModel(catalogue.products.first().colours.first())
        // Rendering waits until pwIcon is loaded.
        vm.awaitState { !it.pwIcon.isNullOrEmpty() }
        compose.setContent {
            val state by vm.uiState.collectAsState()
            // The section is rendered inside a LazyColumn item with the live state, and its events
            // go straight to the view model.
            LazyColumn { item { ProductDetailSectionContent(state, vm::onTriggerEvent) } }
        }

        // Clicking the information title must bring up the care label entry, looked up by its text
        // key.
        compose.onNodeWithText(localRemote("product.information.title")).performClick()

        compose.onNodeWithText(localRemote("product.detail.carelabel")).assertExists()
    }

    @Test
    fun theCareLabelOpensWithTheProductsCareInstructions() {
        val colour = catalogue.products.first().colours.first()
        // The care screen's view model is built directly, with the icons encoded as a JSON list
        // under pwIcon in its SavedStateHandle.
        val icons = viewModel(colour).awaitState { !it.pwIcon.isNullOrEmpty() }.pwIcon!!

        // ProductInfoContentView's care button hands the icons on as NavProductCareScreenV2's JSON.
        val care = ProductCareViewModelV2(
            SavedStateHandle(mapOf("pwIcon" to Json.encodeToString(ListSerializer(PwIconUiModel.serializer()), icons))),
            firebaseService
        )

        // The product's care text is split on full stops, trimmed and stripped of empty pieces;
        // "Wash cold. Do not bleach." gives two lines, compared in order with each icon's
        // ecomIconDefinition.
        val lines = colour.product.care.split('.').map { it.trim() }.filter { it.isNotEmpty() }
        assertEquals(lines, care.currentState.data!!.map { it.ecomIconDefinition })
    }

    @Test
    fun theShareIconOpensTheShareSheetWhoseMoreChoiceHandsOnTheProductsLink() {
        val vm = viewModel(catalogue.products.first().colours.first())
        // Waits for a non-empty productUrl, which the shared text must equal.
        val link = vm.awaitState { it.productUrl.isNotEmpty() }.productUrl

        vm.onTriggerEvent(ProductDetailEvent.SharePressed)
        // SharePressed must set the modal flag synchronously, before the sheet is rendered.
        assertTrue(vm.currentState.isShareModalVisible)
        compose.setContent {
            val state by vm.uiState.collectAsState()
            DetailShareView(state, vm)
        }
        // The sheet's icons in order: close, Facebook, WhatsApp, Twitter, more.
        compose.onAllNodesWithContentDescription("Close")[4].performClick()

        // The started activity is the chooser, whose wrapped intent must carry the product link as
        // its text.
        val chooser = shadowOf(context).nextStartedActivity
        assertEquals(link, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun thePaymentRowOpensThePaymentOptionsPageWithTheModulesText() {
        // The shop's texts, as the app loads them at its start.
        ContentManager.stringResources = runBlocking {
            SettingsModule.provideSettingsRepo(SettingsModule.provideSettingsApi(network.client), settings)
                .getStringResources(AppModule.provideVersionName(), "101313")
        }
        val vm = viewModel(catalogue.products.first().colours.first())
        // Waits for the payment info modules before rendering.
        vm.awaitState { !it.cmsModuleItemsPaymentInfo.isNullOrEmpty() }
        // ModuleContentScreen's view model as the app builds it, kept where hiltViewModel looks for it.
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        // Creates ModuleContentViewModel in the owner's store through a factory, so a later lookup
        // by that class in this store finds this instance instead of building one.
        ViewModelProvider(owner.viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ModuleContentViewModel(deeplinkHelper) as T
        })[ModuleContentViewModel::class.java]
        // Null shows the payment row. When PaymentInfoContent sends its event, the navigation is
        // stored here, which recomposes to ModuleContentScreen with that content and header.
        var page by mutableStateOf<NavSources.NavModuleContentScreen?>(null)
        compose.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                val state by vm.uiState.collectAsState()
                page?.let { ModuleContentScreen({}, it.content, it.header, {}) } ?: Column {
                    PaymentInfoContent(state) { page = (it as ProductDetailEvent.NavigateNext).navigation as NavSources.NavModuleContentScreen }
                }
            }
        }
        // A text key the texts lack shows as "-mb.cl." and the key.
        compose.onAllNodes(hasText("-mb.cl.", substring = true)).assertCountEquals(0)

        compose.onNodeWithText(localRemote("product.payment.info")).performClick()

        // The module's HTML is turned into plain text, and its first non-blank line must appear on
        // the opened page.
        val text = HtmlCompat.fromHtml(page!!.content!!, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().lines().first { it.isNotBlank() }
        compose.onNodeWithText(text.trim(), substring = true).assertExists()
        // The opened module page must show no missing text key either.
        compose.onAllNodes(hasText("-mb.cl.", substring = true)).assertCountEquals(0)
    }
}
