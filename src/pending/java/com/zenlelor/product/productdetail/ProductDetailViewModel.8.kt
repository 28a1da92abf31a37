/*
 * Builds one add-to-cart analytics payload from the current product detail state and sends it to
 * several tracking services in turn. The values are read once from currentState into locals, such
 * as the final price, the breadcrumb levels and the listing name. They are then passed, often in
 * different shapes, to firebaseService, adjustService, insiderService, syteService,
 * wawLabsService, amplitudeService, capiService, trackingHelper and kochavaService. All of this
 * runs in one coroutine on the IO dispatcher, so the calls happen in order, and a call that throws
 * stops the ones after it. galleryUrl must be set before the event is sent.
 */
package com.zenlelor.product.productdetail

import androidx.lifecycle.viewModelScope
import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.capi.CapiService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.analyser.kochava.KochavaService
import com.zenlelor.analyser.syte.Product
import com.zenlelor.analyser.syte.RawData
import com.zenlelor.analyser.syte.SyteAddToCartModel
import com.zenlelor.analyser.syte.SyteService
import com.zenlelor.analyser.wawlabs.WawLabsService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGet1Digit
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.localStorage.settingsManager.ISettingsSharedPref
import com.zenlelor.util.DeviceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds the tracking services as constructor dependencies. Several are internal rather than
 * private, so other code in the module can reach them directly.
 */
class ProductDetailViewModel(
    private val settingSharedPref : ISettingsSharedPref,
    private val authManager : IAuthenticationSharedPref,
    internal val amplitudeService: AmplitudeService,
    private val deviceUtil: DeviceUtil,
    internal val insiderService: InsiderService,
    internal val firebaseService: FirebaseService,
    internal val adjustService: AdjustService,
    private val syteService: SyteService,
    private val capiService: CapiService,
    private val wawLabsService: WawLabsService,
    private val trackingHelper: TrackingHelper,
    private val kochavaService: KochavaService
) : BaseViewModel<ProductDetailState, ProductDetailEvent>() {

    /**
     * Prefix joined with the first product picture name to form the image URL sent to
     * insiderService. It is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var galleryUrl: String

    private fun sendProductAddToCartEvent(){
        // Each service call below reads currentState separately, so a state change while the
        // coroutine runs can make later services receive different values than earlier ones.
        viewModelScope.launch(Dispatchers.IO){

            // A missing currency becomes an empty string, and every service receives that same
            // value.
            val tempCurrencyCode = currentState.currencyName?:""
            val tempProductBaseData = currentState.productBaseData
            val tempPrice = tempProductBaseData?.productPriceInclTax
            val tempDiscount = tempProductBaseData?.productVariantDiscountedPriceInclTax.safeGet()
            val tempCampaignDiscount = tempProductBaseData?.productVariantCampaignDiscountedPriceInclTax
            // Final price from the base, discounted and campaign prices
            val tempTotalPrice = FinalPriceCalculator.finalPrice(tempPrice, tempDiscount, tempCampaignDiscount).safeGet()
            // Splits the breadcrumb by "/", so "Women/Tops/Shirts" fills three category levels. A
            // shorter path leaves the missing levels as "" through getOrNull below.
            val breadCrumb = tempProductBaseData?.breadCrumb?.split("/")
            // A listing name that is null or blank falls back to a screen label plus the main
            // category. For example, category "Shirts" gives "Product Screen-Shirts", and no
            // category gives "Product Screen-".
            val tempListingName = currentState.listingName?.takeIf { it.isNotBlank() }?:"Product Screen-${tempProductBaseData?.productMainCategoryName?:""}"

            // Takes the file name of the first stack frame whose file ends in .kt and strips the
            // suffix. If that frame has no file name, the result is "Unknown".
            val firebaseClassName =
                Thread.currentThread().stackTrace.first { it.fileName?.endsWith(".kt") == true }.fileName?.removeSuffix(
                    ".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $firebaseClassName")

            // The final price is passed twice, as the item price and as the value. The quantity is
            // always 1.
            firebaseService.sendProductAddToCart(
                "Product Screen",
                firebaseClassName,
                tempProductBaseData?.productLongCode?:"",
                tempProductBaseData?.productName?:"",
                "defacto",
                breadCrumb?.getOrNull(0)?:"",
                breadCrumb?.getOrNull(1)?:"",
                breadCrumb?.getOrNull(2)?:"",
                tempProductBaseData?.productVariantColorName?:"color",
                tempTotalPrice,
                tempListingName,
                1L,
                currentState.listingId?:"list_id",
                tempCurrencyCode,
                tempTotalPrice,
                currentState.referrerItemListName ?: ""
            )

            // The long code is sent as both identifiers, and the price is sent as its string form.
            adjustService.sendAddToCartEvent(tempProductBaseData?.productLongCode?:"",tempProductBaseData?.productLongCode?:"",tempTotalPrice.toString(),tempCurrencyCode)

            val cartItemCampaignDiscountedPrice: Double = tempProductBaseData?.productVariantCampaignDiscountedPriceInclTax?.toDoubleOrNull().safeGet()
            val cartItemColorName: String = tempProductBaseData?.productVariantColorName?:""
            // A null or blank breadcrumb becomes a one-element array holding "". Otherwise each
            // path segment becomes one element.
            val cartItemList = tempProductBaseData?.breadCrumb?.takeIf { !it.isNullOrBlank() }?.split("/")?.toTypedArray() ?: arrayOf("")
            val cartItemPrice: Double = tempPrice.safeGet()
            val cartItemPrice1: Double = tempTotalPrice
            val cartItemProductId: String = tempProductBaseData?.productLongCode?:""
            val cartItemCurrencyCode: String = tempCurrencyCode
            val cartItemProductName: String = tempProductBaseData?.productName?:""
            // Plain concatenation, so galleryUrl has to carry any separator itself. With no
            // picture, only galleryUrl is sent.
            val cartItemImageUrl: String = galleryUrl + (tempProductBaseData?.productDetailPicture?.firstOrNull()?.productPictureName?:"")

            // Uses the first size marked as selected. If no size is selected, the size is sent as
            // "".
            val cartItemSize: String = currentState.sizes?.productDetailSize?.firstOrNull { it.isSelected }?.productVariantSizeName ?: ""
            val cartItemDiscountedPrice: Double = tempDiscount
            // The campaign flag is true only when the campaign type id equals this fixed id
            // exactly.
            val hasCampaignDiscount: Boolean = tempProductBaseData?.productVariantCampaignTypeId == "f48714a0-a719-4730-bf84-be6787bb27af"
            val cartItemIsCampaignApplied = hasCampaignDiscount

            insiderService.addItemToCart(productId = cartItemProductId,
                productName = cartItemProductName,
                list = cartItemList,
                imageUrl = cartItemImageUrl,
                price = cartItemPrice,
                currencyCode = cartItemCurrencyCode,
                price2 = cartItemPrice1,
                color = cartItemColorName,
                size = cartItemSize,
                discount = cartItemDiscountedPrice,
                campaignDiscount = cartItemCampaignDiscountedPrice,
                isCampaignDiscount = cartItemIsCampaignApplied
            )

            // Syte receives a one-item product list. Its sku is the first seven characters of the
            // long code.
            val sendCartProducts = mutableListOf<Product>().apply {
                add(Product(
                    price = tempTotalPrice,
                    quantity = 1,
                    sku = tempProductBaseData?.productLongCode?.substring(0,7) ?: ""))
            }
            val syteRawData = RawData(
                addedItemId = tempProductBaseData?.productLongCode,
                currencyCode = tempCurrencyCode,
                products = sendCartProducts
            )
            val saveSyteCartProduct = SyteAddToCartModel(raw_data = syteRawData)
            syteService.addToCartEvent("Product Screen", saveSyteCartProduct)

            // The wawLabs event is sent only when there is a search query that is not blank.
            currentState.searchQuery?.takeIf { it.isNotBlank() }?.run {
                wawLabsService.addToCartEvent(tempProductBaseData?.productLongCode ?: "", currentState.searchQuery)
            }

            // Same stack-frame lookup as the Firebase call, repeated for the Amplitude event.
            val amplitudeClassName =
                Thread.currentThread().stackTrace.first { it.fileName?.endsWith(".kt") == true }.fileName?.removeSuffix(
                    ".kt") ?: "Unknown"
            Timber.d("ClassNameLog:: className: $amplitudeClassName")

            amplitudeService.sendProductAddToCart(
                "Product Screen",
                amplitudeClassName,
                tempProductBaseData?.productLongCode?:"",
                tempProductBaseData?.productName?:"",
                "defacto",
                breadCrumb?.getOrNull(0)?:"",
                breadCrumb?.getOrNull(1)?:"",
                breadCrumb?.getOrNull(2)?:"",
                tempProductBaseData?.productVariantColorName?:"color",
                tempTotalPrice,
                tempListingName,
                1L,
                currentState.listingId?:"list_id",
                tempCurrencyCode,
                tempTotalPrice,
                referrerItemListName = currentState.referrerItemListName ?: ""
            )

            // The OS version string is parsed to a double and passed through safeGet1Digit before
            // it goes to capiService.
            val currentOs = deviceUtil.osVersion.toDoubleOrNull().safeGet1Digit()
            val currentPhoneModel = deviceUtil.deviceModel
            val currentPhoneId = deviceUtil.deviceId
            val currentScreenWidth = deviceUtil.screenWidth.toInt()
            val currentScreenHeight = deviceUtil.screenHeight.toInt()
            val phoneAreaCodeMobile = ContentManager.regionsSettingModel?.phoneAreaCodeMobile ?: ""
            val selectedProductNo = tempProductBaseData?.productLongCode?:""
            val culture = settingSharedPref.cultureModel
            // The user counts as signed in when the stored access token is neither null nor blank.
            val userHasAccessToken = !authManager.accessToken.isNullOrBlank()
            val getAdjustGoogleGaid = adjustService.googleAdId ?: ""

            capiService.sendAddToCartEvent(
                currentOs,
                currentPhoneModel,
                currentPhoneId,
                currentScreenWidth,
                currentScreenHeight,
                phoneAreaCodeMobile,
                selectedProductNo,
                tempTotalPrice,
                tempCurrencyCode,
                1,
                culture,
                userHasAccessToken,
                getAdjustGoogleGaid
            )

            // The index is the list offset plus one, sent as a string, so offset 4 gives "5".
            trackingHelper.sendAddToCartEvent(
                productInfo = tempProductBaseData?.productName?:"",
                productAmount = tempTotalPrice.toString(),
                productNo = tempProductBaseData?.productLongCode?:"",
                indexNumber = (currentState.offset.safeGet()+1).toString(),
                listName = tempListingName
            )

            // Last call in the chain, so it is skipped if any earlier service throws.
            kochavaService.sendAddToCartEvent(
                productId = tempProductBaseData?.productLongCode?:"",
                price = tempTotalPrice,
                currencyName = tempCurrencyCode
            )
        }
    }
}
