/*
 * Launches a coroutine that runs call, passes any thrown Exception to onError, and runs
 * onCompleted afterwards either way.
 */
package com.zenlelor.router

import android.net.Uri
import com.squareup.moshi.Moshi
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.authmanager.AuthenticationManager
import com.zenlelor.cms.GenderHelper
import com.zenlelor.enums.LinkTypeEnum
import com.zenlelor.extensions.hasUrlScheme
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.IRemoteConfig
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.models.ApiParameter
import com.zenlelor.models.LinkModel
import com.zenlelor.models.StoreRedirectUrl
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.commonproduct.repository.IDeeplinkRepository
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

fun CoroutineScope.sendRequest(
    call: suspend CoroutineScope.() -> Unit,
    onError: (Exception) -> Unit = { _ -> },
    onCompleted: () -> Unit = { },
) = launch {
    try {
        call.invoke(this)
    } catch (e: Exception) {
        onError(e)
    } finally {
        onCompleted()
    }
}

@Singleton
class DeeplinkHelper @Inject constructor(
    private val appSettings: ISettingsSharedPref,
    private val deeplinkRepository: IDeeplinkRepository,
    private val authManager: IAuthenticationSharedPref,
    private val authenticationManager: AuthenticationManager,
    private val amplitudeService: AmplitudeService,
    private val authSharedPref: IAuthenticationSharedPref,
    private val genderHelper: GenderHelper,
    private val firebaseService: FirebaseService,
    private val remoteConfig: IRemoteConfig,
) {
    val coroutineScope = CoroutineScope(Dispatchers.IO + Job())

    fun handleDeepLink(
        url: String,
        initialUrlWillSleep: Boolean = false, // true delays the routing by one second
        animationOffset: Boolean = true,  // true if need to animation false if no animation
        inApp: Boolean = false,
        fromStoryly: Boolean = false,
        isFullScreen: Boolean = false,
        openExternalBrowser: Boolean = false,
        onExternal: (Uri) -> Unit = {},
        onCompleted: (NavSources?) -> Unit = {},
    ) {
        urlIsNotNullControl(url)?.let { uri ->
            if (handleStoreLink(url = url, onExternal = onExternal)) return

            val adjustUri = uriAdjustSchemeControl(uri)
            adjustUri.path?.let { path ->
                if (path.isNotEmpty()) {
                    // Uri adjust scheme control
                    val newUri = uriAdjustSchemeControlNew(adjustUri)
                    newUri.path?.let { newPath ->
                        if (newPath.isNotEmpty()) {

                            // Firebase campaign tracker
                            setFirebaseCampaignTracker(newUri)

                            // Set Deep link regex string query
                            val deepLinkUriString: String = setDeepLinkUriQuery(newUri)

                            // Get deep link without service request
                            val linkModel =
                                getLinkFromRegex(deepLinkUriString, inApp, fromStoryly, isFullScreen, fullUrl = url)

                            // Launch on coroutine scope
                            coroutineScope.launch {
                                // Check link model is null if it's null send request
                                ifLinkModelNullGetLM(linkModel, deepLinkUriString) { newLinkModel ->
                                    coroutineScope.launch {
                                        // After request go on Main thread
                                        withContext(Dispatchers.Main) {
                                            // Go for new link model if it has value
                                            ifLinkModelNotNullGo(newLinkModel,
                                                initialUrlWillSleep,
                                                animationOffset,
                                                inApp,
                                                fromStoryly,
                                                isFullScreen,
                                                onCompleted = {
                                                    onCompleted.invoke(it)
                                                }
                                            )

                                            if (url.contains("document")) {
                                                // Invoice webview screen
                                                onCompleted.invoke(NavSources.NavWebContentScreen(null, url))
                                            } else if (newLinkModel == null) {
                                                onCompleted.invoke(null)
                                            }

                                            if (openExternalBrowser && linkModel == null && url.contains("store.example")) {
                                                try {
                                                    val newUrl = Uri.parse(url)
                                                    onExternal(newUrl)
                                                } catch (e: Exception) {
                                                    Timber.e(e)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun urlIsNotNullControl(url: String): Uri? {
        if (url.isNotEmpty() && Uri.parse(safeGetUrlForQueryParameters(url)).path != "/") return Uri.parse(
            safeGetUrlForQueryParameters(url)
        )
        else return null
    }

    private fun uriAdjustSchemeControl(uri: Uri): Uri {
        var newUri = uri
        if (newUri.scheme == "adjustflutter") {
            newUri = Uri.parse("https://adjust-link.example/${newUri.authority}${if (newUri.path != null) "/" + newUri.path else ""}?${newUri.query}")
        }
        return newUri
    }

    private fun uriAdjustSchemeControlNew(uri: Uri): Uri {
        var newUri = uri
        if (newUri.scheme == "adjustflutter") {
            newUri =
                Uri.parse("https://go-link.example/${newUri.authority}${if (newUri.path != null) "/" + newUri.path else ""}?${newUri.query}")
        }
        return newUri
    }

    private fun setFirebaseCampaignTracker(uri: Uri) {
        try {
            val utmSource = uri.getQueryParameter("utm_source")
            val utmMedium = uri.getQueryParameter("utm_medium")
            val utmCampaign = uri.getQueryParameter("utm_campaign")
            val utmContent = uri.getQueryParameter("utm_content")
            val utmTerm = uri.getQueryParameter("utm_term")
            val utmId = uri.getQueryParameter("utm_id")

            firebaseService.sendCampaignDetailsEvent(
                trafficSource = utmSource ?: "",
                trafficMedium = utmMedium ?: "",
                trafficCampaign = utmCampaign ?: "",
                utmContent = utmContent ?: "",
                utmTerm = utmTerm ?: "",
                trafficCampaignId = utmId ?: "",
            )
        } catch (_: Exception) {
        }
    }

    private fun setDeepLinkUriQuery(uri: Uri): String {
        var deepLinkUriString = uri.path + if (!uri.query.isNullOrEmpty()) "?" + uri.query else ""
        if (deepLinkUriString.hasUrlScheme()) {
            deepLinkUriString = uri.path?.let { "$it?${uri.query}" } ?: ""
            if (!deepLinkUriString.startsWith("/")) deepLinkUriString = "/$deepLinkUriString"
        }
        return deepLinkUriString
    }

    private fun getLinkFromRegex(
        url: String,
        inApp: Boolean,
        fromStoryly: Boolean,
        isFullScreen: Boolean,
        fullUrl: String? = null,
    ): LinkModel? {
        if (url == "/") return null // return null if compatibility url is /
        var lnkModel: LinkModel? = null


        val uri = Uri.parse(safeGetUrlForQueryParameters(url))

        val safeUrlForQueryParameters = urlIsAdjust(url, uri)

        val newUrl = urlStartsWithControl(safeUrlForQueryParameters)

        // if returns null continue we control
        lnkModel = dynamicDeepLinksKeysFor(url = newUrl, inApp, fromStoryly, isFullScreen)
        if (lnkModel != null) return lnkModel

        // Matches a path that may start with a culture segment (e.g. /tr-tr) followed by the root path
        val rootPath = Regex("^(?<culture>/\\w+\\-\\w+)*(?<rootpath>/[^\\?.]*)(?<query>\\?.+)?").find(newUrl)?.groups
            ?.get("rootpath")?.value?.lowercase(Locale.getDefault())

        if (rootPath != null && rootPath.startsWith("/landingpage/")) {
            val lid = rootPath.replace("/landingpage/", "")

            return LinkModel(
                linkTypeId = LinkTypeEnum.LandingPageId.value,
                parameters = arrayListOf(
                    ApiParameter(key = "lid", value = lid),
                ),
            )
        }


        // Settings routes
        lnkModel = staticDeepLinksKeysFor(uri, rootPath, inApp, fromStoryly, isFullScreen)

        // Path based routes take precedence over the settings routes
        if (rootPath != null) {
            val linkModel = getLinkModelFromPath(path= rootPath, url= url, uri= uri, fullUrl= fullUrl)
            if (linkModel != null) return linkModel
        }

        return lnkModel
    }

    private fun getLinkModelFromPath(
        path: String,
        url: String,
        uri: Uri,
        fullUrl: String?,
    ): LinkModel? {
        if(path.startsWith("/giftclub"))
        {
            val linkModel = LinkModel(parameters = ArrayList())
            when (path) {
                "/giftclub-offline-uyelik" -> linkModel.linkTypeId = LinkTypeEnum.GiftClubOfflineMemberShip.value
                "/giftclub-tamuye-login" -> linkModel.linkTypeId = LinkTypeEnum.GiftClubFullMemberShipLogin.value
                "/giftclub-yarimuyeliktamamlama" -> linkModel.linkTypeId = LinkTypeEnum.GiftClubUnCompletedMemberShip.value
                "/giftclub/puan-detay", "/giftclub-puan-detay", "/gc-point-history" -> linkModel.linkTypeId = LinkTypeEnum.GiftClubPointHistory.value
                "/giftclub-general" -> linkModel.linkTypeId = LinkTypeEnum.GiftClubGeneral.value
                "/giftclub" -> linkModel.linkTypeId = LinkTypeEnum.GiftClubGeneral.value
                else -> linkModel.linkTypeId = 0
            }
            return if (linkModel.linkTypeId != 0) linkModel else null
        }else if (path.startsWith("/Customer/OrderDetail", ignoreCase = true))
        {
           return LinkModel(
                parameters = arrayListOf(ApiParameter("oid", path.substringAfterLast("/"))),
                linkTypeId = LinkTypeEnum.OrderDetail.value
            )
        } else if (path.startsWith("/cbot"))
        {
            return LinkModel(
                linkTypeId = LinkTypeEnum.Chatbot.value,
                parameters = ArrayList()
            )
        } else if (path.startsWith("/r8bv8c7b"))
        {
             return LinkModel(
                linkTypeId = LinkTypeEnum.NotificationSettingsMain.value,
                parameters = ArrayList()
            )
        } else if (path.startsWith("/qr"))
        {
            val initProp = url.substringAfter("/qr?q=", "")
            return LinkModel(
                linkTypeId = LinkTypeEnum.Qr.value,
                arguments = mapOf(
                    "initProp" to InitialProductDetailModel(productQr = initProp)
                )
            )
        } else if (path.startsWith("/gamification"))
        {
            val gameId = url.substringAfterLast("/")
            return LinkModel(
                linkTypeId = LinkTypeEnum.Gamification.value,
                parameters = ArrayList(),
            ).apply {
                if (gameId.isNotEmpty() && gameId != "gamification") arguments =
                    mapOf("gameID" to gameId)
            }
        } else if (path.startsWith("/collection/sharedCollection".lowercase())) // new customer collection flow
        {
            if (ContentManager.regionsSettingModel?.customerCollectionEnable.safeGetFalse()) {
                return LinkModel(
                    linkTypeId = LinkTypeEnum.CustomerCollection.value,
                    arguments = mapOf("collectionId" to url.substringAfter("/collection/sharedCollection?id=", ""))
                )
            }
        } else if (path.startsWith("/scan-and-go")) {
            return LinkModel(
                linkTypeId = LinkTypeEnum.QuickShopping.value,
                arguments = mapOf("storeId" to uri.getQueryParameter("storeId")),
            )
        } else if (path.startsWith("/search")) { // Get catalog model.
            return LinkModel(
                linkTypeId = LinkTypeEnum.Catalog.value,
                parameters = ArrayList(),
            ).apply {
                // Decode all values and set into apiParameters
                parameters = ArrayList<ApiParameter?>(parameters ?: arrayListOf()).apply {
                    uri.queryParameterNames.forEach {
                        add(ApiParameter(it, uri.getQueryParameter(it)))
                    }
                }
            }
        } else if (path.startsWith("/syte-search")) // Get syte model.
        {
            return LinkModel(
                linkTypeId = LinkTypeEnum.SyteSearch.value,
                parameters = ArrayList()
            )
        } else if (path.startsWith("/customer/emailactivation")) {
            val id = uri.getQueryParameter("id")
            val scrty = uri.getQueryParameter("scrty")
            return LinkModel(
                linkTypeId = LinkTypeEnum.CustomerEmailActivation.value,
                parameters = arrayListOf(ApiParameter(key = "id", value = id), ApiParameter(key = "scrty", value = scrty)),
                arguments = mapOf("isEvent" to true)
            )
        } else if (path.replace("%2f", "/", true).startsWith("/customer/newsletter", true))
        {
            return LinkModel(
                linkTypeId = LinkTypeEnum.NotificationSettingsMain.value,
                parameters = ArrayList()
            )
        } else if (path.replace("%2f", "/", true).startsWith("/customer/orderList", true))
        {
            return LinkModel(
                linkTypeId = LinkTypeEnum.OrderList.value,
                parameters = ArrayList(),
            )
        } else if (path.startsWith("/kurumsal/iletisim"))
        {
            return LinkModel(
                linkTypeId = LinkTypeEnum.Contact.value,
                parameters = ArrayList())
        } else if (path.startsWith("/statik/sikca-sorulan-sorular"))
        {
            return LinkModel(
                linkTypeId = LinkTypeEnum.CustomerServices.value,
                parameters = arrayListOf(ApiParameter("id", "8085B976-B00E-4993-8D9E-5C484C95ADB0"))
            )
        } else if (path.startsWith("/settings"))
        {
            return LinkModel(linkTypeId = LinkTypeEnum.Settings.value)
        } else if (path.startsWith("/gc-account-menu"))
        {
            return LinkModel(
                linkTypeId = LinkTypeEnum.GiftClubAccountMenu.value,
            )
        } else if (path.startsWith("/gc-point-history"))
        {
            return LinkModel(
                linkTypeId = LinkTypeEnum.GiftClubPointHistory.value,
                parameters = ArrayList())
        } else if (path.startsWith("/last-visited")) {
            return LinkModel(
                linkTypeId = LinkTypeEnum.LastVisited.value,
            )
        } else if (path.startsWith("/ai/dfchat"))
        {
            return LinkModel(
                linkTypeId = LinkTypeEnum.DfChatAI.value,
                parameters = arrayListOf(),
                arguments = mapOf("url" to getDehaUrl(), "screenName" to "Home Screen"),
            )
        } else if (path.startsWith("/customer/myreview")) {
            val isUnRatings = uri.getQueryParameter("isUnRatings")?.toBoolean() ?: false
            return LinkModel(
                linkTypeId = LinkTypeEnum.CustomerReview.value,
                parameters = arrayListOf(ApiParameter("isUnRatings", isUnRatings.toString())),
            )
        } else if (path.startsWith("/shopping/microservicecallbackpayment")) {
            return LinkModel(
                linkTypeId = LinkTypeEnum.AppToApp.value,
                parameters = arrayListOf(ApiParameter("url", fullUrl)),
                arguments = mapOf("url" to fullUrl),
            )
        } else if (path.startsWith("/vton")) {
            return LinkModel(
                linkTypeId = LinkTypeEnum.VirtualTryOn.value,
                parameters = ArrayList(),
                arguments = mapOf("imageUrl" to fullUrl),
            )
        }

        return null
    }

    fun getDehaUrl(): String {
        val model = amplitudeService.getVariant("stil-asistani-model-a-b-n-testing-android")
        val url = model?.get("aiAssistanturl") ?: ""
        val uri = amplitudeService.getVariant("stil-asistani-model-a-b-n-testing-android")?.get("variant") ?: ""

        return Uri.parse(url).buildUpon().apply {
            authSharedPref.authModel?.id?.let { appendQueryParameter("customerId", it) }
            appendQueryParameter("genderTypeId", genderHelper.getGenderId().ifBlank { "" })
            authSharedPref.authModel?.name?.let { appendQueryParameter("fullName", it) }
            authSharedPref.authModel?.accessToken?.let { appendQueryParameter("token", it) }
            authSharedPref.authModel?.birthdate?.let { appendQueryParameter("birthdate", it) }
            authSharedPref.authModel?.giftClubTypeId?.let { appendQueryParameter("giftClubTypeId", it) }
            appendQueryParameter("isApp", "true")
            appendQueryParameter("variant", uri)
        }.build().toString()
    }

    private fun urlIsAdjust(url: String, uri: Uri): String {
        var safeUrlForQueryParameters = url

        if (url.contains("adjust-link.example")) {
            safeUrlForQueryParameters = uri.path ?: ""
            // Keep only the filtre query parameter
            val filtre = uri.getQueryParameter("filtre")
            if (filtre != null && filtre.isNotEmpty()) {
                safeUrlForQueryParameters = safeUrlForQueryParameters + "?filtre=" + filtre
            }
        } else if (url.contains("go-link.example")) {
            safeUrlForQueryParameters = uri.path ?: ""
            // Keep only the filtre query parameter
            val filtre = uri.getQueryParameter("filtre")
            if (filtre != null && filtre.isNotEmpty()) {
                safeUrlForQueryParameters = safeUrlForQueryParameters + "?filtre=" + filtre
            }
        }

        return safeUrlForQueryParameters
    }

    private fun urlStartsWithControl(url: String): String {
        // Drop a doubled leading slash, or resolve urls with a query
        return if (url.startsWith("//")) {
            url.substring(1)
        } else if (url.contains("?")) {
            safeGetUrlForQueryParameters(url)
        } else {
            url
        }
    }

    // Urls without a path (and not adjust scheme) get the cache host in place of their first character
    private fun safeGetUrlForQueryParameters(url: String): String {
        val uri = Uri.parse(url)
        return if (uri.path.isNullOrEmpty() && uri.scheme != "adjustflutter") "https://appcache.store.example/".plus(
            url.replaceFirstChar { "" }
        )
        else url.replace("/sulink", "")
    }

    // Check dynamic deep links that is saved in local settings
    // Parse arguments and return LinkModel
    private fun dynamicDeepLinksKeysFor(
        url: String,
        inApp: Boolean,
        fromStoryly: Boolean,
        isFullScreen: Boolean,
    ): LinkModel? {
        ContentManager.globalSettings?.dynamicDeepLinks?.let { rout ->
            rout.forEach {
                val dynamicLink = "\\\\\\\\".toRegex().replace(it.key, "\\\\")
                val regex = dynamicLink.toRegex(RegexOption.IGNORE_CASE)
                if (regex.containsMatchIn(url)) {
                    val linkModel = DeeplinkArgumentsHelper.setExtraArguments(
                        LinkModel(
                            linkTypeId = rout[it.key],
                            parameters = ArrayList()
                        ),
                        inApp = inApp,
                        fromStoryly = fromStoryly,
                        isFullScreen = isFullScreen
                    )
                    val match = regex.find(url)
                    val parameters = ArrayList<ApiParameter?>(linkModel?.parameters ?: arrayListOf()).apply {
                        match?.let {
                            val groupValues = it.groupValues
                            val groups = it.groups
                            val dynamics = rout
                            Timber.d("Deeplink:: Info: params -> ${linkModel?.parameters} groupValues -> $groupValues groups -> $groups dynamics -> $dynamics")
                            for ((index,value) in it.groupValues.withIndex()){
                                add(ApiParameter(key = "param$index", value = value))
                            }
                        }
                    }
                    return linkModel?.apply {
                        this.parameters = parameters
                    }
                }
            }
        }
        return null
    }

    // Check static deep links. This are settings deep links. eg /giftclub/puan-detay
    private fun staticDeepLinksKeysFor(
        uri: Uri, path: String?,
        inApp: Boolean,
        fromStoryly: Boolean,
        isFullScreen: Boolean,
    ): LinkModel? {
        ContentManager.globalSettings?.staticDeepLinks?.let { routes ->
            routes.forEach {
                val arrayList = ArrayList<ApiParameter>()
                uri.queryParameterNames.forEach {
                    arrayList.add(ApiParameter(it, uri.getQueryParameter(it)))
                }
                if (it.key.equals(path, true)) {
                    return DeeplinkArgumentsHelper.setExtraArguments(
                        LinkModel(
                            linkTypeId = routes[it.key],
                            parameters = arrayList
                        ),
                        inApp = inApp,
                        fromStoryly = fromStoryly,
                        isFullScreen = isFullScreen
                    )
                }
            }
        }
        return null
    }

    // Build link model from query parameters when deeplink=false
    /*  ?deeplink=false&pl=1&clid=1&spid=1&lt=43
    * */
    private fun checkLinkModel(url: String): LinkModel? {
        val uri = Uri.parse(safeGetUrlForQueryParameters(url))
        if (uri.queryParameterNames.isNotEmpty() && uri.getQueryParameter("deeplink") == "false") {
            val arrayList = ArrayList<ApiParameter>()
            var linkTypeId: Int? = null
            uri.queryParameterNames.forEach {
                // Deeplink is skipped.
                // Lt is used for linkTypeId
                if (it != "deeplink") {
                    if (it != "lt") {
                        arrayList.add(ApiParameter(it, uri.getQueryParameter(it) ?: ""))
                    } else {
                        linkTypeId = uri.getQueryParameter(it)?.toIntOrNull()
                    }
                }
            }
            return LinkModel(linkTypeId = linkTypeId, parameters = arrayList)
        }
        return null
    }

    fun ifLinkModelNullGetLM(
        linkModel: LinkModel?,
        deepLinkUriString: String,
        afterAction: (LinkModel?) -> Unit = {},
    ) {
        if (linkModel == null) {
            val urlCheckLinkModel = checkLinkModel(deepLinkUriString)
            if (urlCheckLinkModel == null) {
                if (deepLinkUriString.isBlank()) return afterAction(null)

                coroutineScope.sendRequest(
                    call = {
                        appSettings.deeplinkUrlPath = deepLinkUriString

                        if (deepLinkUriString.contains("/document/invoice")) {
                            return@sendRequest afterAction(null)
                        }

                        val lm = deeplinkRepository.getLinkModel()
                        afterAction.invoke(lm)
                    },
                    onError = {
                        afterAction.invoke(null)
                    }
                )
            } else {
                afterAction.invoke(urlCheckLinkModel)
            }
        } else {
            afterAction.invoke(linkModel)
        }


    }

    suspend fun ifLinkModelNotNullGo(
        linkModel: LinkModel?,
        initialUrlWillSleep: Boolean,
        animationOffset: Boolean,
        inApp: Boolean,
        fromStoryly: Boolean,
        isFullScreen: Boolean,
        onCompleted: (NavSources?) -> Unit = {}
    ) {
        val lm = linkModel ?: return

        if (initialUrlWillSleep) delay(1000)
        try {
            val routes = LinkModelRouteProvider(
                DeeplinkArgumentsHelper.setExtraArguments(
                    lm,
                    animationOffset = animationOffset,
                    inApp = inApp,
                    fromStoryly = fromStoryly,
                    isFullScreen = isFullScreen
                ),
                authManager,
                authenticationManager
            )
            val route = routes.getRoute()
            Timber.d("Deeplink:: Success: $route")
            onCompleted.invoke(route)
        } catch (e: Exception) {
            Timber.e("Deeplink:: Error: $e")
            onCompleted.invoke(null)
        }
    }

    private fun handleStoreLink(url: String, onExternal: (Uri) -> Unit): Boolean {
        if (url.contains("/app/redirecttostore")) {
            try {
                val storeRedirectUrl = Moshi
                    .Builder()
                    .build()
                    .adapter(StoreRedirectUrl::class.java)
                    .fromJson(ContentManager.remoteConfig.storeRedirectUrl)

                storeRedirectUrl?.let { model ->
                    model.googlePlayUrl?.let { googlePlayUrl ->
                        val uri = Uri.parse(googlePlayUrl)
                        onExternal.invoke(uri)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
            return true
        }
        return false
    }
}
