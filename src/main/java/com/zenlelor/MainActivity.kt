/*
 * Hosts the app's single Compose screen tree and routes every incoming deeplink into it. onCreate
 * keeps the splash screen up until MainViewModel reports both settings and remote config loaded,
 * stores UTM campaign values, loads settings and then sets content; analytics SDKs start only once
 * remote config arrives. Links arrive from the launch intent, onNewIntent, Insider callbacks and
 * Adjust deferred links, and DeeplinkHelper resolves each into a NavSources destination or an
 * external URI. When the app is not ready, the link is parked in DeeplinkConstant instead.
 * Resolved destinations pass through one shared MutableState and are navigated on
 * mainNavController, which RootScreen hands back, only after the main screen route has been
 * reached.
 */
package com.zenlelor

import android.app.LocaleManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.LocaleListCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.zenlelor.analyser.CampaignAttributionManager
import com.zenlelor.analyser.CampaignParams
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.model.getPartnerName
import com.zenlelor.navigation.NavSources
import com.zenlelor.router.DeeplinkHelper
import com.zenlelor.ui.theme.DefactoTheme
import com.zenlelor.util.DeeplinkConstant
import com.zenlelor.util.VtonNotificationData
import com.zenlelor.util.listenOnInsiderCallBack
import com.newrelic.agent.android.FeatureFlag
import com.newrelic.agent.android.NewRelic
import com.useinsider.insider.Insider
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

// Analytics SDKs are set up once per process, not once per activity instance.
private var isAnalyticsSetUp = false

/**
 * Hilt fills the injected lateinit fields during super.onCreate, so code that runs before that
 * call must not touch deeplinkHelper or campaignAttributionManager.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * Created lazily on first access; the splash keep-on-screen condition and onNewIntent read its
     * currentState synchronously rather than collecting uiState.
     */
    private val viewModel: MainViewModel by viewModels()
    /**
     * Stays null until RootScreen reports its controller through the navController callback;
     * deeplink navigation before then is silently dropped by onDeeplinkNavigation.
     */
    private var mainNavController: NavHostController? = null

    /**
     * Turns a deeplink URL into either an in-app NavSources destination (onCompleted) or a URI to
     * open outside the app (onExternal).
     */
    @Inject
    lateinit var deeplinkHelper: DeeplinkHelper
    /**
     * Receives the UTM values parsed from the launch intent in storeCampaignParamsIfPresent.
     */
    @Inject
    lateinit var campaignAttributionManager: CampaignAttributionManager

    /**
     * The order matters: splash and saved-state handling must come before super.onCreate, and
     * injected helpers are used only after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate for the splash theme to be swapped
        // correctly, which is why this call comes first.
        handleIntentAndSplashScreen(savedInstanceState)

        super.onCreate(savedInstanceState)

        // Force disable dark mode - app uses light mode only
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // isForceDarkAllowed only exists from API 29, so older devices rely on the night-mode
        // setting alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                window.decorView.isForceDarkAllowed = false
            } catch (e: Exception) {
                Timber.w(e, "Force dark mode devre dışı bırakılamadı")
            }
        }

        // Let Insider handle a universal link in the launch intent
        intent?.let { Insider.Instance.handleUniversalLink(it) }

        // Store campaign params from deeplink intent (UTM parameters)
        storeCampaignParamsIfPresent()

        // Load settings
        viewModel.loadSettings(applicationContext)

        // Window setup comes before setContent so the first composed frame already draws edge to
        // edge.
        setupWindowAndEdgeToEdge()
        setupUI()
    }

    private fun handleIntentAndSplashScreen(savedInstanceState: Bundle?) {
        // Saved state is only kept when the activity is launched from recents
        intent?.let { currentIntent ->
            if (currentIntent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == 0) {
                // Clearing the bundle in place empties it before super.onCreate reads it, so any
                // recreation not launched from recents, including a configuration change, starts
                // without restored state.
                savedInstanceState?.clear()
            }
        }
        // Set up splash screen
        installSplashScreen().apply {
            // Polled by the splash screen on each frame; while it returns true the splash stays,
            // so both flags must become true or the app never leaves the splash.
            setKeepOnScreenCondition {
                !viewModel.currentState.isSettingsLoaded || !viewModel.currentState.isRemoteConfigLoaded
            }
        }
    }

    /**
     * Reads UTM query parameters from the launch intent's data URI; an intent without data returns
     * at once and stores nothing.
     */
    private fun storeCampaignParamsIfPresent() {
        val uri = intent?.data ?: return
        // A missing parameter becomes an empty string, so CampaignParams never holds null.
        val utmSource = uri.getQueryParameter("utm_source") ?: ""
        val utmMedium = uri.getQueryParameter("utm_medium") ?: ""
        val utmCampaign = uri.getQueryParameter("utm_campaign") ?: ""
        // The query keys are stored under different field names: utm_content as utmOrigin,
        // utm_term as gadCampaignId and utm_id as appsflyerId.
        val utmOrigin = uri.getQueryParameter("utm_content") ?: ""
        val gadCampaignId = uri.getQueryParameter("utm_term") ?: ""
        val appsflyerId = uri.getQueryParameter("utm_id") ?: ""

        // Only source, medium or campaign trigger storage; a link carrying just utm_term=x stores
        // nothing, while utm_source=mail stores all six values with the rest empty.
        if (utmSource.isNotEmpty() || utmMedium.isNotEmpty() || utmCampaign.isNotEmpty()) {
            campaignAttributionManager.store(
                CampaignParams(
                    trafficSource = utmSource,
                    trafficMedium = utmMedium,
                    trafficCampaign = utmCampaign,
                    utmContent = utmOrigin,
                    utmTerm = gadCampaignId,
                    trafficCampaignId = appsflyerId
                )
            )
        }
    }

    private fun setupWindowAndEdgeToEdge() {
        // The auto style picks the light or dark scrim from the system theme for the navigation
        // bar.
        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.auto(
                lightScrim = Color.White.toArgb(),
                darkScrim = Color.Black.toArgb()
            )
        )

        // Because the app is forced to light mode, the status bar icons are set dark so they stay
        // visible on light backgrounds.
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    private fun setupUI() {
        setContent {
            val rootNavController = rememberNavController()
            // collectAsState makes every new MainViewState trigger recomposition of this whole
            // block.
            val state = viewModel.uiState.collectAsState()
            val coroutineScope = rememberCoroutineScope()

            // Locale and deeplink setup run before the readiness check, so their listeners and
            // effects are active even while the splash is still shown.
            SetupLocaleFromState(state.value)
            SetupDeeplinkHandling(state.value, rootNavController, coroutineScope)
            // The effect restarts whenever the flag changes and calls setupAnalytics the first time
            // it is true in this process.
            LaunchedEffect(state.value.isRemoteConfigLoaded) {
                if (state.value.isRemoteConfigLoaded && !isAnalyticsSetUp) {
                    isAnalyticsSetUp = true
                    setupAnalytics()
                }
            }
            // Returning here composes no content; the splash screen covers the window until both
            // flags are set.
            if (!state.value.isSettingsLoaded || !viewModel.currentState.isRemoteConfigLoaded) return@setContent
            RenderMainContent(rootNavController, state)
        }
    }

    /**
     * Applies the language from state; as a plain composable call it runs on every recomposition,
     * repeating the locale change and the Insider re-init each time.
     */
    @Composable
    private fun SetupLocaleFromState(state: MainViewState) {
        val languageTag = state.languageTag

        // No language tag yet means the current locale is left untouched.
        if (languageTag == null) return

        // Only the part before the first hyphen is applied, e.g. "tr-TR" becomes "tr"; without a
        // culture model the partner name falls back to "defactotr".
        localeSelection(
            context = this,
            localeTag = languageTag.split("-")
                .first(), // Only the language part of the tag is applied.
            newPartnerName = state.cultureModel?.let { getPartnerName(it) } ?: "defactotr"
        )
    }

    /**
     * Wires the deeplink pipeline: sources write a destination into deeplinkNavSources, and it is
     * navigated only after startDeeplinkHandler turns true.
     */
    @Composable
    private fun SetupDeeplinkHandling(
        state: MainViewState,
        rootNavController: NavHostController,
        coroutineScope: CoroutineScope
    ) {
        // Holds at most one pending destination; a newer one overwrites an older one that has not
        // yet been navigated.
        val deeplinkNavSources = remember { mutableStateOf<NavSources?>(null) }
        // Gate that opens once the main screen route is shown, so navigation never targets a graph
        // that is not yet built.
        val startDeeplinkHandler = remember { mutableStateOf(false) }

        // Registers a listener on the root controller once for each controller.
        LaunchedEffect(rootNavController) {
            setupDestinationListener(rootNavController, coroutineScope, startDeeplinkHandler)
        }
        SetupDeeplinkEffects(deeplinkNavSources, startDeeplinkHandler)
        SetupInsiderCallbackListener(state, deeplinkNavSources)
        SetupPendingDeeplinkHandler(state, deeplinkNavSources)
        SetupIntentDeeplinkHandler(startDeeplinkHandler, deeplinkNavSources)
    }

    private fun setupDestinationListener(
        rootNavController: NavHostController,
        coroutineScope: CoroutineScope,
        startDeeplinkHandler: MutableState<Boolean>
    ) {
        // On arrival at the main screen route, the gate is opened after a 300 ms pause, giving the
        // main screen time to report mainNavController.
        rootNavController.addOnDestinationChangedListener { _, destination, _ ->
            val routes = listOf(NavSources.NavMainScreen::class.qualifiedName ?: "")
            val hasRoute = routes.contains(destination.route)
            if (hasRoute) {
                coroutineScope.launch {
                    delay(300)
                    Timber.d("DeeplinkLog: startDeeplinkHandler -> true")
                    startDeeplinkHandler.value = true
                }
            }
            Timber.d("DeeplinkLog: dest: ${destination.route} has: $hasRoute")
        }
    }

    /**
     * Restarts whenever the destination or the gate changes, and navigates only while the gate is
     * open.
     */
    @Composable
    private fun SetupDeeplinkEffects(
        deeplinkNavSources: MutableState<NavSources?>,
        startDeeplinkHandler: MutableState<Boolean>
    ) {
        LaunchedEffect(deeplinkNavSources.value, startDeeplinkHandler.value) {
            Timber.d("DeeplinkLog: Init nav -> ${deeplinkNavSources.value}")
            if (startDeeplinkHandler.value) {
                Timber.d("DeeplinkLog: 4 nav -> ${deeplinkNavSources.value}")
                onDeeplinkNavigation(mainNavController, deeplinkNavSources.value)
                // Resetting to null makes a later identical destination a real state change, so
                // the same link can be delivered twice; the restart this triggers passes null,
                // which onDeeplinkNavigation ignores.
                deeplinkNavSources.value = null
            }
        }
    }

    /**
     * Insider push callbacks are handled now when settings and region settings are loaded, and are
     * otherwise stored for SetupPendingDeeplinkHandler to pick up.
     */
    @Composable
    private fun SetupInsiderCallbackListener(
        state: MainViewState,
        deeplinkNavSources: MutableState<NavSources?>
    ) {
        listenOnInsiderCallBack(
            onDeeplinkFound = { url ->
                if (state.isSettingsLoaded && ContentManager.regionsSettingModel != null) {
                    // Web results open in an external viewer; in-app results are tagged with the
                    // referrer and queued for navigation.
                    deeplinkHelper.handleDeepLink(
                        url = url,
                        onExternal = { uri -> startActivity(Intent(Intent.ACTION_VIEW).setData(uri)) },
                        onCompleted = { sources ->
                            withDeeplinkReferrer(sources, url)?.let { deeplinkNavSources.value = it }
                        }
                    )
                } else {
                    // Only the latest link is kept; an earlier pending one is overwritten.
                    DeeplinkConstant.pendingDeepLink = url
                }
            },
            onVtonNotificationReceived = { vtonData ->
                Timber.d("InsiderLog:: VTON notification received: imageUrl=${vtonData.imageUrl}, error=${vtonData.errorMessage}")
                if (state.isSettingsLoaded && ContentManager.regionsSettingModel != null) {
                    handleVtonNavigation(vtonData, deeplinkNavSources)
                } else {
                    DeeplinkConstant.pendingVtonData = vtonData
                }
            }
        )
    }

    /**
     * Turns a try-on notification into a destination; an error message is shown as a toast instead
     * of navigating.
     */
    private fun handleVtonNavigation(
        vtonData: VtonNotificationData,
        deeplinkNavSources: MutableState<NavSources?>
    ) {
        if (!vtonData.errorMessage.isNullOrEmpty()) {
            Toast.makeText(this, vtonData.errorMessage, Toast.LENGTH_LONG).show()
            return
        }

        // If already on VirtualTryOnScreen, don't re-navigate
        val currentRoute = mainNavController?.currentBackStackEntry?.destination?.route
        // The check is a substring match on the route string, so any route containing that name
        // counts as already on the screen.
        if (currentRoute?.contains("NavVirtualTryOnScreen") == true) {
            Timber.d("InsiderLog:: Already on VirtualTryOnScreen, skipping navigation")
            return
        }

        // A blank image URL leads to no navigation; the first argument is always an empty string.
        if (vtonData.imageUrl.isNotBlank()) {
            deeplinkNavSources.value = NavSources.NavVirtualTryOnScreen("", vtonData.imageUrl)
        }
    }

    /**
     * Once settings are loaded, polls every 100 ms for up to 5000 ms for region settings and then
     * handles one stored item.
     */
    @Composable
    private fun SetupPendingDeeplinkHandler(
        state: MainViewState,
        deeplinkNavSources: MutableState<NavSources?>
    ) {
        LaunchedEffect(state.isSettingsLoaded) {
            val shouldProcessPending = state.isSettingsLoaded
            if (!shouldProcessPending) return@LaunchedEffect
            // Wait for ContentManager to be loaded
            val maxWaitTime = 5000L // 5 seconds
            val checkInterval = 100L // 100ms
            var waitedTime = 0L
            var consecutiveEmptyChecks = 0
            // 1000 / 100 gives 10 checks, so once region settings are present with nothing
            // pending, the loop stops after about one more second; if they load at 2 s, it ends
            // near 3 s.
            val maxConsecutiveEmptyChecks = (1000 / checkInterval).toInt() // 1000ms of empty checks

            while (waitedTime < maxWaitTime) {
                val currentDeepLink = DeeplinkConstant.pendingDeepLink
                val currentVtonData = DeeplinkConstant.pendingVtonData
                val regionModel = ContentManager.regionsSettingModel

                // While region settings are still null, pending items are left alone and the
                // empty-check counter is reset.
                if (regionModel != null) {
                    // Check for pending VTON data first (takes priority)
                    if (currentVtonData != null) {
                        // The slot is cleared before handling so the same notification cannot be
                        // replayed on a later run.
                        DeeplinkConstant.pendingVtonData = null
                        handleVtonNavigation(currentVtonData, deeplinkNavSources)
                        break
                    }

                    // Then check for pending deep link
                    if (!currentDeepLink.isNullOrBlank()) {
                        DeeplinkConstant.pendingDeepLink = null
                        // Only one item is handled per run; after a try-on notification is
                        // handled, a pending link stays stored.
                        handleDeeplinkUrl(currentDeepLink) { sources ->
                            deeplinkNavSources.value = sources
                        }
                        break
                    } else {
                        // ContentManager is loaded but no pending deep link
                        consecutiveEmptyChecks++
                        if (consecutiveEmptyChecks >= maxConsecutiveEmptyChecks) {
                            // We've checked enough times with no deep link, stop waiting
                            break
                        }
                    }
                } else {
                    // Reset empty check counter if ContentManager is still loading
                    consecutiveEmptyChecks = 0
                }

                // After 50 waits the loop gives up, leaving anything still pending in
                // DeeplinkConstant.
                delay(checkInterval)
                waitedTime += checkInterval
            }
        }
    }

    /**
     * Resolves the activity's intent data once the gate opens; an intent without data produces no
     * callback.
     */
    @Composable
    private fun SetupIntentDeeplinkHandler(
        startDeeplinkHandler: MutableState<Boolean>,
        deeplinkNavSources: MutableState<NavSources?>
    ) {
        LaunchedEffect(startDeeplinkHandler.value) {
            if (startDeeplinkHandler.value) {
                handleDeepLink(intent) { sources ->
                    if (sources != null) {
                        Timber.d("DeeplinkLog: 2 deeplinkNavSources -> $sources")
                        deeplinkNavSources.value = sources
                    }
                }
            }
        }
    }

    /**
     * Content is shown only after settings and remote config are ready; the culture's RTL flag
     * selects the theme direction.
     */
    @OptIn(ExperimentalSharedTransitionApi::class)
    @Composable
    private fun RenderMainContent(
        rootNavController: NavHostController,
        state: State<MainViewState>
    ) {
        DefactoTheme(state.value.cultureModel?.isRightToLeftLanguage == true) {
            // The navigation bar inset is applied here because edge-to-edge drawing would
            // otherwise place content under the bar.
            Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.navigationBars)
            ) {
                SharedTransitionLayout {
                    // RootScreen runs in the SharedTransitionLayout scope, and RootScreen's
                    // controller is stored for deeplink navigation.
                    RootScreen(
                        rootNavController = rootNavController,
                        state = state,
                        uiEvent = viewModel.uiEvent,
                        onMainControllerCreated = {
                            mainNavController = it
                        }
                    )
                }
            }
        }
    }

    /**
     * Shared by the pending-link path; the resolved destination is tagged with the referrer before
     * it is passed on.
     */
    private fun handleDeeplinkUrl(url: String, onCompleted: (NavSources?) -> Unit) {
        deeplinkHelper.handleDeepLink(
            url = url,
            onExternal = { uri -> startActivity(Intent(Intent.ACTION_VIEW).setData(uri)) },
            onCompleted = { sources ->
                onCompleted(withDeeplinkReferrer(sources, url))
            }
        )
    }

    /**
     * With the app ready, a new link is navigated at once; otherwise only its data URI is parked,
     * replacing any earlier pending link.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (viewModel.currentState.isSettingsLoaded && ContentManager.regionsSettingModel != null) {
            // App is ready, handle deeplink immediately
            handleDeepLink(intent) { sources -> onDeeplinkNavigation(mainNavController, sources) }
        } else {
            // App is not ready, store deeplink for later processing
            intent.data?.let { uri ->
                DeeplinkConstant.pendingDeepLink = uri.toString()
            }
        }

        // Insider sees every new intent whether or not the link was handled above.
        Insider.Instance.handleUniversalLink(intent)
    }

    /**
     * Runs on every return to the foreground, so turning notifications off in system settings and
     * coming back sets Insider's push opt-in to false.
     */
    override fun onResume() {
        super.onResume()

        Insider.Instance.handleUniversalLink(intent)
        val notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()

        Insider.Instance.getCurrentUser()?.setPushOptin(notificationsEnabled)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Null controller or null destination ends the call without logging.
     */
    private fun onDeeplinkNavigation(mainNavController: NavHostController?, destination: NavSources?) {
        if (mainNavController == null) return
        if (destination == null) return
        try {
            // Prevent duplicate navigation to VirtualTryOnScreen
            if (destination is NavSources.NavVirtualTryOnScreen) {
                    val currentRoute = mainNavController.currentBackStackEntry?.destination?.route
                    if (currentRoute?.contains("NavVirtualTryOnScreen") == true) {
                        Timber.d("DeeplinkLog: Already on VirtualTryOnScreen, skipping navigation")
                        return
                    }
            }

            // Errors such as a destination missing from the graph are logged rather than crashing.
            mainNavController.navigate(destination)
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    /**
     * Resolves a link from an intent's data URI; web targets open externally, and in-app targets
     * pass through withDeeplinkReferrer before onCompleted.
     */
    private fun handleDeepLink(intent: Intent?, onCompleted: (NavSources?) -> Unit) {
        intent?.data?.let { uri ->
            val deeplinkUrl = uri.toString()

            deeplinkHelper.handleDeepLink(
                url = deeplinkUrl,
                onExternal = { externalUri ->
                    startActivity(Intent(Intent.ACTION_VIEW).setData(externalUri))
                },
                onCompleted = { navSources ->
                    onCompleted(withDeeplinkReferrer(navSources, deeplinkUrl))
                }
            )
        }
    }

    /**
     * Only NavProductListMainScreen is copied with referrer "Deeplink"; every other destination
     * and null are returned unchanged.
     */
    private fun withDeeplinkReferrer(sources: NavSources?, deeplinkUrl: String): NavSources? {
        return when (sources) {
            is NavSources.NavProductListMainScreen -> sources.copy(referrerItemListName = "Deeplink")
            else -> sources
        }
    }

    /**
     * From API 33 the system LocaleManager sets per-app locales; older versions use AppCompat plus
     * a manual layout direction and default-locale update.
     */
    private fun localeSelection(
        context: Context,
        localeTag: String,
        newPartnerName: String
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val localeManager = context.getSystemService(LocaleManager::class.java)
            localeManager?.applicationLocales = LocaleList.forLanguageTags(localeTag)
        } else {
            AppCompatDelegate.setApplicationLocales(
                LocaleListCompat.forLanguageTags(localeTag)
            )

            // Matches tags of right-to-left languages and scripts, unless a Latin or Cyrillic script is given
            val rtlPattern = Regex(
                "^(ar|dv|he|iw|fa|nqo|ps|sd|ug|ur|yi|.*[-_](Arab|Hebr|Thaa|Nkoo|Tfng))(?!.*-(Latn|Cyrl)(\$|-|))(\$|-|_)",
                RegexOption.IGNORE_CASE
            )
            // For example, "ar" matches and gives RTL, while "en" does not and gives LTR.
            window.decorView.layoutDirection = when {
                rtlPattern.containsMatchIn(localeTag) -> android.util.LayoutDirection.RTL
                else -> android.util.LayoutDirection.LTR
            }

            // Also updates the process default locale, which Locale-based formatting reads.
            updateLocaleManually(context, localeTag)
        }

        // Insider is re-initialized on both branches, so every locale application also resets its
        // partner name.
        Insider.Instance.reinitWithPartnerName(newPartnerName)
    }

    /**
     * Sets the JVM default locale and writes the locale into the current resources' configuration
     * object.
     */
    private fun updateLocaleManually(context: Context, localeTag: String) {
        val locale = Locale.forLanguageTag(localeTag)
        Locale.setDefault(locale)

        val config = context.resources.configuration
        config.setLocale(locale)

        @Suppress("DEPRECATION")
        context.createConfigurationContext(config)
    }

    /**
     * Called from the remote-config effect; New Relic starts first, then the ad id request and
     * Adjust setup.
     */
    private fun setupAnalytics() {
        setupNewRelic()

        // The ad id arrives asynchronously, possibly after Adjust initialization below.
        Adjust.getGoogleAdId(this) { googleAdId ->
            // The callback may arrive after the activity is gone; googleAdId may be null.
            if (!isFinishing && !isDestroyed) {
                // A null id is stored as an empty string.
                viewModel.setAdjustGoogleId(googleAdId.orEmpty())
            }
        }

        setupAdjust()
    }

    private fun setupAdjust() {
        // Configured for the production environment with verbose SDK logging.
        val config = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION)

        config.setLogLevel(LogLevel.VERBOSE)

        // Deferred links use the same readiness test as onNewIntent; when the app is not ready
        // they are parked as the pending link.
        config.setOnDeferredDeeplinkResponseListener { uri ->
            // Handle the deferred deeplink now if the app is ready, otherwise keep it as pending
            if (viewModel.currentState.isSettingsLoaded && ContentManager.regionsSettingModel != null) {
                deeplinkHelper.handleDeepLink(
                    url = uri.toString(),
                    onExternal = { externalUri ->
                        startActivity(Intent(Intent.ACTION_VIEW).setData(externalUri))
                    },
                    onCompleted = { navSources ->
                        withDeeplinkReferrer(navSources, uri.toString())?.let {
                            // Navigates directly on mainNavController; nothing happens while it is
                            // null.
                            mainNavController?.navigate(it)
                        }
                    }
                )
            } else {
                DeeplinkConstant.pendingDeepLink = uri.toString()
            }
            // Returning false leaves the deferred link to the app alone.
            return@setOnDeferredDeeplinkResponseListener false
        }
        Adjust.initSdk(config)

        // The callback parameter comes from the view model's adjustService and is attached to
        // Adjust events.
        Adjust.addGlobalCallbackParameter(
            "validationCheck",
            viewModel.adjustService.callbackParameter()
        )
    }

    /**
     * Applies remote New Relic settings, then starts the agent; every failure is logged and never
     * stops the rest of setup.
     */
    private fun setupNewRelic() {
        // Enables the feature when flag.safeGetFalse() is true and disables it otherwise.
        fun toggleFeature(flag: Boolean?, feature: FeatureFlag) {
            if (flag.safeGetFalse()) NewRelic.enableFeature(feature)
            else NewRelic.disableFeature(feature)
        }

        try {
            if (!viewModel.getIsNewrelicEnabled()) return

            // A failure reading the config model is treated like a missing config.
            val config = try {
                viewModel.getNewrelicConfigModel()
            } catch (e: Exception) {
                Timber.e(e, "Failed to get NewRelic config model")
                null
            }

            // Without a config or a non-blank token, no feature flags are touched and the agent is
            // not started.
            config ?: return

            if (config.token.isNullOrBlank()) return

            // Feature flags are set before start so the agent begins with them applied.
            config.apply {
                toggleFeature(crashReportingEnabled, FeatureFlag.CrashReporting)
                toggleFeature(interactionTracingEnabled, FeatureFlag.InteractionTracing)
                toggleFeature(httpResponseBodyCaptureEnabled, FeatureFlag.HttpResponseBodyCapture)
                toggleFeature(fedRampEnabled, FeatureFlag.FedRampEnabled)
                toggleFeature(offlineStorageEnabled, FeatureFlag.OfflineStorage)
                toggleFeature(backgroundReportingEnabled, FeatureFlag.BackgroundReporting)
                toggleFeature(distributedTracingEnabled, FeatureFlag.DistributedTracing)
                toggleFeature(analyticsEventEnabled, FeatureFlag.AnalyticsEvents)
                toggleFeature(networkErrorRequestEnabled, FeatureFlag.NetworkErrorRequests)
                toggleFeature(networkRequestEnabled, FeatureFlag.NetworkRequests)
                toggleFeature(loggingEnabled, FeatureFlag.LogReporting)
                toggleFeature(appStartMetrics, FeatureFlag.AppStartMetrics)
                toggleFeature(applicationExitReporting, FeatureFlag.ApplicationExitReporting)
                toggleFeature(handledExceptions, FeatureFlag.HandledExceptions)
                toggleFeature(jetpack, FeatureFlag.Jetpack)
                toggleFeature(nativeReporting, FeatureFlag.NativeReporting)
            }

            // A failed start is caught here, so the outer handler only sees errors from the
            // earlier steps.
            try {
                NewRelic.withApplicationToken(config.token)
                    .withApplicationVersion("5.4.3")
                    .start(this@MainActivity)
            } catch (e: Exception) {
                Timber.e(e, "NewRelic initialization failed")
            }

        } catch (e: Exception) {
            Timber.e(e, "NewRelic setup failed")
        }
    }
}
