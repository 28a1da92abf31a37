/*
 * Defines a closed set of serializable navigation destinations, each carrying its arguments as
 * properties so a destination and its data encode together.
 */
package com.zenlelor.navigation

import androidx.annotation.Keep
import com.zenlelor.model.ProductDetailMediaUiModel
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * isFullScreen defaults to false; a destination is full screen only when its subclass passes true.
 * It is serialized with each destination, so the route carries it as the "isFullScreen" argument
 * that hides the bottom bar.
 */
@Keep
@Serializable
sealed class NavSources(private var isFullScreen: Boolean = false) {

    /**
     * Changes only this instance's flag, and data-class equality ignores it; copy() resets it to
     * the destination's own value.
     */
    fun isFullScreen(updateValue: Boolean) {
        isFullScreen = updateValue
    }

    fun isFullScreen(): Boolean {
        return isFullScreen
    }

    @Serializable
    data object ContactUsUploadImage : NavSources()

    /**
     * Both arguments default to null, so the screen can open with neither set.
     */
    @Serializable
    data class NavAddressInformationScreen(
        val selectedAddress: String? = null,
        val cargoId: String? = null
    ) : NavSources()

    @Serializable
    data object NavAccountSettingsScreen: NavSources()

    @Serializable
    data class NavAddressFormScreen(
        val addressUpdateModel: String? = null,
        val isComeFromCheckout: Boolean? = null
    ): NavSources()

    @Serializable
    data object NavChatBotHelpScreen : NavSources()

    /**
     * Compares two favourite products, named by their ids; the favourites list opens it from a
     * product's similar-products action.
     */
    @Serializable
    data class NavCompareScreen(val firstItemId: String?, val secondItemId: String?) : NavSources()

    /**
     * url defaults to null, so this destination can be created without arguments.
     */
    @Serializable
    data class NavAppToAppScreen(val url: String? = null) : NavSources(true)

    @Serializable
    data object NavChangePasswordScreen: NavSources()

    /**
     * Both fields default to null, so this destination can open with no address or cargo chosen.
     */
    @Serializable
    data class NavAddressInformationScreenCheckout(
        val selectedAddress: String? = null,
        val cargoId: String? = null
    ) : NavSources()

    // Chatbot Screen
    @Serializable
    data class NavChatBotScreen(val name: String, val token: String): NavSources()

    // Checkout Screen, always shown full screen
    @Serializable
    data class NavCheckoutDeliveryScreen(
        val isComeFromSAG: Boolean = false,
        val totalPriceSAG: String? = null,
        val productCount: Int? = null,
        val shoppingCartCheckoutModelJson: String? = null,
    ) : NavSources(true)

    /**
     * Every argument defaults to null, so this destination can be built without data; it is
     * full screen.
     */
    @Serializable
    data class NavCheckoutPaymentScreen(
        val totalPrice: Double? = null,
        val cargoFirmId: String? = null,
        val deliveryTypeGuid: String? = null,
        val selectedStoreName: String? = null,
        val shoppingCartItemsJson: String? = null,
    ) : NavSources(true)

    // Every field is an optional JSON-encoded or plain string passed along to the checkout preview.
    @Serializable
    data class NavCheckoutPreviewScreen(
        val productImagesJson: String? = null,
        val selectedDeliveryTypeGuid: String? = null,
        val selectedStoreJson: String? = null,
        val selectedPickupPointJson: String? = null,
        val selectedPickupPointCityId: String? = null,
        val shoppingCartItemsJson: String? = null
    ) : NavSources(isFullScreen = true)

    /**
     * Every argument has a default, so this destination can be built with none supplied.
     */
    @Serializable
    data class NavCheckoutScreen(
        val isComeFromSAG: Boolean = false,
        val totalPriceSAG: String? = null,
        val productCount: Int? = null,
        val shoppingCartCheckoutModelJson: String? = null,
    ) : NavSources(isFullScreen = true)

    @Serializable
    data class NavCheckoutSelectAddressScreen(
        val addressListJson: String? = null,
    ) : NavSources(isFullScreen = true)

    @Serializable data class NavCheckoutSelectStoreScreen(
        val prefillUserName: String? = null,
        val prefillUserLastName: String? = null,
        val prefillUserPhone: String? = null,
    ) : NavSources(isFullScreen = true)

    @Serializable data class NavCheckoutSelectPickupPointScreen(
        val prefillUserName: String? = null,
        val prefillUserLastName: String? = null,
        val prefillUserPhone: String? = null,
    ) : NavSources(isFullScreen = true)

    /**
     * Only orderNumber is required; the card, delivery, store and payment fields default to null,
     * and this destination always opens full-screen. The card security code is transient, so it is
     * never written into the route or the saved back-stack state.
     */
    @Serializable
    data class NavCheckoutSuccessScreen(
        val orderNumber: Long,
        val cardNumber: String? = null,
        val cardExpireMonth: String? = null,
        val cardExpireYear: String? = null,
        @Transient val cardCvv: String? = null,
        val deliveryTypeGuid: String? = null,
        val selectedStoreName: String? = null,
        val selectedSavedCard: String? = null,
        val paymentType: String? = null,
    ) : NavSources(true)

    @Serializable
    data class NavCheckoutSuccessScreenV2(
        val orderNumber: Long,
        val cardNumber: String? = null,
        val cardExpireMonth: String? = null,
        val cardExpireYear: String? = null,
        @Transient val cardCvv: String? = null,
        val deliveryTypeGuid: String? = null,
        val selectedStoreName: String? = null,
        val selectedSavedCard: String? = null,
        val paymentType: String? = null
    ) : NavSources(isFullScreen = true)

    @Serializable
    data object NavCommunicationPermissionsScreen : NavSources()

    @Serializable
    data object NavContactUsScreen : NavSources()

    // Shown full screen; the version check runs unless turned off.
    @Serializable
    data class NavCountryLanguageSelectScreen(
        val checkVersion: Boolean = true,
    ) : NavSources(isFullScreen = true)

    @Serializable
    data object NavCountryLanguageSelectScreenAnimated : NavSources()

    @Serializable
    data object NavCustomSplash : NavSources()

    @Serializable
    data class NavCustomerServiceScreen(
        val cmsId: String,
    ) : NavSources()

    @Serializable
    data object NavDeleteAccountScreen : NavSources()

    /**
     * Always full screen; every argument has a default, so a route can carry only what the caller
     * knows, such as just listingId.
     */
    @Serializable
    data class NavDetailScreen(
        val productVariantIndex: String? = null,
        val listingName: String? = null,
        val referrerItemListName: String? = null,
        val listingId: String? = null,
        val animatedImageUrl: String? = null,
        val productQrCode: String? = null,
        val hasImageAb: Boolean? = false,
        val partialDetailUiModelJson: String? = null,
        val searchQuery: String? = null,
        val fromBarcodeScan: Boolean = false,
    ) : NavSources(true)

    /**
     * All three fields default to null, so this destination can be created without any codes.
     */
    @Serializable
    data class NavETicketScreen(
        val barcodeBase64: String? = null,
        val qrCodeBase64: String? = null,
        val orderNumber: String? = null
    ) : NavSources()

    /**
     * Argument-free destinations are data objects, so each is a single instance.
     */
    @Serializable
    data object NavFavoriteScreen : NavSources()

    @Serializable
    data object NavForgotPasswordScreen: NavSources()

    @Serializable
    data class NavGiftClubHistoryScreen(val history: String) : NavSources()

    @Serializable
    data object NavGiftClubAccountScreen : NavSources()

    @Serializable
    data object NavGiftClubQr : NavSources()

    @Serializable
    data object NavGiftClubMainScreen : NavSources()

    @Serializable
    data object NavGiftClubMemberCampaigns : NavSources()

    @Serializable
    data class NavGuestLoginScreen(
        val isComeFromCheckout: Boolean = false,
        val isComeFromBasket: Boolean = false,
        val shoppingCartCheckoutModelJson: String? = null,
        ) : NavSources(true)

    @Serializable
    data class NavGuestOrderDetail(
        val orderId: String,
        val phoneNumber: String,
        val orderProgress: Int? = null,
        val isFromCheckout: Boolean = false,
    ) : NavSources()

    @Serializable
    data object NavGuestOrderSendSmsScreen : NavSources()

    /**
     * Only this destination passes true to the base, so it alone starts with isFullScreen set.
     */
    @Serializable
    data class NavGuestWithAddressScreen(
        val isComeFromCheckout: Boolean = false,
        val shoppingCartCheckoutModelJson: String? = null,
    ) : NavSources(true)

    @Serializable
    data object NavHomeLandingScreen: NavSources()

    @Serializable
    data object NavHomeLandingScreenAnimated : NavSources()

    @Serializable
    data object NavInitialLandingScreen : NavSources()

    @Serializable
    data class NavLandingPageScreen(val id:String): NavSources()

    /**
     * Every field has a default, so NavLoginRegisterScreen() gives tabIndex 0 with only
     * isLoginScreenWithGuest true.
     */
    @Serializable
    data class NavLoginRegisterScreen(
        val tabIndex:Int = 0,
        val isComeFromCheckout:Boolean = false,
        val isComeFromBasket:Boolean = false,
        val isLoginScreenWithGuest:Boolean = true,
        val shoppingCartCheckoutModelJson: String? = null,
        val isComeFromDFChatDeepLink: Boolean = false,
        val isComeFromDFChat: Boolean = false,
        val isUserReviewDeepLink:Boolean = false,
        val isUnRatingsDeepLink:Boolean = false,
        val navigatePreviousTab:Boolean = false
    ): NavSources()


    @Serializable
    data object NavMainScreen: NavSources()

    @Serializable
    data class NavLoginRegisterScreenAnimated(
        val tabIndex: Int = 0,
        val isComeFromCheckout: Boolean = false,
        val isComeFromBasket: Boolean = false
    ): NavSources()

    /**
     * The only destination built with isFullScreen set to true; both product fields default to
     * null.
     */
    @Serializable
    data class NavMeasurementScreen(
        val productVariantIndex: String? = null,
        val productImageUrl: String? = null,
        val sizeChartTabIndex: Int = 0
    ): NavSources(isFullScreen = true)

    @Serializable
    data object NavMenuScreen : NavSources()

    @Serializable
    data object NavMyStyles : NavSources()

    @Serializable
    data class NavModuleContentScreen(val content: String?, val header: String?) : NavSources(isFullScreen = true)

    @Serializable
    data class NavModuleContentScreenUpFromBottomAnimation(val content: String?, val header: String?) : NavSources(isFullScreen = true)

    @Serializable
    data class NavOfflineOrderDetail(val saleDataHeaderId: String? = null) : NavSources(isFullScreen = false)

    /**
     * This is the only destination that sets the full-screen flag.
     */
    @Serializable
    data class NavNetworkErrorScreen(
        val errorType: Int
    ) : NavSources(isFullScreen = true)

    @Serializable
    data object NavNotifications : NavSources(isFullScreen = false)

    /**
     * Only orderId is required, and like NavOrderCancel it leaves isFullScreen false.
     */
    @Serializable
    data class NavOrderDetail(
        val orderId: String,
        val orderProgress: Int? = null,
        val isFromCheckout: Boolean = false,
        val saleDataHeaderId: String? = null
    ) : NavSources()

    @Serializable
    data class NavOrderCancel(
        val orderId: String,
        val shipmentId: String,
        val externalShipmentId: String
    ) : NavSources()

    @Serializable
    data class NavOrderDfChatWebviewScreen(
        val url: String,
        val screenName: String,
        val virtualTryOnList: String? = null,
        val pdpFirstImageUrl: String? = null,
    ) : NavSources(isFullScreen = true)

    /**
     * Passes no flag, so this destination keeps the default isFullScreen of false.
     */
    @Serializable
    data class NavOrderFormScreen(
        val pdfUrl: String,
    ) : NavSources()

    @Serializable
    data class NavOrderListScreen(
        val allOrders: String? = null,
        val isProfile: Boolean = false
    ) : NavSources()

    @Serializable
    data class NavOrderQrScreen(
        val orderIndexBase64: String
    ) : NavSources()

    @Serializable
    data object NavOrderNearbyStoresScreen : NavSources()

    // ============================================
    // ORDER REFUND
    // ============================================

    @Serializable
    data class NavOrderRefund(
        val orderId: String,
        val shipmentId: String,
        val externalShipmentId: String
    ) : NavSources()

    // ============================================
    // ORDER EDIT NAVSOURCES
    // ============================================
    @Serializable
    data class NavOrderUpdateAddress(
        val orderNo : Int,
        val eon : String,
        val addressType : String,
        val addressList : String,
        val phoneNumber : String
    ) : NavSources()

    @Serializable
    internal data object NavPersonalInformationScreen : NavSources()

    @Serializable
    internal data object NavPaymentInfo : NavSources()

    /**
     * This is the only destination that sets isFullScreen to true, and its url may be null.
     */
    @Serializable
    internal data class NavOrderWebContentScreen(
        val url: String? = null
    ) : NavSources(isFullScreen = true)

    sealed class Reviews{
        @Serializable data class PhotoShowerScreen(
            val images:ArrayList<ProductDetailMediaUiModel>
        )
    }
    @Serializable data class NavProductQuestionScreen(
        val productUrl:String
    )
    @Serializable data class NavProductsScreen(val key:String, val value:String)
    @Serializable data class NavProductDetailScreen(val productUrl:String)

    /**
     * This screen extends the base with isFullScreen left false. Only productCode and
     * productVariantIndex must be passed in.
     */
    @Serializable data class NavProductAddReviewScreen(
        val productCode:String,
        val productVariantIndex:String,
        val orderItemId:String?=null,
        val productRatingInfo:String?=null,
        val isUpdate:Boolean=false,
        val isFromUserReviews:Boolean=true
    ): NavSources()
    /**
     * This is the only subclass that sets isFullScreen to true when it is constructed.
     */
    @Serializable data class NavProductCareScreen(
        val pwIcon:String?
    ): NavSources(isFullScreen = true)

    /**
     * Product Care Screen V2 - FullScreen: TRUE
     */
    @Serializable
    data class NavProductCareScreenV2(
        val pwIcon: String?,
    ) : NavSources(isFullScreen = true)

    /**
     * Product Card Info Screen - FullScreen: TRUE
     */
    @Serializable
    data class NavProductInfoScreen(
        val productCode: String,
        val data: String,
        val icons: String,
        val stampIcons: String,
        val pwIcon: String,
        val sizes: String? = null
    ) : NavSources(isFullScreen = true)

    /**
     * Uses the parent's default, so isFullScreen stays false here.
     */
    @Serializable
    data class NavProductListMainScreen(
        val categoryKey: List<String>,
        val categoryId: List<String>,
        val isComeFromNavigation: Boolean = true,
        val referrerItemListName: String? = null,
    ) : NavSources()

    // Product list
    @Serializable
    data class NavProductListMainScreenFromHome(
        val categoryKey:List<String>,
        val categoryId:List<String>,
        val isComeFromNavigation: Boolean = true,
        val referrerItemListName: String? = null,
    ):NavSources()

    /**
     * The categoryKey and categoryId lists are independent; nothing here requires equal lengths.
     */
    @Serializable
    data class NavProductListMainScreenNoAnimation(
        val categoryKey: List<String>,
        val categoryId: List<String>,
        val isComeFromNavigation: Boolean = true,
        val referrerItemListName: String? = null
    ) : NavSources(true)

    @Serializable
    data class NavProductReviewScreen(
        val productCode: String,
        val productVariantIndex: String,
        val productDataUiModel: String? = null
    ) : NavSources(true)

    /**
     * Starts full screen, and a tab index of 0 selects the first size chart tab.
     */
    @Serializable
    data class NavProductSizeGuide(
        val productId: String,
        val sizeChartTabIndex: Int = 0,
        val isSourceWithAnimation: Boolean = false,
    ) : NavSources(true)

    @Serializable
    data class NavProductSizeGuideDownToUpAnimation(
        val productId: String,
        val sizeChartTabIndex: Int = 0,
        val isSourceWithAnimation: Boolean = false,
    ) : NavSources(true)

    /**
     * Has the same fields as NavProductStockNotifyScreen, so only the class itself tells the two
     * apart; both fields carry models already encoded as JSON text.
     */
    @Serializable
    data class NavProductStockNotifyScreenUpFromBottomAnimation(
        val productStockNotifyUiModelJson: String,
        val productSizeUiModelJson: String
    ) : NavSources(true)

    /**
     * Like the other screen, it passes true, so isFullScreen is set for both.
     */
    @Serializable
    data class NavProductStockNotifyScreen(
        val productStockNotifyUiModelJson: String,
        val productSizeUiModelJson: String
    ) : NavSources(true)

    @Serializable
    data class NavProfileScreen(
        val shouldOpenGameScreen: Boolean? = null,
        val gameId: String? = null
    ): NavSources()

    /**
     * Unlike the profile screen, customerId and securityCode have no defaults, so callers must
     * pass them, even as null.
     */
    @Serializable
    data class NavResetPasswordScreen(
        val customerId: String?,
        val securityCode: String?,
        val isEmail: Boolean? = false): NavSources()

    @Serializable
    data object NavRewardPoints : NavSources()

    @Serializable
    data object NavSavedCards : NavSources()

    @Serializable
    data class NavReviewGalleryScreen(
        val media: String?,
        val selectedIndex: Int = 0
    ) : NavSources(true)

    /**
     * Product data travels as a JSON string; full screen.
     */
    @Serializable
    data class NavScanAndGoAddToCartResultScreen(
        val scanAndGoProductUiModelJson: String,
        val storeName: String,
        val isForCancel: Boolean = false
    ) : NavSources(true)

    @Serializable
    class NavScanAndGoScanStoreScreen : NavSources(isFullScreen = true)

    @Serializable
    data class NavScanAndGoScanProductHostScreen(
        val storeName: String = "IST BAHARIYE",
        val isForCancel: Boolean = false,
    ) : NavSources(isFullScreen = true)

    @Serializable
    data class NavScanAndGoProductResultScreen(
        val scanAndGoProductUiModelJson: String,
        val storeName: String,
        val isForCancel: Boolean = false,
    ) : NavSources(isFullScreen = true)

    @Serializable
    class NavScanAndGoStartScreen : NavSources(true)

    @Serializable
    data class NavScanAndGoStoreResultScreen(val storeName: String) :
        NavSources(true)

    @Serializable
    data class NavSearchBarcodeScreen(val sourcePageType: Int) : NavSources(true)

    /**
     * Every subtype calls NavSources() with no argument, so isFullScreen is false for all three
     * screens.
     */
    @Serializable
    data class NavSearchImageProductListScreen(val imageUri: String) :
        NavSources()
    /**
     * Both arguments have defaults, so this screen can be opened bare, with sourcePageType 1 and a
     * null searchGenderId.
     */
    @Serializable
    data class NavSearchMainScreen(val sourcePageType: Int=1, val searchGenderId: String?=null) :
        NavSources()
    /**
     * The store list is carried as one String rather than as a collection.
     */
    @Serializable
    data class NavSearchStoreMapsScreen(val storeList: String) :
        NavSources()

    @Serializable
    data object NavShoppingCartScreen : NavSources()

    @Serializable
    data class NavShoppingCartSAGScreen(val storeName: String) : NavSources(isFullScreen = true)

    @Serializable
    data object NavSearchStoreScreen : NavSources()

    @Serializable
    data object NavSearchUploadImageScreen : NavSources()

    /**
     * With no index given, sizeChartTabIndex is 0.
     */
    @Serializable
    data class NavSizeChart(val sizeChartTabIndex: Int = 0) : NavSources(isFullScreen = true)

    /**
     * global
     */

    @Keep
    @Serializable
    data class NavModalPaymentSuccessful(val cardId: String) : NavSources(true)

    /**
     * Only productId is required; the tab index defaults to 0 and animation to false.
     */
    @Keep
    @Serializable
    data class NavSizeInformation(
        val productId: String,
        val sizeChartTabIndex: Int = 0,
        val isSourceWithAnimation: Boolean = false
    ) : NavSources(true)

    /**
     * Unlike NavSizeInformation, sizeChartTabIndex has no default here, so callers must always
     * pass it.
     */
    @Keep
    @Serializable
    data class NavSizeOption(
        val customerSizeInformationModel: String,
        val productId: String,
        val sizeChartTabIndex: Int,
        val isSourceWithAnimation: Boolean = false
    ) : NavSources(true)

    /**
     * Only this destination sets the full-screen flag at construction; the others default it to
     * false.
     */
    @Serializable
    data class NavSizeResult(
        val sizeResultModel: String,
        val customerSizeInformationModel: String,
        val productId: String,
        val sizeChartTabIndex: Int = 0,
        val isSourceWithAnimation: Boolean = false,
    ) : NavSources(isFullScreen = true)

    @Serializable
    data class NavStoreMapsScreen(val inStockStoreListUiModelJson: String) : NavSources()

    @Serializable
    data object NavStorylyPlacementScreen : NavSources()

    @Serializable
    data class NavUserReviewScreen(
        val isUnRatings: Boolean = false
    ) : NavSources()

    @Serializable
    data class NavSubMenuScreen(
        val item: String,
        val isAboutMenu: Boolean,
        val menuLabelForEvent: String? = null,
        val isAccountScreen: Boolean = false,
        val actionName: String? = null,
        val parentTabName: String? = null,
    ) : NavSources()

    @Serializable
    data class NavVirtualTryOnScreen(val virtualTryOnList: String, val insiderImageUrl: String? = null, val pdpFirstImageUrl: String? = null):
        NavSources()

    /**
     * Passes true, so it starts full screen.
     */
    @Serializable
    data class NavWebContentScreen(val type: Int?, val url: String? = null) : NavSources(true)

    data object NavHomeScreen : NavSources(false)

    @Serializable
    data class NavWebContentScreenWithoutAnimation(
        val type: Int,
        val url: String? = null
    ) : NavSources(true)

    /**
     * Takes the constructor default, so this screen is not full screen.
     */
    @Serializable
    data class ProductReturnChangeScreen(val returnChangeData: String) : NavSources()

    // Destinations the order success screen (V2) opens.
    @Serializable
    data class NoInternetDestinationModal(val message: String) : NavSources()

    @Serializable
    data object ReOrderSources : NavSources()

    data class MessageModal(
        val pType: com.zenlelor.components.dialog.DialogType,
        val title: String,
        val message: String,
        val negativeButtonText: String,
        val positiveButtonText: String,
        val onEvent: () -> Unit,
    ) : NavSources()

    @Serializable
    data object Nothing : NavSources()
}
