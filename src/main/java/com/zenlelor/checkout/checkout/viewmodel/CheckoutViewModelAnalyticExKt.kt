/*
 * Builds analytics payloads from the cart and sends the checkout address, payment and shipping
 * events to Firebase, Adjust, Amplitude and the view model's tracking helper. The public
 * sentAnalyticEvents is the entry point: it starts a coroutine that calls the private
 * sendAddressScreenViewEvent, which starts another IO coroutine and does the work there. That work
 * turns each CartItem into a Firebase Bundle and an AmplitudeProduct. It also reads the total,
 * delivery type and payment type from currentState, and the currency from ContentManager.
 */
package com.zenlelor.checkout.checkout.viewmodel

import android.os.Bundle

import androidx.lifecycle.viewModelScope

import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeProduct
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.checkout.checkout.CheckoutViewModel
import com.zenlelor.checkout.shoppingCart.model.CartItem
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.ContentManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

// Name of the first Kotlin source file on the current call stack, without its ".kt" suffix
private fun callerClassName(): String {
    // Stack frames are ordered innermost first, so this normally resolves to this file's own name.
    // For example, the result would be CheckoutViewModelAnalyticExKt. "Unknown" if no frame
    // comes from a .kt file.
    val className = Thread.currentThread().stackTrace
        .firstOrNull { it.fileName?.endsWith(".kt") == true }
        ?.fileName?.removeSuffix(".kt") ?: "Unknown"
    Timber.d("ClassNameLog:: className: $className")
    return className
}

/*
 * Function for handling the analytics on Payment Methods
 *
 * */
private fun CheckoutViewModel.sendAddressScreenViewEvent(
    products: List<CartItem>,
    firebaseService: FirebaseService,
    adjustService: AdjustService
) {
    // All mapping and sending below runs off the main thread, and callers return before any event
    // is sent.
    viewModelScope.launch(Dispatchers.IO) {
        val value: ArrayList<Bundle> = arrayListOf()
        val amplitudeProductList: MutableList<AmplitudeProduct> = mutableListOf()
        for (cartItem in products) {
            // The final price is chosen from the base, variant-discounted and campaign-discounted
            // prices. safeGet turns the nullable result into the Double that putDouble needs.
            val price = FinalPriceCalculator.finalPrice(
                cartItem.productPriceInclTax,
                cartItem.productVariantDiscountedPriceInclTax,
                cartItem.productVariantCampaignDiscountedPriceInclTax
            ).safeGet()
            val quantity = cartItem.quantity.toLong()
            // Breadcrumb levels feed item_category to item_category3. For example,
            // "Men/Shirts/Casual" gives "Men", "Shirts" and "Casual". A two-level path leaves
            // item_category3 as "", and a null breadCrumb leaves all three as "".
            val categories = cartItem.breadCrumb?.split("/")
            val bundleItem = Bundle()
            bundleItem.putString("item_id", cartItem.productLongCode ?: "")
            bundleItem.putString("item_name", cartItem.name)
            bundleItem.putString("item_brand", cartItem.brandName)
            bundleItem.putString(
                "item_category",
                categories?.getOrNull(0) ?: ""
            )
            bundleItem.putString(
                "item_category2",
                categories?.getOrNull(1) ?: ""
            )
            bundleItem.putString(
                "item_category3",
                categories?.getOrNull(2) ?: ""
            )
            bundleItem.putString("item_variant", cartItem.colorVariantName)
            bundleItem.putDouble("price", price)
            bundleItem.putString(
                "item_list_name",
                "Checkout Address Screen"
            )
            bundleItem.putLong("quantity", quantity)
            // One Bundle per cart item; the same list is reused by both Firebase events below.
            value.add(bundleItem)
            //  Mapping firebase product list data to  Amplitude product list data
            val amplitudeProduct = AmplitudeProduct(
                itemId = cartItem.productLongCode ?: "",
                itemName = cartItem.name ?: "",
                itemBrand = cartItem.brandName ?: "",
                itemCategory = cartItem.breadCrumb?.split("/")?.getOrNull(0) ?: "",
                itemCategory2 = cartItem.breadCrumb?.split("/")?.getOrNull(1) ?: "",
                itemCategory3 = cartItem.breadCrumb?.split("/")?.getOrNull(2) ?: "",
                itemVariant = cartItem.colorVariantName ?: "",
                itemPrice = cartItem.productPriceInclTax.safeGet()
            )
            // Unlike the Firebase bundle, the Amplitude product carries the undiscounted
            // productPriceInclTax.
            amplitudeProductList.add(amplitudeProduct)
        }
        // The displayed total is assumed to start with the number. For example, "249.99 TL" yields
        // 249.99, while a null total or a non-numeric first token yields safeGet of null.
        val totalPrice = currentState.totalPrice?.split(" ")?.getOrNull(0)?.toDoubleOrNull().safeGet()
        /** --------------------------------
         *         Firebase Event Calling
         *  --------------------------------- */
        firebaseService.sendAddressScreenViewEvent(
            "Checkout Address Screen",
            callerClassName(),
            value,
            ContentManager.regionsSettingModel?.currencyName ?: "",
            totalPrice
        )
        // The payment-info event reuses the address screen's bundles, currency and total.
        firebaseService.sendPaymentInfoEvent(
            "Checkout Payment Screen",
            callerClassName(),
            value,
            ContentManager.regionsSettingModel?.currencyName ?: "",
            totalPrice
        )
        // The event name is the selected delivery type's guid, and the total is sent as its string
        // form.
        trackingHelper.sendShippingInfoEvent(
            deliveryType = currentState.checkoutAddress.selectedDeliveryType.guid,
            finalPrice = totalPrice.toString()
        )
        /** --------------------------------
         *         Adjust Event Calling
         *  --------------------------------- */
        adjustService.sendShippingPaymentViewEvent()
        /** --------------------------------
         *         Amplitude Event Calling
         *  --------------------------------- */
        amplitudeService.sendAddressScreenViewEvent(
            screenName = "Checkout Address Screen",
            screenClass = callerClassName(),
            products = amplitudeProductList,
            currency = ContentManager.regionsSettingModel?.currencyName ?: "",
            itemListName = "Checkout Address Screen",
            totalOrderAmount = totalPrice
        )
        // Same products and revenue as the address event; only the screen name differs.
        amplitudeService.sendPaymentInfoEvent(
            screenName = "Checkout Payment Screen",
            screenClass = callerClassName(),
            products = amplitudeProductList,
            currency = ContentManager.regionsSettingModel?.currencyName ?: "",
            totalOrderAmount = totalPrice,
            itemListName = "Checkout Address Screen"
        )
        // Uses the value of the currently selected payment type enum as the payment method.
        trackingHelper.sendPaymentInfoEvent(
            id = currentState.selectedPaymentTypesEnum.value,
            finalPrice = totalPrice.toString()
        )
    }
}
/*
 * Function for handling the analytics on Payment Methods
 *
 * */
fun CheckoutViewModel.sentAnalyticEvents(
    products: List<CartItem>,
    firebaseService: FirebaseService,
    adjustService: AdjustService
) {
    // Returns at once. The products list is only read later, when the inner coroutine iterates it.
    viewModelScope.launch(Dispatchers.IO) {
        sendAddressScreenViewEvent(
            products = products,
            firebaseService = firebaseService,
            adjustService = adjustService
        )
    }
}
