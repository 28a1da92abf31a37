/*
 * Reports a product added from the cart to several analytics and tracking services, and handles a
 * few cart-screen UI actions. sendProductAddToCartEvent works out the unit price, currency and
 * breadcrumb levels once. It calls Firebase, Adjust, Insider and Amplitude directly, then runs the
 * CAPI, tracking-helper and Kochava calls inside the block passed to launch. The private UI
 * handlers change ShoppingCartState only through setState copies, or raise navigation events.
 * Values such as the cart total and offset are read from currentState at the moment of the call.
 */
package com.zenlelor.checkout.shoppingCart.viewmodel

import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.capi.CapiService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.analyser.kochava.KochavaService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.ShoppingCartState
import com.zenlelor.checkout.shoppingCart.model.CartItem
import com.zenlelor.common.tracking.TrackingHelper
import com.zenlelor.components.input.InputValue
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGet1Digit
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.navigation.NavSources
import com.zenlelor.util.DeviceUtil
import timber.log.Timber

class ShoppingCartViewModel(private val amplitudeService: AmplitudeService, private val insiderService: InsiderService, private val firebaseService: FirebaseService, val adjustService: AdjustService, private val deviceUtil: DeviceUtil, private val capiService: CapiService, private val kochavaService: KochavaService, private val trackingHelper: TrackingHelper,) : BaseViewModel<ShoppingCartState, ShoppingCartEvent>() {

    fun sendProductAddToCartEvent(cartItem: CartItem) {
        // Both nullable discounted prices go through safeGet before FinalPriceCalculator picks the
        // price, and the result goes through safeGet too. Every service below receives this same
        // non-null Double.
        val itemPrice = FinalPriceCalculator.finalPrice(
            actualPrice = cartItem.productPriceInclTax,
            productDiscountedPriceInclTax = cartItem.productVariantDiscountedPriceInclTax.safeGet(),
            productCampaignDiscountedPriceInclTax = cartItem.productVariantCampaignDiscountedPriceInclTax.safeGet()
        ).safeGet()
        // If no region settings are loaded, the currency is an empty string for every service.
        val currencyName = ContentManager.regionsSettingModel?.currencyName.orEmpty()
        // For a breadCrumb of "Women/Dresses/Mini", the three category fields become Women,
        // Dresses and Mini. Levels that are missing become empty strings through getOrNull, and a
        // null breadCrumb leaves all three empty.
        val breadCrumb = cartItem.breadCrumb?.split("/")
        // className is the first stack frame whose file ends in ".kt", without that suffix, or
        // "Unknown" if that frame has no file name. value prices the quantity after this add: a
        // price of 100.0 with quantity 2 gives 300.0, while the quantity field is always 1.
        firebaseService.sendProductAddToCart(
            screenName = "Cart Screen",
            // Name of the first Kotlin file on the call stack
            className = (Thread.currentThread().stackTrace.first { el -> el.fileName?.endsWith(".kt") ?: false }.fileName?.removeSuffix(".kt") ?: "Unknown").also { Timber.d("ClassNameLog:: className: $it") },
            itemId = cartItem.productLongCode.orEmpty(),
            itemName = cartItem.name,
            itemBrand = cartItem.brandName.orEmpty(),
            itemCategory = breadCrumb?.getOrNull(0).orEmpty(),
            itemCategory2 = breadCrumb?.getOrNull(1).orEmpty(),
            itemCategory3 = breadCrumb?.getOrNull(2).orEmpty(),
            itemVariant = cartItem.colorVariantName.orEmpty(),
            price = itemPrice,
            index = "Cart Screen",
            quantity = 1,
            itemListId = "list_id",
            currencyCode = currencyName,
            value = itemPrice * (cartItem.quantity.safeGet() + 1).toDouble()
        )

        // Adjust gets the SKU in both SKU parameters and the price as text.
        adjustService.sendAddToCartEvent(
            productSku = cartItem.productLongCode.orEmpty(),
            productSkuHashMap = cartItem.productLongCode.orEmpty(),
            productPrice = itemPrice.toString(),
            currencyName = currencyName
        )

        // A null or blank breadCrumb is sent as a one-element array holding an empty string, not
        // as an empty array. discountPrice is parsed from the string returned by
        // discountedPrice(), so text that cannot be parsed falls back to the safeGet result.
        insiderService.addItemToCart(
            productSku = cartItem.productLongCode.orEmpty(),
            productTitle = cartItem.name,
            breadcrumb = if (cartItem.breadCrumb.isNullOrBlank()) arrayOf("") else cartItem.breadCrumb.split("/")
                .toTypedArray(),
            imageURL = cartItem.imageUrl,
            price = itemPrice,
            currency = currencyName,
            categoryList = itemPrice,
            variant = cartItem.colorVariantName.orEmpty(),
            product_url = "",
            discountPrice = cartItem.discountedPrice().toDoubleOrNull().safeGet(),
            specialPrice = cartItem.productVariantCampaignDiscountedPriceInclTax.safeGet(),
            isBundle = false
        )

        // Unlike the Firebase event, value here is the whole cart total parsed from state, not the
        // unit price times the new quantity.
        amplitudeService.sendProductAddToCart(
            screenName = "Cart Screen",
            className = (Thread.currentThread().stackTrace.first { el -> el.fileName?.endsWith(".kt") ?: false }.fileName?.removeSuffix(".kt") ?: "Unknown").also { Timber.d("ClassNameLog:: className: $it") },
            itemId = cartItem.productLongCode.orEmpty(),
            itemName = cartItem.name,
            itemBrand = cartItem.brandName.orEmpty(),
            itemCategory = breadCrumb?.getOrNull(0).orEmpty(),
            itemCategory2 = breadCrumb?.getOrNull(1).orEmpty(),
            itemCategory3 = breadCrumb?.getOrNull(2).orEmpty(),
            itemVariant = cartItem.colorVariantName.orEmpty(),
            price = itemPrice,
            index = "Cart Screen",
            quantity = 1,
            itemListId = "list_id",
            currencyCode = currencyName,
            value = currentState.totalPriceWithoutCurrency?.toDoubleOrNull().safeGet()
        )

        // These three calls run one after another inside the launch block.
        launch({
            // isLogin is true only when the access token is neither null nor blank.
            capiService.sendAddToCartEvent(
                osVersion = deviceUtil.osVersion.toDoubleOrNull().safeGet1Digit(),
                phoneModel = deviceUtil.deviceModel,
                deviceToken = deviceUtil.deviceId,
                with_screen_width = deviceUtil.screenWidth.toInt(),
                with_screen_height = deviceUtil.screenHeight.toInt(),
                with_country_code = ContentManager.regionsSettingModel?.phoneAreaCodeMobile.orEmpty(),
                content_type = cartItem.productLongCode.orEmpty(),
                value = itemPrice,
                currency = currencyName,
                contents = 1,
                cultureModel = settingsPref.cultureModel,
                isLogin = authManager.accessToken.isNullOrBlank().not(),
                googleAdID = adjustService.getGoogleAdId().orEmpty()
            )

            // Quantity is taken from currentState.offset plus one and sent as text, not from
            // cartItem.quantity.
            trackingHelper.sendAddToCartEvent(
                name = cartItem.name.orEmpty(),
                price = itemPrice.toString(),
                code = cartItem.productLongCode.orEmpty(),
                quantity = (currentState.offset.safeGet() + 1).toString(),
                screen = "Cart Screen"
            )

            kochavaService.sendAddToCartEvent(
                cartItem.productLongCode.orEmpty(), itemPrice, currencyName
            )
        })
    }

    /*UI ACTIONS*/
    private fun onClickOrderSummaryDiscountExpand() {
        // Each call flips the flag, so two clicks restore the original value.
        setState { copy(orderSummaryDiscountExpandToggle = !orderSummaryDiscountExpandToggle) }
    }

    private fun onClickBottomOrderSummaryExpand() {
        setState { copy(bottomOrderSummaryExpandToggle = !bottomOrderSummaryExpandToggle) }
    }

    private fun onClickBottomOrderSummaryDiscountExpand() {
        setState {
            copy(bottomOrderSummaryDiscountExpandToggle = !bottomOrderSummaryDiscountExpandToggle)
        }
    }

    /**
     * Any edit clears the coupon error flag, whatever the new text is.
     */
    private fun onCouponTextChange(couponInputValue: InputValue) {
        setState {
            copy(
                couponModel = couponModel.copy(
                    inputCouponValue = couponInputValue, inputCouponError = false
                )
            )
        }
        couponInputValue.isError()
    }

    fun onEmptyCartCtaButtonClick() {
        // Always navigates to the login/register screen with argument 0.
        onTriggerEvent(ShoppingCartEvent.NavigateNext(NavSources.NavLoginRegisterScreen(0)))
    }

    private fun onGiftPackageEditClick() {
        // Does nothing unless the special gift is checked. The sheet is shown first, and then
        // onCheckSpecialGift(false) runs.
        if (currentState.giftPackage?.isCheckedSpecialGift == true) {
            setState { copy(showGiftPackageSheet = true) }
            onCheckSpecialGift(false)
        }
    }
}
