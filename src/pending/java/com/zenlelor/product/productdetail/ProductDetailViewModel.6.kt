/*
 * Reports a single product-detail view to several analytics and tracking services, all built from
 * the ProductDetailState held by BaseViewModel. sendEvents computes the final price and splits the
 * breadcrumb once, then calls Firebase, Adjust, Insider, Syte, Amplitude, CAPI, the tracking
 * helper and Kochava in that order. Missing state values are replaced by empty strings or fixed
 * placeholder texts, so the calls still go out. productImageSliderUrl should be set before
 * sendEvents runs, because Insider's image URL is built from it. The only state this code changes
 * is fromBarcodeScan, which it clears after the barcode search event is sent.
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
import com.zenlelor.analyser.syte.SyteService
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
 * Holds no product data of its own: every value sent comes from currentState, the device utility
 * or the shared preferences, and the injected services are used only as event receivers.
 */
class ProductDetailViewModel(
    private val settingSharedPref: ISettingsSharedPref,
    private val authManager: IAuthenticationSharedPref,
    private val amplitudeService: AmplitudeService,
    private val deviceUtil: DeviceUtil,
    private val insiderService: InsiderService,
    private val firebaseService: FirebaseService,
    private val adjustService: AdjustService,
    private val syteService: SyteService,
    private val capiService: CapiService,
    private val trackingHelper: TrackingHelper,
    private val kochavaService: KochavaService,
) : BaseViewModel<ProductDetailState, ProductDetailEvent>() {
    /**
     * Prefix joined to the first detail picture's file name to form the image URL sent to Insider;
     * nothing in this class assigns it.
     */
    var productImageSliderUrl: String? = null

    // Sends the product detail view events to the analytics and tracking services in turn.
    fun sendEvents() {
        // The work runs on the IO dispatcher inside viewModelScope, so sendEvents returns at once
        // and the sending is cancelled along with the view model.
        viewModelScope.launch(Dispatchers.IO) {
            // Computed once from the list price, the variant discounted price and the campaign
            // discounted price, all including tax, so every service reports the same number;
            // Adjust and the tracking helper get it as a string.
            val finalPrice = FinalPriceCalculator.finalPrice(
                productPriceInclVat = currentState.productBaseData?.productPriceInclTax,
                productDiscountedPriceInclVat = currentState.productBaseData?.productVariantDiscountedPriceInclTax.safeGet(),
                productCampaignDiscountedPriceInclVat = currentState.productBaseData?.productVariantCampaignDiscountedPriceInclTax).safeGet()

            // For a breadcrumb of "Women/Dresses/Midi", items 0 to 2 become the three category
            // levels; getOrNull with orEmpty turns missing levels into empty strings, and levels
            // past the third are not sent.
            val breadCrumbs = currentState.productBaseData?.breadCrumb?.split("/")

            // Firebase ProductDetailView
            Thread.currentThread().stackTrace.first { it.fileName?.endsWith(".kt") == true }.let { stackTrace ->
                val className = stackTrace.fileName?.removeSuffix(".kt") ?: "Unknown"
                // The screen class is the file name of the first stack frame whose source file
                // ends in ".kt", with the extension removed, and "Unknown" if that name is null;
                // it is logged here before being sent.
                Timber.d("ClassNameLog:: className: $className")
                // listName uses listingName only when it is neither null nor blank; otherwise it
                // becomes "Product Screen-" plus the main category name, so a product with
                // category "Shoes" and no listing gives "Product Screen-Shoes".
                firebaseService.sendProductDetailView(
                    screenName = "Product Screen",
                    screenClass = className,
                    itemId = currentState.productBaseData?.productLongCode.orEmpty(),
                    itemName = currentState.productBaseData?.productName.orEmpty(),
                    itemBrand = "samplebrand",
                    itemCategory = breadCrumbs?.getOrNull(0).orEmpty(),
                    itemCategory2 = breadCrumbs?.getOrNull(1).orEmpty(),
                    itemCategory3 = breadCrumbs?.getOrNull(2).orEmpty(),
                    itemVariant = currentState.productBaseData?.productVariantColorName ?: "color",
                    price = finalPrice,
                    listName = currentState.listingName.takeIf { !it.isNullOrBlank() }
                            ?: "Product Screen-${currentState.productBaseData?.productMainCategoryName.orEmpty()}",
                    listId = currentState.listingId ?: "list_id",
                    currencyCode = currentState.currencyName ?: "",
                    searchTerm = currentState.referrerItemListName.orEmpty()
                )
            }

            //Adjust ProductDetailView
            adjustService.sendProductDetailViewEvent(
                productLongCode = currentState.productBaseData?.productLongCode.orEmpty(),
                contentID = currentState.productBaseData?.productLongCode.orEmpty(),
                price = finalPrice.toString(),
                currency = currentState.currencyName ?: "",
                priceWoVat = currentState.productBaseData?.discountedItemPriceWoVat.toString(),
                priceWVat = currentState.productBaseData?.discountedItemPriceWVat.toString()
            )

            // Insider ProductDetailView
            insiderService.visitProductDetailPage(
                productCode = currentState.productBaseData?.productLongCode.orEmpty(),
                productName = currentState.productBaseData?.productName.orEmpty(),
                breadcrumb = if (!currentState.productBaseData?.breadCrumb.isNullOrBlank()) currentState.productBaseData?.breadCrumb?.split("/")?.toTypedArray() ?: arrayOf("") else arrayOf(""),
                imageUrl = productImageSliderUrl + (currentState.productBaseData?.productDetailPicture?.firstOrNull()?.productPictureName
                        ?: ""),
                price = finalPrice,
                currency = currentState.currencyName.orEmpty(),
                priceWoVat = finalPrice,
                color = currentState.productBaseData?.productVariantColorName.orEmpty()
            )

            //Syte PageView
            syteService.pageViewEvent(
                "Product Search", currentState.productBaseData?.productLongCode.orEmpty()
            )

            // The same stack frame lookup is repeated for Amplitude, which gets the same item,
            // category, price and list fields as Firebase under snake_case parameter names.
            Thread.currentThread().stackTrace.first { it.fileName?.endsWith(".kt") == true }.let { stackTrace ->
                val className = stackTrace.fileName?.removeSuffix(".kt") ?: "Unknown"
                // The barcode event below is nested inside this block, so it reuses the same
                // lookup pattern after the product view has been sent.
                Timber.d("ClassNameLog:: className: $className")
                // Amplitude ProductDetailView
                amplitudeService.sendProductDetailView(
                    screenName = "Product Screen",
                    screenClass = className,
                    item_id = currentState.productBaseData?.productLongCode.orEmpty(),
                    item_name = currentState.productBaseData?.productName.orEmpty(),
                    item_brand = "samplebrand",
                    item_category = breadCrumbs?.getOrNull(0).orEmpty(),
                    item_category2 = breadCrumbs?.getOrNull(1).orEmpty(),
                    item_category3 = breadCrumbs?.getOrNull(2).orEmpty(),
                    item_variant = currentState.productBaseData?.productVariantColorName ?: "color",
                    price = finalPrice,
                    currency = currentState.currencyName.orEmpty(),
                    list_name = currentState.listingName.takeIf { !it.isNullOrBlank() }
                        ?: "Product Screen-${currentState.productBaseData?.productMainCategoryName.orEmpty()}",
                    list_id = currentState.listingId ?: "list_id",
                    searchTerm = currentState.referrerItemListName.orEmpty()
                )

                // The barcode search click is sent only for products opened from a barcode scan,
                // and only after the Amplitude product view.
                if (currentState.fromBarcodeScan) {
                    // amplitude - barcode search click event
                    Thread.currentThread().stackTrace.first { it.fileName?.endsWith(".kt") == true }.let { stackTrace ->
                        val className = stackTrace.fileName?.removeSuffix(".kt") ?: "Unknown"
                        // A third frame lookup supplies the screen class for the barcode event in
                        // the same way as the two above.
                        Timber.d("ClassNameLog:: className: $className")
                        // Uses "Search Screen" as its screen name, not "Product Screen", and sends
                        // only the currency, product name and long code.
                        amplitudeService.sendBarcodeSearchClickEvent(
                            screenName = "Search Screen",
                            screenClass = className,
                            currency = currentState.currencyName.orEmpty(),
                            item_name = currentState.productBaseData?.productName.orEmpty(),
                            item_id = currentState.productBaseData?.productLongCode.orEmpty()
                        )
                        // Clearing the flag means a later call to sendEvents on the same state
                        // skips the barcode event. CAPI, the tracking helper and Kochava still run
                        // after this block, using the same final price and currency.
                        setState { copy(fromBarcodeScan = false) }
                    }
                }
            }

            //CAPI PageView/ViewContent Event
            capiService.sendViewContentEvent(
                os_version = safeGet1Digit(deviceUtil.osVersion.toDoubleOrNull()),
                os_model = deviceUtil.getDeviceModel(),
                pid = deviceUtil.deviceId,
                screen_width = deviceUtil.getScreenWidth().toInt(),
                screen_height = deviceUtil.getScreenHeight().toInt(),
                connectivity = ContentManager.regionsSettingModel?.phoneAreaCodeMobile ?: "",
                itemCode = currentState.productBaseData?.productLongCode.orEmpty(),
                price = finalPrice,
                currencyCode = currentState.currencyName.orEmpty(),
                culture = settingSharedPref.cultureModel,
                hasUserAccessToken = !authManager.accessToken.isNullOrBlank(),
                google_adid = adjustService.googleAdId ?: ""
            )

            // Tracking helper ProductDetailScreenView
            trackingHelper.sendProductDetailScreenViewEvent(
                currentState.productBaseData?.productLongCode.orEmpty(), currentState.productBaseData?.productName.orEmpty(), finalPrice.toString()
            )

            // Kochava ProductDetailView
            kochavaService.sendViewProductEvent(currentState.productBaseData?.productLongCode ?: "", finalPrice, currentState.currencyName ?: "")
        }
    }
}
