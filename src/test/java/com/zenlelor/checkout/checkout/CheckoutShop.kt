/*
 * Sets up, for each instance, a newly registered and signed-in customer on the shared ShopServer
 * state, with one stocked piece in the basket. It then wires the checkout view models from the
 * app's own DI modules over one AppNetwork. Properties are built in declaration order, then init
 * loads settings, signs in and fills the basket, all blocking, so any factory function can be
 * called right after construction. The companion gives tests a polling wait that drives the main
 * looper, plus a collector for one-off view model events.
 */
package com.zenlelor.checkout.checkout

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.useinsider.insider.Insider
import com.zenlelor.analyser.Analyser
import com.zenlelor.analyser.CampaignAttributionManager
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.capi.CapiService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.analyser.kochava.KochavaService
import com.zenlelor.analyser.syte.SyteService
import com.zenlelor.analyser.wawlabs.WawLabsService
import com.zenlelor.base.IViewEvent
import com.zenlelor.checkout.checkout.orderSuccess.OrderSuccessViewModel
import com.zenlelor.checkout.checkoutpayment.CheckoutPaymentViewModel
import com.zenlelor.checkout.checkoutpreview.CheckoutPreviewViewModel
import com.zenlelor.checkout.di.CheckoutFeatureModule
import com.zenlelor.checkout.precheckout.CheckoutDeliveryViewModel
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.database.analyticsTracking.AnalyticsTrackingRepository
import com.zenlelor.database.di.DatabaseModule
import com.zenlelor.di.AppModule
import com.zenlelor.di.BasketModule
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.di.LocalStorageModule
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.localStorage.permissionmanager.PermissionManager
import com.zenlelor.network.AppNetwork
import com.zenlelor.network.checkout.di.CheckoutModule
import com.zenlelor.network.cms.di.CmsModule
import com.zenlelor.network.login.di.LoginDi
import com.zenlelor.network.settings.di.SettingsModule
import com.zenlelor.network.shoppingCart.di.ShoppingCartModule
import com.zenlelor.tracking.di.TrackingModule
import com.zenlelor.util.DeviceUtil
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer

/**
 * A signed-in customer of the shop server stand-in with one piece in the basket, and the checkout
 * view models built from the app's own modules (repositories, preferences, analytics) against it.
 */
class CheckoutShop {
    val network = AppNetwork()
    private val context = network.context
    /**
     * The server's shared catalogue, from which the product and the address city are chosen.
     */
    private val catalogue = ShopServer.state.catalogue
    /**
     * nanoTime makes the address unique, so each instance registers a new account on server state
     * that lasts across tests.
     */
    private val email = "checkout${System.nanoTime()}@mail.example"
    /**
     * This password must match the one init signs in with.
     */
    val account = ShopServer.state.register(email, "secret12", "Ayşe", "Yılmaz", "5321234567", null, null)

    /**
     * The preferences, analytics and tracking below are built as the app's modules build them, all
     * on the same context and network preferences.
     */
    private val remoteConfig = AppModule.provideRemoteConfig(FirebaseRemoteConfig.getInstance())
    private val deviceUtil = DeviceUtil(context)
    private val prefs = LocalStorageModule.provideBaseSharedPreference(context)
    private val basketPref = LocalStorageModule.provideBasketPrefs(prefs, BasketModule.provideMoshi(), remoteConfig)
    private val checkoutModule = CheckoutModule()
    /**
     * The repository shared by the checkout view models and AppToAppWaitingViewModel; cartRepo
     * goes through the shopping cart module's API instead.
     */
    val checkoutRepo = checkoutModule.provideCheckoutRepo(
        checkoutModule.provideCartApi(network.client), CmsModule.provideLandingPageApi(network.client)
    )
    private val savedCardRepo = checkoutModule.provideSavedCardRepo(checkoutModule.provideSavedCardsApi(network.client))
    val cartRepo = ShoppingCartModule().let { m ->
        m.provideCartRepo(m.provideCartApi(network.client), CmsModule.provideLandingPageApi(network.client))
    }
    private val firebaseService = FirebaseService()
    private val adjustService = AdjustService()
    private val insiderService = InsiderService(Insider.Instance)
    private val amplitudeService = AmplitudeService(
        network.settingsPref, remoteConfig, network.authPref, context as Application, CampaignAttributionManager()
    )
    /**
     * Tracking gets its own OkHttp client from the tracking module, with headers taken from the
     * network's settings preferences.
     */
    private val trackingHelper = TrackingModule().let { m ->
        val api = m.provideTrackApi(m.provideTrackOkHttpClient(emptySet(), m.provideHeaderInterceptor(network.settingsPref)), network.settingsPref)
        TrackingHelper(network.authPref, remoteConfig, m.provideTrackRepo(api), network.settingsPref, deviceUtil, AppModule.provideVersionName())
    }
    private val analyser = Analyser(
        network.authPref, deviceUtil, remoteConfig, network.settingsPref, amplitudeService, insiderService,
        firebaseService, adjustService, SyteService(remoteConfig), WawLabsService(), CapiService(),
        KochavaService(context as Application), AppModule.provideVersionName()
    )

    /** A colour with a piece in stock, priced below the free-cargo limit, so the order pays cargo. */
    val colour = catalogue.products.flatMap { it.colours }
        .first { c -> c.stock.any { it >= 1 } && c.product.unitPrice < catalogue.cargoFreeLimit }

    /**
     * colour and every property above are already set when this block runs, because Kotlin runs
     * property initializers and init blocks in the order they are written.
     */
    init {
        // As the application does at start: ContentManager reads the settings and remote config.
        ContentManager.init(network.settingsPref, remoteConfig)
        // runBlocking holds the constructor until every call below has answered, so no test sees a
        // half set-up customer.
        runBlocking {
            // and the region's settings for the chosen culture (MainViewModel loads them before any screen).
            network.settingsPref.setCultureModel(CultureModel(regionId = 1, languageIndex = 1, currencyId = 1, languageCulture = "tr-TR"))
            // The culture stored just before is in place when the regional settings are requested.
            ContentManager.regionsSettingModel = SettingsModule.provideSettingsRepo(
                SettingsModule.provideSettingsApi(network.client), network.settingsPref
            ).getRegionalSettings()
            // Same email and password as at registration. The returned token is stored in
            // authPref, which the view models below are given.
            val token = LoginDi.provideLoginRepo(LoginDi.provideLoginApi(network.client)).oauthToken(email, "secret12")
            network.authPref.setAuthModel(token.toAuthModel())
            // colour was chosen for having a stock entry of at least 1, so indexOfFirst finds it
            // and never returns -1. One piece of that entry goes into the basket.
            cartRepo.addToCart(colour.matrixId(colour.stock.indexOfFirst { it >= 1 }), 1)
        }
    }

    /** Gives the customer a delivery address on the server and returns its id. */
    fun addAddress(title: String = "Home"): String {
        // A random id keeps repeated calls from clashing.
        val id = UUID.randomUUID().toString()
        // The address is written straight into the server's state for this account, not sent
        // through the app. Its city id is the catalogue's first city.
        ShopServer.state.addressesOf(account.id) += shopserver.Address(
            id, mutableMapOf(
                "afn" to "Ayşe", "aln" to "Yılmaz", "an" to title, "at" to "Çiçek Sokak 5",
                "acii" to catalogue.cities.first()["id"].toString(), "amp" to "5321234567"
            )
        )
        return id
    }

    /**
     * Each factory builds a new view model over the repositories and services above, with its own
     * SavedStateHandle unless one is passed.
     */
    fun deliveryViewModel() = CheckoutDeliveryViewModel(
        checkoutRepo, network.settingsPref, network.authPref, remoteConfig, firebaseService, amplitudeService,
        analyser, trackingHelper, PermissionManager(context), SavedStateHandle()
    )

    /**
     * args lets a test hand the checkout its navigation arguments.
     */
    fun checkoutViewModel(args: SavedStateHandle = SavedStateHandle()) = CheckoutViewModel(
        checkoutRepo, savedCardRepo, network.settingsPref, network.authPref, cartRepo,
        CheckoutFeatureModule.provideCreditCardValidator(), basketPref, args, remoteConfig,
        PermissionManager(context), deviceUtil, amplitudeService, insiderService, firebaseService, adjustService,
        analyser, trackingHelper
    )

    fun previewViewModel() = CheckoutPreviewViewModel(
        checkoutRepo, SavedStateHandle(), firebaseService, amplitudeService, network.authPref, network.settingsPref
    )

    fun paymentViewModel() = CheckoutPaymentViewModel(
        SavedStateHandle(), checkoutRepo, savedCardRepo, cartRepo, network.authPref, network.settingsPref, firebaseService,
        adjustService, amplitudeService, trackingHelper, CheckoutFeatureModule.provideCreditCardValidator()
    )

    /** The success screen's view model for an order, with the argument the checkout graph gives it. */
    fun orderSuccessViewModel(orderNumber: Long) = OrderSuccessViewModel(
        checkoutRepo, savedCardRepo, SavedStateHandle(mapOf(OrderSuccessViewModel.ORDER_NUMBER to orderNumber)),
        network.authPref, network.settingsPref, deviceUtil, amplitudeService, remoteConfig, network.settingsPref,
        insiderService, firebaseService, adjustService, SyteService(remoteConfig), CapiService(), trackingHelper,
        KochavaService(context as Application),
        AnalyticsTrackingRepository(DatabaseModule.provideAnalyticsTrackingDao(DatabaseModule.provideAppDatabase(context)))
    )

    companion object {
        /** Runs the main looper (its clock too) and waits, up to ten seconds, until [done] holds. */
        fun waitUntil(what: String, state: () -> Any? = { null }, done: () -> Boolean) {
            // The ten-second deadline is wall-clock time, separate from the looper clock advanced
            // below.
            val end = System.currentTimeMillis() + 10_000
            while (!done()) {
                // Advancing the paused main looper by 50 ms runs posted and delayed work, which
                // would otherwise never run in this test thread.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                // The deadline is checked only after another round. The failure message shows
                // state(), which is null when no state function is given.
                if (System.currentTimeMillis() > end) fail("timed out waiting for $what: ${state()}")
                // The short real sleep gives network and IO threads time to answer before done is
                // checked again.
                Thread.sleep(20)
            }
        }

        /** Collects a view model's one-off events from now on. */
        fun <E : IViewEvent> collect(events: SharedFlow<E>): MutableList<E> {
            // Synchronized because the collector appends from an IO thread while the test thread
            // reads.
            val list = java.util.Collections.synchronizedList(mutableListOf<E>())
            // Collection runs on an IO thread, so events arrive without the main looper being run.
            CoroutineScope(Dispatchers.IO).launch { events.collect { list += it } }
            // The pause gives the collector time to subscribe. A SharedFlow without replay passes
            // an event only to collectors that are subscribed when it is emitted.
            Thread.sleep(50)
            return list
        }
    }
}
