/*
 * Turns a deep-link LinkModel into the navigation destination the app should open, or null when no
 * screen fits. The single entry point, getRoute, reads the link type, pulls the values it needs
 * from the link's parameters list or arguments map, and builds the matching NavSources object.
 * Several destinations depend on whether a stored access token exists and fall back to the
 * login/register screen when it is absent. The Login link type also starts a logout in the
 * background on the class's own coroutine scope. Any exception thrown while resolving is logged
 * and turned into a null route.
 */
package com.zenlelor.router

import com.zenlelor.authmanager.AuthenticationManager
import com.zenlelor.enums.LinkTypeEnum
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.model.LogoutType
import com.zenlelor.models.LinkModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.navigation.NavSources.NavAppToAppScreen
import com.zenlelor.navigation.NavSources.NavCommunicationPermissionsScreen
import com.zenlelor.navigation.NavSources.NavContactUsScreen
import com.zenlelor.navigation.NavSources.NavCustomerServiceScreen
import com.zenlelor.navigation.NavSources.NavDetailScreen
import com.zenlelor.navigation.NavSources.NavGiftClubAccountScreen
import com.zenlelor.navigation.NavSources.NavGiftClubMainScreen
import com.zenlelor.navigation.NavSources.NavLandingPageScreen
import com.zenlelor.navigation.NavSources.NavOrderDfChatWebviewScreen
import com.zenlelor.navigation.NavSources.NavOrderListScreen
import com.zenlelor.navigation.NavSources.NavPersonalInformationScreen
import com.zenlelor.navigation.NavSources.NavProfileScreen
import com.zenlelor.navigation.NavSources.NavResetPasswordScreen
import com.zenlelor.navigation.NavSources.NavSearchStoreScreen
import com.zenlelor.navigation.NavSources.NavUserReviewScreen
import com.zenlelor.navigation.NavSources.NavVirtualTryOnScreen
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Both link and authManager may be null: a null link always yields no route, and a null
 * authManager makes every token check fail, so token-gated links go to the login/register screen.
 */
class LinkModelRouteProvider(
    private val link: LinkModel? = null,
    private val authManager: IAuthenticationSharedPref? = null,
    private val authenticationManager: AuthenticationManager,
) {

    /**
     * Used only to launch the deep-link logout; the IO dispatcher keeps that work off the caller's
     * thread, and getRoute does not wait for it.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + Job())

    /**
     * Returns null when the link is null, when its type has no mapped screen, when a required
     * parameter is missing, or when resolving throws.
     */
    fun getRoute(): NavSources? {
        try {
            var navSource: NavSources? = null
            val item: LinkModel? = link?.copy()

            if (item != null) {
                val linkTypeEnum = LinkTypeEnum.fromValue(item.linkTypeId)
                Timber.d("Deeplink:: Info: linkTypeId: " + item.linkTypeId + " params: " + item.parameters)

                when (linkTypeEnum) {
                    LinkTypeEnum.Catalog -> {
                        // Entries that are null or have no key are skipped for both lists, so keys
                        // and values stay paired. For example, parameters [(a,1), null, (b,2)] give
                        // keys [a, b] and values [1, 2]; a missing value becomes "".
                        val key = item.parameters?.filter { it?.key != null }?.mapNotNull { it?.key } ?: emptyList()
                        val value = item.parameters?.filter { it?.key != null }?.map { it?.value ?: "" } ?: emptyList()

                        // The true flag and the "Deeplink" screen name are passed the same way for
                        // every catalog link; the parameter pairs decide what the list shows.
                        navSource = NavSources.NavProductListMainScreen(
                            key,
                            value,
                            true,
                            referrerItemListName = "Deeplink"
                        )
                    }

                    LinkTypeEnum.ProductDetail -> {
                        // Prefer pvi; fall back to the third parameter if pvi is missing or blank
                        val productLink = item.parameters?.firstOrNull { it?.key == "pvi" }?.value
                            ?.takeUnless { it.isBlank() }
                            ?: item.parameters?.getOrNull(2)?.value
                        // getOrNull(2) yields null when there are fewer than three parameters. For
                        // example, [(x,…),(y,…),(z,"abc")] with no usable pvi resolves to "abc",
                        // while a two-entry list with no pvi produces no route.
                        if (productLink != null) {
                            navSource = NavDetailScreen(
                                productVariantIndex = productLink,
                                listingName = "Deeplink"
                            )
                        }
                    }

                    LinkTypeEnum.Contact -> {
                        navSource = NavContactUsScreen
                    }

                    LinkTypeEnum.Stores -> {
                        navSource = NavSearchStoreScreen
                    }

                    LinkTypeEnum.CustomerServices -> {
                        // Only the first parameter's value is used, whatever its key; an empty or
                        // missing list gives "", and the screen is still opened.
                        val page = item.parameters?.map { it?.value ?: "" }?.firstOrNull() ?: ""
                        navSource = NavCustomerServiceScreen(page)
                    }

                    LinkTypeEnum.AccountChangePassword -> {
                        navSource = NavSources.NavChangePasswordScreen
                    }

                    LinkTypeEnum.ForgotPassword -> {
                        navSource = NavSources.NavForgotPasswordScreen
                    }

                    LinkTypeEnum.ShoppingBasket -> {
                        navSource = NavSources.NavShoppingCartScreen
                    }

                    LinkTypeEnum.Login -> {
                        // The logout is fire-and-forget: the profile route is returned at once, so
                        // navigation can begin before the logout finishes.
                        coroutineScope.launch {
                            authenticationManager.doLogout(LogoutType.DEEPLINK)
                        }

                        navSource = NavSources.NavProfileScreen()
                    }

                    LinkTypeEnum.WishList -> {
                        navSource = NavSources.NavFavoriteScreen
                    }

                    LinkTypeEnum.AddressList -> {
                        navSource = NavSources.NavAddressInformationScreen()
                    }
                    
                    // Account and Settings links both resolve to the same account settings screen.
                    LinkTypeEnum.Account -> {
                        navSource = NavSources.NavAccountSettingsScreen
                    }
                    LinkTypeEnum.Settings -> {
                        navSource = NavSources.NavAccountSettingsScreen
                    }

                    LinkTypeEnum.GiftClubUnCompletedMemberShip,
                    LinkTypeEnum.GiftClubOfflineMemberShip,
                    LinkTypeEnum.GiftClubGeneral -> {
                        // Being logged in is judged only by a non-null access token; the token is
                        // not checked for validity. Logged-out users land on login/register with
                        // tab 1 selected.
                        navSource =
                            if (authManager?.getAccessToken() != null) NavPersonalInformationScreen
                            else NavSources.NavLoginRegisterScreen(
                                tabIndex = 1,
                                isLoginScreenWithGuest = true
                            )
                    }

                    LinkTypeEnum.LandingPageId -> {
                        // Null when there are no parameters or the first entry is null; a present
                        // entry with a null value still opens the landing page with an empty id.
                        navSource = item.parameters?.firstOrNull()?.let {
                            NavLandingPageScreen(
                                id = it.value ?: ""
                            )
                        }
                    }

                    LinkTypeEnum.ResetPassword -> {
                        // A missing "id" or "scrty" key gives null, and the reset screen is built
                        // anyway with whatever was found.
                        val id = item.parameters?.firstOrNull { it?.key == "id" }?.value
                        val secret = item.parameters?.firstOrNull { it?.key == "scrty" }?.value
                        navSource = NavResetPasswordScreen(
                            customerId = id,
                            securityCode = secret,
                            isEmail = true
                        )
                    }

                    LinkTypeEnum.Qr -> {
                        // The "initProp" argument must be an InitialProductDetailModel; any other
                        // type, or an absent entry, fails the safe cast and no route is produced.
                        val qrValue =
                            (item.arguments?.get("initProp") as? InitialProductDetailModel)?.productQr
                        if (qrValue != null) {
                            navSource = NavDetailScreen(
                                productQrCode = qrValue,
                                listingName = "Deeplink"
                            )
                        }
                    }

                    LinkTypeEnum.NotificationSettingsMain -> {
                        navSource = NavCommunicationPermissionsScreen
                    }

                    LinkTypeEnum.OrderList -> {
                        navSource = NavOrderListScreen()
                    }

                    LinkTypeEnum.GiftClubPointHistory -> {
                        navSource = NavGiftClubMainScreen
                    }

                    LinkTypeEnum.GiftClubAccountMenu -> {
                        navSource = NavGiftClubAccountScreen
                    }

                    LinkTypeEnum.Gamification -> {
                        // showPage takes the first parameter's value, which may be null when there
                        // are no parameters.
                        navSource = NavProfileScreen(
                            shouldOpenGameScreen = true,
                            gameId = item.parameters?.firstOrNull()?.value
                        )
                    }

                    LinkTypeEnum.DfChatAI -> {
                        // Missing or non-String "url" and "screenName" arguments become "".
                        // Logged-out users get login/register with tab 0 selected.
                        navSource = if (authManager?.getAccessToken() != null) NavOrderDfChatWebviewScreen(
                            url = item.arguments?.get("url") as? String ?: "",
                            screenName = item.arguments?.get("screenName") as? String ?: ""
                        ) else NavSources.NavLoginRegisterScreen(
                            tabIndex = 0,
                            isComeFromDFChatDeepLink = true
                        )
                    }

                    LinkTypeEnum.CustomerReview -> {
                        // Kotlin's String?.toBoolean() is true only for "true" in any letter case,
                        // so a missing key, a null value or text such as "1" all give false.
                        val isNotRatedBoolean =
                            item.parameters?.firstOrNull { it?.key == "isUnRatings" }?.value.toBoolean()
                        navSource = if (authManager?.getAccessToken() != null) {
                            NavUserReviewScreen(
                                isUnRatings = isNotRatedBoolean
                            )
                        } else {
                            // The rating flag is handed to the login screen so the not-rated
                            // choice carries over into the review flow.
                            NavSources.NavLoginRegisterScreen(
                                tabIndex = 0,
                                isUnRatingsDeepLink = isNotRatedBoolean,
                                isUserReviewDeepLink = true
                            )
                        }
                    }

                    LinkTypeEnum.AppToApp -> {
                        // Null when there is no "url" key or its value is null; any non-null
                        // string is passed through as the return URL.
                        navSource = item.parameters?.firstOrNull { it?.key == "url" }?.value?.let {
                            NavAppToAppScreen(
                                url = it
                            )
                        }
                    }

                    LinkTypeEnum.QuickShopping -> {
                        navSource = NavSources.NavScanAndGoStartScreen()
                    }

                    LinkTypeEnum.VirtualTryOn -> {
                        // The try-on list is always empty here; insiderImageUrl is null when the
                        // argument is absent or not a String.
                        navSource = NavVirtualTryOnScreen(
                            virtualTryOnList = "",
                            insiderImageUrl = item.arguments?.get("imageUrl") as? String
                        )
                    }

                    // For these link types the when's value is discarded, so navSource keeps its
                    // initial null and getRoute returns null.
                    LinkTypeEnum.Parent,
                    LinkTypeEnum.MainPage,
                    LinkTypeEnum.CombineList,
                    LinkTypeEnum.CombineDetail,
                    LinkTypeEnum.External,
                    LinkTypeEnum.Application,
                    LinkTypeEnum.MenuLevel1,
                    LinkTypeEnum.MenuLevel2,
                    LinkTypeEnum.CombinationMenuLevel1,
                    LinkTypeEnum.TrendDetail,
                    LinkTypeEnum.TrendList,
                    LinkTypeEnum.ExternalOutApp,
                    LinkTypeEnum.Corporate,
                    LinkTypeEnum.Landing,
                    LinkTypeEnum.NavPage,
                    LinkTypeEnum.AddAddressItem,
                    LinkTypeEnum.AccountInfo,
                    LinkTypeEnum.RewardPointInfo,
                    LinkTypeEnum.Notifications,
                    LinkTypeEnum.CommunicationPermission,
                    LinkTypeEnum.PaymentInfo,
                    LinkTypeEnum.GiftClubFullMemberShipLogin,
                    LinkTypeEnum.OrderDetail,
                    LinkTypeEnum.DiscountCoupons,
                    LinkTypeEnum.Chatbot,
                    LinkTypeEnum.ChangeLanguagePage,
                    LinkTypeEnum.DeleteAccount,
                    LinkTypeEnum.RatingList,
                    LinkTypeEnum.MobilExpressSavedCards,
                    LinkTypeEnum.SyteSearch,
                    LinkTypeEnum.CustomerCollection,
                    LinkTypeEnum.LastVisited,
                    LinkTypeEnum.CustomerEmailActivation -> null
                }
            }
            return navSource
        } catch (e: Exception) {
            // Only the exception message is logged; the stack trace is not passed on.
            sendLog(tag = TimberTagsEnum.Error, functionName = "getRoute", exception = e.message)
            // Callers get the same null for a failure as for an unmapped link, so they cannot tell
            // the two apart.
            return null
        }
    }
}
