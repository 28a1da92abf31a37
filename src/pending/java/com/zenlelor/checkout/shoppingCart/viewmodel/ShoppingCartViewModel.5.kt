/*
 * Reports a shopping-cart view to four analytics services, using the cart items held in the view
 * model's current state. For each item it builds a Firebase item Bundle and sends an Insider tag,
 * both priced through FinalPriceCalculator. After the loop it sends the collected Bundles to
 * Firebase, fires the Adjust cart event, and sends Amplitude a product list priced from the plain
 * tax-inclusive price. The screen class name sent to Firebase and Amplitude comes from the current
 * call stack. Every send reads the same currency from ContentManager's region settings.
 */
package com.zenlelor.checkout.shoppingCart.viewmodel

import android.os.Bundle
import com.zenlelor.analyser.FinalPriceCalculator
import com.zenlelor.analyser.adjust.AdjustService
import com.zenlelor.analyser.amplitude.AmplitudeProduct
import com.zenlelor.analyser.amplitude.AmplitudeService
import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.base.BaseViewModel
import com.zenlelor.checkout.shoppingCart.ShoppingCartEvent
import com.zenlelor.checkout.shoppingCart.ShoppingCartState
import com.zenlelor.checkout.shoppingCart.model.CartItem
import com.zenlelor.common.toAnnotatedString
import com.zenlelor.common.toSpannedFromHtml
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.ContentManager
import timber.log.Timber

/**
 * Holds the cart state through BaseViewModel, starting from an empty ShoppingCartState, and takes
 * its four analytics services by constructor.
 */
class ShoppingCartViewModel(
    private val amplitudeService: AmplitudeService,
    private val insiderService: InsiderService,
    private val firebaseService: FirebaseService,
    private val adjustService: AdjustService,
) : BaseViewModel<ShoppingCartState, ShoppingCartEvent>(ShoppingCartState()) {
    /**
     * Reads currentState once per service, so all four services see the same items only if the
     * state does not change during the call.
     */
    fun sendCartProductsViewEvent() {
        val itemList = mutableListOf<Bundle>()
        // A missing region setting or currency name becomes an empty string.
        val currency = ContentManager.regionsSettingModel?.currencyName.orEmpty()
        // When items is null the loop is skipped, so Firebase gets an empty item list and no
        // Insider tag is sent.
        currentState.items?.forEachIndexed { index, it ->
            val price = FinalPriceCalculator.finalPrice(it.productPriceInclTax, it.productVariantDiscountedPriceInclTax, it.productVariantCampaignDiscountedPriceInclTax)
            val quantity = it.quantity.toLong()
            // Gives up to three category levels, for example "Women/Jeans/Skinny" gives "Women",
            // "Jeans" and "Skinny"; a missing level is sent as an empty string.
            val categoryHierarchy = it.breadCrumb?.split("/")
            val bundle = Bundle().apply {
                putString("item_id", it.productLongCode.orEmpty())
                putString("item_name", it.name)
                putString("item_brand", it.brandName)
                // The index is zero-based and sent as text, so the first cart line is "0".
                putString("index", index.toString())
                putString("item_category", categoryHierarchy?.getOrNull(0) ?: "")
                putString("item_category2", categoryHierarchy?.getOrNull(1) ?: "")
                putString("item_category3", categoryHierarchy?.getOrNull(2) ?: "")
                putString("item_variant", it.colorVariantName)
                putDouble("price", price.safeGet())
                putString("item_list_name", "Cart Screen")
                putLong("quantity", quantity)
            }
            itemList.add(bundle)

            //<editor-fold desc="Insider Service">
            insiderService.tagVisitCartScreen(
                it.productLongCode.orEmpty(),
                it.name,
                if (!it.breadCrumb.isNullOrBlank()) {
                    // Insider receives every breadcrumb level, not just the first three, while a
                    // null or blank breadcrumb becomes a one-element array holding an empty
                    // string.
                    it.breadCrumb.split("/").toTypedArray()
                } else {
                    arrayOf("")
                },
                it.imageUrl,
                price.safeGet(),
                currency,
                price.safeGet(),
                it.colorVariantName.orEmpty(),
                it.selectionText.toSpannedFromHtml().toAnnotatedString().split("/").getOrNull(1).orEmpty()
            )
            //</editor-fold>
        }
        // The screen class is the first Kotlin file found on the call stack
        val stackTrace = Thread.currentThread().stackTrace
        // first throws NoSuchElementException if no frame has a .kt file name; the "Unknown"
        // fallback covers only a matching frame whose file name turns null.
        val className = stackTrace.first { it.fileName?.endsWith(".kt") == true }.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        //<editor-fold desc="Firebase Service">
        firebaseService.sendCartProductsView(
            screenName = "Cart Screen",
            screenClass = className,
            itemList = itemList,
            currency = currency,
            totalBasketPrice = currentState.totalPriceWithoutCurrency?.toDoubleOrNull().safeGet()
        )
        //</editor-fold>

        //<editor-fold desc="Adjust Service">
        adjustService.sendCartViewEvent()
        //</editor-fold>
        val stackTrace2 = Thread.currentThread().stackTrace
        // Repeats the stack lookup after the Firebase and Adjust calls and passes this result to
        // Amplitude.
        val className2 = stackTrace2.first { it.fileName?.endsWith(".kt") == true }.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className2")

        //<editor-fold desc="Amplitude Service">
        amplitudeService.sendCartProductsView(
            screenName = "Cart Screen",
            screenClass = className2,
            itemList = currentState.items?.map {
                // Unlike Firebase and Insider, Amplitude's price skips FinalPriceCalculator and
                // uses productPriceInclTax, so discounted items can be reported at different
                // prices.
                val price = it.productPriceInclTax.safeGet()
                val quantity = it.quantity.toLong()
                AmplitudeProduct(
                    productId = it.productLongCode.orEmpty(),
                    productName = it.name,
                    brand = it.brandName.orEmpty(),
                    category1 = it.breadCrumb?.split("/")?.getOrNull(0).orEmpty(),
                    category2 = it.breadCrumb?.split("/")?.getOrNull(1).orEmpty(),
                    category3 = it.breadCrumb?.split("/")?.getOrNull(2).orEmpty(),
                    variant = it.colorVariantName.orEmpty(),
                    quantity = quantity,
                    price = price
                )
            }.orEmpty(),
            currency = currency,
            totalBasketPrice = currentState.totalPriceWithoutCurrency?.toDoubleOrNull().safeGet()
        )
        //</editor-fold>
    }
}
