/*
 * Assembles by hand the objects the profile view models take, using the app's Dagger provider
 * functions, all on one AppNetwork whose context, client and preferences every piece shares.
 * Fields are built in declaration order, so preferences, Moshi and remote config exist before the
 * helpers that take them, and authenticationManager comes last. loadSettings fills ContentManager
 * from the server as the app does at start. signIn registers a fresh ShopServer account and stores
 * its token in authPref. placeOrder writes an order straight into ShopServer's state. Two
 * top-level helpers follow: waitUntil pumps the main looper, and collectEvents records a view
 * model's uiEvent.
 */
package com.zenlelor.profile

import com.zenlelor.localStorage.model.CultureModel
import android.app.Application
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
import com.zenlelor.authmanager.AuthenticationManager
import com.zenlelor.cms.GenderHelper
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.di.AppModule
import com.zenlelor.di.BasketModule
import com.zenlelor.di.HelperModule
import com.zenlelor.localStorage.di.LocalStorageModule
import com.zenlelor.network.AppNetwork
import com.zenlelor.network.account.di.AccountDi
import com.zenlelor.network.address.di.AddressModule
import com.zenlelor.network.favorite.di.FavoriteDataModule
import com.zenlelor.network.login.di.LoginDi
import com.zenlelor.network.phoneconfirmationsms.di.PhoneConfirmationSmsDi
import com.zenlelor.network.phoneconfirmationsms.repository.PhoneConfirmationSmsRepository
import com.zenlelor.network.register.di.RegisterDi
import com.zenlelor.network.settings.di.SettingsModule
import com.zenlelor.localStorage.ContentManager
import kotlinx.coroutines.runBlocking
import com.zenlelor.tracking.di.TrackingModule
import com.zenlelor.util.DeviceUtil
import com.zenlelor.base.BaseViewModel
import com.zenlelor.base.IViewEvent
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.robolectric.shadows.ShadowLooper
import shopserver.Account
import shopserver.Order
import shopserver.OrderLine
import shopserver.OrderRoutes
import shopserver.ShopServer

/**
 * The pieces the profile view models take, joined the way the app's Dagger modules join them, on
 * the app's network stack against the shop server stand-in (AppNetwork). One per test.
 */
class ProfileGraph {
    val network = AppNetwork()
    private val context = network.context
    /**
     * The basket module's Moshi is shared by the basket and favourite preferences below.
     */
    private val moshi = BasketModule.provideMoshi()
    /**
     * One base preference store backs both the basket and the favourite preferences.
     */
    private val prefs = LocalStorageModule.provideBaseSharedPreference(context)
    val settingsPref = network.settingsPref
    val authPref = network.authPref
    val remoteConfig = AppModule.provideRemoteConfig(FirebaseRemoteConfig.getInstance())
    private val deviceUtil = DeviceUtil(context)
    val versionName = AppModule.provideVersionName()
    val basketPref = LocalStorageModule.provideBasketPrefs(prefs, moshi, remoteConfig)
    private val favoritePref = LocalStorageModule.provideFavoriteSharedPref(prefs, moshi, remoteConfig, authPref)

    /**
     * The tracking client gets an empty interceptor set plus the header interceptor, which reads
     * settingsPref.
     */
    val trackingHelper = TrackingModule().let { m ->
        val api = m.provideTrackApi(m.provideTrackOkHttpClient(emptySet(), m.provideHeaderInterceptor(settingsPref)), settingsPref)
        TrackingHelper(authPref, remoteConfig, m.provideTrackRepo(api), settingsPref, deviceUtil, versionName)
    }

    val accountRepository = AccountDi.provideAccountRepo(AccountDi.provideAccountApi(network.client))
    val loginRepository = LoginDi.provideLoginRepo(LoginDi.provideLoginApi(network.client))
    val registerRepository = RegisterDi.provideRegisterRepo(RegisterDi.provideRegisterApi(network.client))
    val favoriteRepository = FavoriteDataModule.provideFavoriteRepo(
        FavoriteDataModule.provideFavoriteApi(network.client), favoritePref, authPref
    )
    val addressRepository = AddressModule.provideAddressRepository(AddressModule.provideAddressAppCacheApi(network.client))
    val phoneConfirmationRepository =
        PhoneConfirmationSmsRepository(PhoneConfirmationSmsDi.providePhoneConfirmationSmsApi(network.client))

    val firebaseService = FirebaseService()
    val adjustService = AdjustService()
    val insiderService = InsiderService(HelperModule().provideInsider())
    /**
     * The cast requires AppNetwork's context to be an Application; anything else throws
     * ClassCastException here.
     */
    val amplitudeService = AmplitudeService(
        settingsPref, remoteConfig, authPref, context as Application, CampaignAttributionManager()
    )
    val genderHelper = GenderHelper(settingsPref)
    val analyser = Analyser(
        authPref, deviceUtil, remoteConfig, settingsPref, amplitudeService, insiderService, firebaseService,
        adjustService, SyteService(remoteConfig), WawLabsService(), CapiService(), KochavaService(context as Application),
        versionName
    )
    /**
     * Built last because it takes favoriteRepository, trackingHelper, basketPref and the analytics
     * services declared above.
     */
    val authenticationManager = AuthenticationManager(
        settingsPref, authPref, favoriteRepository, remoteConfig, trackingHelper, basketPref, amplitudeService,
        insiderService, firebaseService
    )

    /** The settings the app loads as it starts (MainViewModel, country selection), from the server, for the first region or [culture]'s. */
    fun loadSettings(culture: CultureModel = CultureModel(regionId = 1, languageIndex = 1, currencyId = 1, languageCulture = "tr-TR")) = runBlocking {
        // A new settings repository is made on every call, on the shared client and settingsPref.
        val settingsRepository = SettingsModule.provideSettingsRepo(SettingsModule.provideSettingsApi(network.client), settingsPref)
        // ContentManager's fields are set on the type itself, so the loaded settings are seen
        // process-wide, not only through this graph. The culture is saved before either request.
        ContentManager.init(settingsPref, remoteConfig)
        settingsPref.setCultureModel(culture)
        ContentManager.globalSettings = settingsRepository.getSetting()
        ContentManager.regionsSettingModel = settingsRepository.getRegionalSettings()
    }

    /** A new customer of the shop server stand-in, signed in as the login screen leaves the session. */
    fun signIn(phone: String = ""): Account = runBlocking {
        // nanoTime keeps each email new, so repeated sign-ins never hit an existing account.
        val email = "profile${System.nanoTime()}@mail.example"
        val account = ShopServer.state.register(email, "Secret12", "Ayşe", "Yılmaz", phone, null, null)
        authPref.authModel = loginRepository.oauthToken(email, "Secret12").toAuthModel()
        account
    }

    /** An order of [owner] on the shop server stand-in, placed [minutesAgo] (its status follows the time: see Order). */
    fun placeOrder(owner: String, minutesAgo: Long): Order {
        // distinctBy picks colours of two different products. With fewer than two products in the
        // catalogue, colours[1] throws IndexOutOfBoundsException.
        val colours = ShopServer.state.catalogue.colours.values.distinctBy { it.product }.take(2)
        // The number adds nanoTime's last five digits to 700000: a remainder of 12345 gives
        // "712345".
        val order = Order(
            id = "order-" + System.nanoTime(), number = (700000 + System.nanoTime() % 100000).toString(), owner = owner,
            lines = listOf(OrderLine(colours[0], 0, 2, 10.0), OrderLine(colours[1], 0, 1, 20.0)),
            subtotal = 40.0, discount = 0.0, cargo = 0.0, total = 40.0,
            address = mapOf("afn" to "Ayşe", "aln" to "Yılmaz", "at" to "Main street 1", "amp" to "5321234567"),
            paymentType = OrderRoutes.PAY_ON_DELIVERY, createdMillis = System.currentTimeMillis() - minutesAgo * 60_000
        )
        // The order goes into the server's list directly, not through any request.
        ShopServer.state.orders += order
        return order
    }
}

/** Runs the main looper until [condition] holds (at most ten seconds): the end state a view model's work reaches. */
fun waitUntil(condition: () -> Boolean) {
    // Waits at most ten seconds and never throws. A condition still false afterwards shows up in
    // the caller's assertions.
    val end = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}

/** The one-off events a view model sends its screen from now on, until [Job.cancel]. */
fun <E : IViewEvent> BaseViewModel<*, E>.collectEvents(): Pair<List<E>, Job> {
    // The collector appends from whatever thread emits while the test reads, hence a copy-on-write
    // list. Unconfined starts collecting inside launch, so the subscription exists before this
    // returns. The job must be cancelled, or collection goes on.
    val events = CopyOnWriteArrayList<E>()
    return events to CoroutineScope(Dispatchers.Unconfined).launch { uiEvent.collect { events += it } }
}
