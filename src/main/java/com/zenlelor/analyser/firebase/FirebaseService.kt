/*
 * Sends the app's analytics to Firebase Analytics and times screens with Firebase Performance
 * traces. Most public methods take screen and item details, pack them into an Android Bundle or a
 * string map, and hand that to one of two private sendEvent overloads, which call
 * Firebase.analytics.logEvent. Item-level data travels as nested Bundles in a Parcelable list
 * under the "items" key, and cart, checkout and purchase callers pass lists they build with
 * getProductBundle. The only mutable state is the single stored Trace, which createTrace sets and
 * stopTrace stops. setAccountResponseModel and setCultureModel write user properties and default
 * event parameters, so they affect events logged after them rather than logging events themselves.
 */
package com.zenlelor.analyser.firebase

import android.os.Bundle
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.models.AccountResponseModel
import com.zenlelor.util.toPatternDateString
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import java.security.MessageDigest
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * As a singleton in the injection graph, every caller shares one instance, so the trace field
 * below is shared too: a trace started from one screen can be stopped from another.
 */
@Singleton
class FirebaseService @Inject constructor() {

    /**
     * Holds the most recently started trace. It stays null until createTrace succeeds, so
     * stopTrace called before any trace exists does nothing. It is never reset to null after
     * stopping.
     */
    private var trace: Trace? = null

    /**
     * Starts a new performance trace and stores it for stopTrace. A second call before stopTrace
     * replaces the stored reference, so stopTrace then reaches only the newest trace. Any
     * exception from the Performance SDK is logged and swallowed, and the method returns normally.
     */
    fun createTrace(traceName: String) {
        try {
            // isPerformanceMonitoringEnabled returns true unconditionally, so this early return is
            // never taken as the code stands.
            if (!isPerformanceMonitoringEnabled()) return
            // The trace name carries the device's default language code as a prefix. For example,
            // language "en" and traceName "home" give the trace name "en_home", so each screen
            // gets a separate trace for each language.
            trace = FirebasePerformance
                .getInstance()
                .newTrace("${Locale.getDefault().language}_${traceName}")
                .also {
                    // The trace starts as soon as it is created, so timing covers the span from
                    // this call to the next stopTrace.
                    it.start()
                }
        } catch (e: Exception) {
            // Only the exception message is logged. The trace field keeps its previous value when
            // creation fails, so a later stopTrace may reach an earlier trace.
            Timber.e("FirebasePerformance: Error creating trace: ${e.message}")
        }
    }

    /**
     * Stops whichever trace createTrace stored last. Exceptions from stop are logged, not
     * rethrown.
     */
    fun stopTrace() {
        try {
            // The safe call makes this a no-op when no trace was ever created. The field is not
            // cleared afterwards, so a repeated call reaches the same Trace object again.
            trace?.stop()
        } catch (e: Exception) {
            Timber.e("FirebasePerformance: Error stopping trace: ${e.message}")
        }
    }


    /*
     * Screen event
     */
    fun sendScreenEvent(
        screenName: String,
        screenClass: String,
    ) {
        // Uses the map overload of sendEvent, which puts screenName under the SDK's screen-name
        // parameter, so only screen_class is needed in the map.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass
            ),
            event = "screen_view",
        )
    }

    /*
     * View Item List Event
     */
    fun sendViewItemListEvent(
        screenName: String,
        screenClass: String,
        itemId1: String,
        itemName1: String,
        itemBrand1: String,
        itemIndex1: String,
        itemCategory1_1: String,
        itemCategory2_1: String,
        itemCategory3_1: String,
        itemVariant1: String,
        itemPrice1: Double,
        itemListName: String,
        itemId2: String,
        itemName2: String,
        itemBrand2: String,
        itemIndex2: String,
        itemCategory1_2: String,
        itemCategory2_2: String,
        itemCategory3_2: String,
        itemVariant2: String,
        itemPrice2: Double,
        itemListId: String,
        currency: String,
        listOfItemCount: Int? = null,
        referrerItemListName: String = "",
    ) {
        // Builds the first of exactly two items this event always carries. Both item bundles
        // repeat the list name, list id and referrer that are also set at event level.
        val itemBundle1 = Bundle().apply {
            putString("item_id", itemId1)
            putString("item_name", itemName1)
            putString("item_brand", itemBrand1)
            // The index is stored as a string, unlike price, so item positions arrive in the
            // bundle as text.
            putString("index", itemIndex1)
            putString("item_category", itemCategory1_1)
            putString("item_category2", itemCategory2_1)
            putString("item_category3", itemCategory3_1)
            putString("item_variant", itemVariant1)
            // Price is the only numeric field in the item. It is stored as a Double, so callers
            // must pass the numeric amount and not a formatted price.
            putDouble("price", itemPrice1)
            putString("item_list_name", itemListName)
            putString("item_list_id", itemListId)
            // referrerItemListName defaults to an empty string, so this key is always present,
            // even when the caller has no referrer.
            putString("referrer_item_list_name", referrerItemListName)
        }

        // The second item is built from the ...2 parameters in the same key layout as the first.
        // itemListName, itemListId and referrerItemListName are shared with item one.
        val itemBundle2 = Bundle().apply {
            putString("item_id", itemId2)
            putString("item_name", itemName2)
            putString("item_brand", itemBrand2)
            putString("index", itemIndex2)
            putString("item_category", itemCategory1_2)
            putString("item_category2", itemCategory2_2)
            putString("item_category3", itemCategory3_2)
            putString("item_variant", itemVariant2)
            putDouble("price", itemPrice2)
            putString("item_list_name", itemListName)
            putString("item_list_id", itemListId)
            putString("referrer_item_list_name", referrerItemListName)
        }

        // Event-level parameters. The currency is given once here and not per item, so both item
        // prices are read in that currency.
        val bundle = Bundle().apply {
            putString("item_list_id", itemListId)
            putString("item_list_name", itemListName)
            putString("currency", currency)
            putString("screen_name", screenName)
            putString("screen_class", screenClass)
            // The count is added only when the caller passes it. With null the key is absent, not
            // zero.
            listOfItemCount?.let { putInt("list_of_item_count", it) }
            // The list order is fixed: item one, then item two. The items are read in that order
            // when the event is built.
            putParcelableArrayList(
                "items",
                arrayListOf(itemBundle1, itemBundle2),
            )
        }
        // Goes through the Bundle overload, which logs the bundle exactly as built, without adding
        // a separate screen-name parameter beyond the screen_name already set above.
        sendEvent(bundle, "view_item_list")
    }

    /*
     * Select Event
     */
    fun sendSelectItemEvent(
        screenName: String,
        screenClass: String,
        itemId1: String,
        itemName1: String,
        itemBrand1: String,
        itemIndex1: String,
        itemCategory1: String,
        itemCategory2: String,
        itemCategory3: String,
        itemVariant1: String,
        itemPrice1: Double,
        itemListId: String,
        itemListName: String,
        currency: String,
        referrerItemListName: String = "",
    ) {
        // Single-item variant of the view-list layout, used for one selected product. The keys
        // match those of sendViewItemListEvent's items, including the referrer.
        val itemBundle1 = Bundle().apply {
            putString("item_id", itemId1)
            putString("item_name", itemName1)
            putString("item_brand", itemBrand1)
            putString("index", itemIndex1)
            putString("item_category", itemCategory1)
            putString("item_category2", itemCategory2)
            putString("item_category3", itemCategory3)
            putString("item_variant", itemVariant1)
            putDouble("price", itemPrice1)
            putString("item_list_name", itemListName)
            putString("item_list_id", itemListId)
            putString("referrer_item_list_name", referrerItemListName)
        }
        // Same event-level keys as the list view, minus the item count. The items list holds just
        // the one product.
        val bundle = Bundle().apply {
            putString("item_list_id", itemListId)
            putString("item_list_name", itemListName)
            putString("currency", currency)
            putString("screen_name", screenName)
            putString("screen_class", screenClass)
            putParcelableArrayList(
                "items",
                arrayListOf(itemBundle1),
            )
        }
        // Logged under the same "select_item" name as sendRecommendationsSelectItemEvent. The two
        // are told apart only by their parameter values.
        sendEvent(bundle, "select_item")
    }

    /*
    * Recommendations View Item List 1 Event
    */
    fun sendRecommendationsViewItemListOneEvent(
        screenName: String,
        screenClass: String,
        itemId: String,
        itemName: String,
        itemBrand: String,
        itemIndex: String,
        itemCategory1: String,
        itemCategory2: String,
        itemCategory3: String,
        itemVariant: String,
        itemPrice: Double,
        itemListName: String,
        itemListId: String,
        currency: String,
    ) {
        //recom 1
        val itemBundle1 = Bundle().apply {
            // The recommendation item omits item_list_id and referrer_item_list_name, which the
            // non-recommendation variants put in each item. The list id appears only at event
            // level below.
            putString("item_id", itemId)
            putString("item_name", itemName)
            putString("item_brand", itemBrand)
            putString("index", itemIndex)
            putString("item_category", itemCategory1)
            putString("item_category2", itemCategory2)
            putString("item_category3", itemCategory3)
            putString("item_variant", itemVariant)
            putDouble("price", itemPrice)
            putString("item_list_name", itemListName)
        }

        // Event bundle with the list identity, currency and screen fields. The single recommended
        // item is nested under "items".
        val bundle = Bundle().apply {
            putString("item_list_id", itemListId)
            putString("item_list_name", itemListName)
            putString("currency", currency)
            putString("screen_name", screenName)
            putString("screen_class", screenClass)
            putParcelableArrayList(
                "items",
                arrayListOf(itemBundle1),
            )
        }
        // Shares the "view_item_list" event name with sendViewItemListEvent, so reports see both
        // under one event and tell them apart by list id and list name.
        sendEvent(bundle, "view_item_list")
    }

    /*
   * Recommendations Select Item Event
   */
    fun sendRecommendationsSelectItemEvent(
        screenName: String,
        screenClass: String,
        itemId1: String,
        itemName1: String,
        itemBrand1: String,
        itemIndex1: String,
        itemCategory1: String,
        itemCategory2: String,
        itemCategory3: String,
        itemVariant1: String,
        itemPrice1: Double,
        itemListName: String,
        itemListId: String,
        currency: String,
    ) {
        // Same item layout as the recommendation list item: no item_list_id or referrer inside the
        // item.
        val itemBundle1 = Bundle().apply {
            putString("item_id", itemId1)
            putString("item_name", itemName1)
            putString("item_brand", itemBrand1)
            putString("index", itemIndex1)
            putString("item_category", itemCategory1)
            putString("item_category2", itemCategory2)
            putString("item_category3", itemCategory3)
            putString("item_variant", itemVariant1)
            putDouble("price", itemPrice1)
            putString("item_list_name", itemListName)
        }
        val bundle = Bundle().apply {
            putString("item_list_id", itemListId)
            putString("item_list_name", itemListName)
            putString("currency", currency)
            putString("screen_name", screenName)
            putString("screen_class", screenClass)
            putParcelableArrayList(
                "items",
                arrayListOf(itemBundle1),
            )
        }
        // Uses "select_item", the same name as sendSelectItemEvent.
        sendEvent(bundle, "select_item")
    }

    /*
    * Recommendations Add Item Event
    */
    fun sendRecommendationsAddToCart(
        screenName: String,
        screenClass: String,
        itemId: String,
        itemName: String,
        itemBrand: String,
        itemIndex: String,
        itemCategory1: String,
        itemCategory2: String,
        itemCategory3: String,
        itemVariant: String,
        itemPrice: Double,
        itemQuantity: Long,
        itemListId: String,
        itemListName: String,
        currency: String,
        totalOrderAmount: Double,
    ) {
        // The cart item adds quantity as a Long. Like the other recommendation items, it carries
        // no item_list_id inside the item.
        val itemBundle = Bundle().apply {
            putString("item_id", itemId)
            putString("item_name", itemName)
            putString("item_brand", itemBrand)
            putString("index", itemIndex)
            putString("item_category", itemCategory1)
            putString("item_category2", itemCategory2)
            putString("item_category3", itemCategory3)
            putString("item_variant", itemVariant)
            putDouble("price", itemPrice)
            putString("item_list_name", itemListName)
            putLong("quantity", itemQuantity)
        }

        val bundle = Bundle().apply {
            putString("item_list_id", itemListId)
            putString("item_list_name", itemListName)
            putString("currency", currency)
            // value is the caller's totalOrderAmount as passed. It is not derived from price and
            // quantity here, unlike the remove-from-cart event.
            putDouble("value", totalOrderAmount)
            putString("screen_name", screenName)
            putString("screen_class", screenClass)
            putParcelableArrayList(
                "items",
                arrayListOf(itemBundle),
            )
        }
        // Logged as "add_to_cart", the same name sendProductAddToCart uses.
        sendEvent(bundle, "add_to_cart")
    }

    /*
    * Product Detail View Event
    */
    fun sendProductDetailView(
        screenName: String,
        screenClass: String,
        itemId: String,
        itemName: String,
        itemBrand: String,
        itemCategory1: String,
        itemCategory2: String,
        itemCategory3: String,
        itemVariant: String,
        itemPrice: Double,
        itemListName: String,
        itemListId: String,
        currency: String,
        referrerItemListName: String = "",
    ) {
        // The product-detail item has no index key, since this path has no list position
        // parameter, but it keeps item_list_id and the referrer.
        val itemBundle = Bundle().apply {
            putString("item_id", itemId)
            putString("item_name", itemName)
            putString("item_brand", itemBrand)
            putString("item_category", itemCategory1)
            putString("item_category2", itemCategory2)
            putString("item_category3", itemCategory3)
            putString("item_variant", itemVariant)
            putDouble("price", itemPrice)
            putString("item_list_name", itemListName)
            putString("item_list_id", itemListId)
            putString("referrer_item_list_name", referrerItemListName)
        }

        val bundle = Bundle().apply {
            putString("item_list_id", itemListId)
            putString("item_list_name", itemListName)
            putString("currency", currency)
            putString("screen_name", screenName)
            putString("screen_class", screenClass)
            // The referrer is written at event level as well as inside the item, so it can be read
            // without opening the items list.
            putString("referrer_item_list_name", referrerItemListName)
            putParcelableArrayList(
                "items",
                arrayListOf(itemBundle),
            )
        }
        // Logged as "view_item" through the Bundle overload.
        sendEvent(bundle, "view_item")
    }

    /*
     * Product Detail Add To Cart Event
     */
    fun sendProductAddToCart(
        screenName: String,
        screenClass: String,
        itemId: String,
        itemName: String,
        itemBrand: String,
        itemCategory1: String,
        itemCategory2: String,
        itemCategory3: String,
        itemVariant: String,
        itemPrice: Double,
        itemListName: String,
        itemQuantity: Long,
        itemListId: String,
        currency: String,
        totalOrderAmount: Double,
        referrerItemListName: String = "",
    ) {
        // Same layout as the detail-view item plus quantity. The referrer defaults to an empty
        // string when the caller omits it.
        val itemBundle = Bundle().apply {
            putString("item_id", itemId)
            putString("item_name", itemName)
            putString("item_brand", itemBrand)
            putString("item_category", itemCategory1)
            putString("item_category2", itemCategory2)
            putString("item_category3", itemCategory3)
            putString("item_variant", itemVariant)
            putDouble("price", itemPrice)
            putString("item_list_name", itemListName)
            putLong("quantity", itemQuantity)
            putString("referrer_item_list_name", referrerItemListName)
        }

        val bundle = Bundle().apply {
            putString("item_list_id", itemListId)
            putString("item_list_name", itemListName)
            putString("currency", currency)
            // value is the caller-supplied total, stored as a Double next to the per-item price
            // and quantity.
            putDouble("value", totalOrderAmount)
            putString("screen_name", screenName)
            putString("screen_class", screenClass)
            putString("referrer_item_list_name", referrerItemListName)
            putParcelableArrayList(
                "items",
                arrayListOf(itemBundle),
            )
        }
        // Shares the "add_to_cart" name with sendRecommendationsAddToCart.
        sendEvent(bundle, "add_to_cart")
    }

    /*
     * Remove from Cart Event
     */
    fun sendProductRemoveFromCart(
        screenName: String,
        screenClass: String,
        itemId: String,
        itemName: String,
        itemBrand: String,
        itemCategory1: String,
        itemCategory2: String,
        itemCategory3: String,
        itemVariant: String,
        itemPrice: Double,
        itemListName: String,
        itemQuantity: Long,
        itemListId: String,
        currency: String,
        totalAmount: Double,
    ) {
        // Item bundle for the product being removed. It carries quantity but no referrer or
        // item_list_id inside the item.
        val itemBundle = Bundle().apply {
            putString("item_id", itemId)
            putString("item_name", itemName)
            putString("item_brand", itemBrand)
            putString("item_category", itemCategory1)
            putString("item_category2", itemCategory2)
            putString("item_category3", itemCategory3)
            putString("item_variant", itemVariant)
            putDouble("price", itemPrice)
            putString("item_list_name", itemListName)
            putLong("quantity", itemQuantity)
        }
        val bundle = Bundle().apply {
            putString("item_list_id", itemListId)
            putString("item_list_name", itemListName)
            putString("currency", currency)
            putString("screen_name", screenName)
            putString("screen_class", screenClass)
            // Unlike the add-to-cart events, value is computed here from quantity times unit
            // price. The Long is widened to Double: quantity 3 and price 49.9 give about 149.7,
            // subject to floating-point rounding.
            putDouble("value", itemQuantity * itemPrice)
            putParcelableArrayList(
                "items",
                arrayListOf(itemBundle),
            )
        }
        // Logged as "remove_from_cart".
        sendEvent(bundle, "remove_from_cart")
    }

    /*
    * Product Add To Favorite
    */
    fun sendProductAddToFavorite(
        screenName: String,
        screenClass: String,
        itemId: String,
        itemName: String,
        itemBrand: String,
        itemCategory1: String,
        itemCategory2: String,
        itemCategory3: String,
        itemVariant: String,
        itemPrice: Double,
        itemListName: String,
        itemListId: String,
        currency: String,
    ) {
        // Wishlist item: same fields as the detail item without quantity or referrer.
        val itemBundle = Bundle().apply {
            putString("item_id", itemId)
            putString("item_name", itemName)
            putString("item_brand", itemBrand)
            putString("item_category", itemCategory1)
            putString("item_category2", itemCategory2)
            putString("item_category3", itemCategory3)
            putString("item_variant", itemVariant)
            putDouble("price", itemPrice)
            putString("item_list_name", itemListName)
        }
        // Event-level list identity, currency and screen fields, with the single product under
        // "items".
        val bundle = Bundle().apply {
            putString("item_list_id", itemListId)
            putString("item_list_name", itemListName)
            putString("currency", currency)
            putString("screen_name", screenName)
            putString("screen_class", screenClass)
            putParcelableArrayList(
                "items",
                arrayListOf(itemBundle),
            )
        }
        // Logged as "add_to_wishlist".
        sendEvent(bundle, "add_to_wishlist")
    }

    /*
     * View Cart Event
     */
    fun sendCartProductsView(
        screenName: String,
        screenClass: String,
        bundleProducts: ArrayList<Bundle>,
        currency: String,
        totalOrderAmount: Double,
    ) {
        // The cart view takes a ready-made list of item bundles, typically built with
        // getProductBundle, so the item layout is decided by the caller. An empty list still logs
        // the event with an empty items array.
        val bundle = Bundle().apply {
            putDouble("value", totalOrderAmount)
            putString("currency", currency)
            putString("screen_name", screenName)
            putString("screen_class", screenClass)
            // The caller's ArrayList is placed in the bundle directly. Its contents are read when
            // the event is logged.
            putParcelableArrayList(
                "items",
                bundleProducts,
            )
        }
        // Logged as "view_cart" with the total under value.
        sendEvent(bundle, "view_cart")
    }

    /*
    * Begin Checkout Event
    */
    fun sendBeginCheckoutEvent(
        screenName: String,
        screenClass: String,
        currency: String,
        totalOrderAmount: Double,
        productBundles: ArrayList<Bundle>,
    ) {
        // Same event layout as the cart view: total, currency, screen fields and the caller's item
        // bundles.
        val bundle = Bundle().apply {
            putDouble("value", totalOrderAmount)
            putString("currency", currency)
            putString("screen_name", screenName)
            putString("screen_class", screenClass)
            putParcelableArrayList(
                "items",
                productBundles,
            )
        }
        // Logged as "begin_checkout".
        sendEvent(bundle, "begin_checkout")
    }

    /*
     * Address Screen View Event
     */
    fun sendAddressScreenViewEvent(
        screenName: String,
        screenClass: String,
        bundleProducts: ArrayList<Bundle>,
        currency: String,
        totalOrderAmount: Double,
    ) {
        // Address-screen event built exactly like the cart and checkout events. Only the event
        // name differs.
        val bundle = Bundle().apply {
            putDouble("value", totalOrderAmount)
            putString("currency", currency)
            putString("screen_name", screenName)
            putString("screen_class", screenClass)
            putParcelableArrayList(
                "items",
                bundleProducts,
            )
        }
        // Logged as "add_shipping_info", so this screen reports the shipping-info step.
        sendEvent(bundle, "add_shipping_info")
    }

    /*
     * Payment Info event
     */
    fun sendPaymentInfoEvent(
        screenName: String,
        screenClass: String,
        bundleProducts: ArrayList<Bundle>,
        currency: String,
        totalOrderAmount: Double,
    ) {
        // Payment-step event with the same layout as the cart, checkout and address events.
        val bundle = Bundle().apply {
            putDouble("value", totalOrderAmount)
            putString("currency", currency)
            putString("screen_name", screenName)
            putString("screen_class", screenClass)
            putParcelableArrayList(
                "items",
                bundleProducts,
            )
        }
        // Logged as "add_payment_info".
        sendEvent(bundle, "add_payment_info")
    }

    /*
    * Purchase event
    */
    fun sendPurchaseEvent(
        screenName: String,
        screenClass: String,
        currency: String,
        totalOrderAmount: Double,
        transactionId: String,
        tax: Double,
        shipping: Double,
        coupon: String,
        productBundles: ArrayList<Bundle>,
        paymentMethod: String,
    ) {
        // Purchase event: total, tax and shipping as Doubles, and transaction id, coupon and
        // payment method as strings. An empty coupon string is still written as a key.
        val bundle = Bundle().apply {
            putDouble("value", totalOrderAmount)
            putString("currency", currency)
            putString("screen_name", screenName)
            putString("screen_class", screenClass)
            putString("transaction_id", transactionId)
            putDouble("tax", tax)
            putDouble("shipping", shipping)
            putString("coupon", coupon)
            putString("payment_method", paymentMethod)
            // Purchased items come from the caller's bundle list, typically built with
            // getProductBundle, so they carry quantity and the discounted price strings.
            putParcelableArrayList(
                "items",
                productBundles,
            )
        }
        // Logged as "purchase".
        sendEvent(bundle, "purchase")
    }

    /*
    * View Promotion Event
    */
    fun sendViewPromotionEvent(
        promotionId: String,
        promotionName: String,
        promotionPosition: String,
        creativeName: String,
    ) {
        // A promotion is described as one item bundle. promotionPosition is stored under
        // "location_id", not under a position key.
        val promotionBundle = Bundle().apply {
            putString("promotion_id", promotionId)
            putString("promotion_name", promotionName)
            putString("location_id", promotionPosition)
            putString("creative_name", creativeName)
        }
        // The event holds only the items list. It has no screen name, screen class or currency,
        // because this path uses the Bundle overload, which adds nothing.
        val bundle = Bundle().apply {
            putParcelableArrayList(
                "items",
                arrayListOf(promotionBundle),
            )
        }
        // Logged as "view_promotion".
        sendEvent(bundle, "view_promotion")
    }

    /*
    * Select Promotion Event
    */
    fun sendSelectPromotionEvent(
        promotionId: String,
        promotionName: String,
        promotionPosition: String,
        creativeName: String,
    ) {
        // Same promotion item layout as the view event, with the position again under
        // "location_id".
        val promotionBundle = Bundle().apply {
            putString("promotion_id", promotionId)
            putString("promotion_name", promotionName)
            putString("location_id", promotionPosition)
            putString("creative_name", creativeName)
        }
        val bundle = Bundle().apply {
            putParcelableArrayList(
                "items",
                arrayListOf(promotionBundle),
            )
        }
        // Logged as "select_promotion" for the promotion the user tapped.
        sendEvent(bundle, "select_promotion")
    }

    /*
     * Search Results Event
     */
    fun sendSearchResultsEvent(
        itemListId: String,
        itemListName: String,
        searchTerm: String,
        screenName: String,
        screenClass: String,
        searchMethod: String,
    ) {
        // Search results carry the list identity, the search term and the search method, with no
        // items list.
        val bundle = Bundle().apply {
            putString("item_list_id", itemListId)
            putString("item_list_name", itemListName)
            putString("search_term", searchTerm)
            putString("screen_name", screenName)
            putString("screen_class", screenClass)
            putString("search_method", searchMethod)
        }
        // Logged as "view_search_results".
        sendEvent(bundle, "view_search_results")
    }

    /*
     * Search Gender Event
     */
    fun sendSearchGenderEvent(
        screenName: String,
        screenClass: String,
        genderCategory: String,
    ) {
        // From here on, most custom events use the map overload: the screen name goes in as the
        // SDK's screen-name parameter, and every map value is a string.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "gender_category" to genderCategory,
                "screen_class" to screenClass,
            ),
            event = "search_gender_category",
        )
    }

    /*
     * Buy Combine Button Show Event
     */
    fun sendBuyCombineButtonShow(
        screenName: String,
        screenClass: String,
    ) {
        // The event names of these show and click pairs are fixed literals, so the show and click
        // events share the same screen parameters and differ only in name.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass
            ),
            event = "kombini_satin_al_button_show",
        )
    }

    /*
    * Buy Combine Button Click Event
    */
    fun sendBuyCombineButtonClick(
        screenName: String,
        screenClass: String,
    ) {
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass
            ),
            event = "kombini_satin_al_button_click",
        )
    }

    /*
    * Similar Button Show Event
    */
    fun sendSimilarButtonShow(
        screenName: String,
        screenClass: String,
    ) {
        // Show and click for this button are two separate event names rather than one event with
        // an action parameter.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass
            ),
            event = "benzerini_gor_button_show",
        )
    }

    /*
     * Similar Button Click Event
     */
    fun sendSimilarButtonClick(
        screenName: String,
        screenClass: String,
    ) {
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass
            ),
            event = "benzerini_gor_button_click",
        )
    }

    /*
    * Size Guide Button Click Event
    */
    fun sendSizeGuideButtonClick(
        screenName: String,
        screenClass: String,
        productId: String,
    ) {
        // The product id is sent under the key "bedenKilavuzuID", which all the following
        // size-guide events share.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "bedenKilavuzuID" to productId,
            ),
            event = "beden_kilavuzu_button_click",
        )
    }

    /*
    * Size Guide Table Click Event
    */
    fun sendSizeGuideTableClick(
        screenName: String,
        screenClass: String,
        productId: String,
    ) {
        // Same parameters as the button click, under a separate event name.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "bedenKilavuzuID" to productId,
            ),
            event = "beden_kilavuzu_beden_tablosu_click",
        )
    }

    /*
     * Size Guide Submit Size Event
     */
    fun sendSizeGuideSubmitSize(
        screenName: String,
        screenClass: String,
        productId: String,
    ) {
        // Same three parameters as the other size-guide steps, logged under its own event name.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "bedenKilavuzuID" to productId,
            ),
            event = "beden_kilavuzu_beden_gir",
        )
    }

    /*
     * Which size Should Be Event
     */
    fun sendWhichSizeShouldBeEvent(
        screenName: String,
        screenClass: String,
        productId: String,
        bodyInfo: String,
    ) {
        // Adds the body-fit answer under its own key, next to the shared product id.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "bedenKilavuzuID" to productId,
                "bedenKilavuzuTipBilgisi" to bodyInfo,
            ),
            event = "beden_kilavuzu_vucuduna_ne_kadar_otursun",
        )
    }

    /*
    * Chest Type Size page
    */
    fun sendSizePageChestType(
        screenName: String,
        screenClass: String,
        productId: String,
        chestInfo: String,
        gender: String,
    ) {
        // The chest, stomach, hip and shoulder steps below each add one measurement key plus a
        // shared gender key, "bedenKilavuzuCinsiyetBilgisi".
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "bedenKilavuzuID" to productId,
                "bedenKilavuzuGogusBilgisi" to chestInfo,
                "bedenKilavuzuCinsiyetBilgisi" to gender,
            ),
            event = "beden_kilavuzu_gogus_tipi",
        )
    }

    /*
   * Body Type Size page
   */
    fun sendSizePageBodyType(
        screenName: String,
        screenClass: String,
        productId: String,
        bodyInfo: String,
        gender: String,
    ) {
        // Same layout as the chest step: the measurement answer goes under its own key and gender
        // under the shared key.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "bedenKilavuzuID" to productId,
                "bedenKilavuzuKarinBilgisi" to bodyInfo,
                "bedenKilavuzuCinsiyetBilgisi" to gender,
            ),
            event = "beden_kilavuzu_karin_tipi",
        )
    }

    /*
   * Hip Type Size page
   */
    fun sendSizePageHipType(
        screenName: String,
        screenClass: String,
        productId: String,
        hipInfo: String,
        gender: String,
    ) {
        // Same layout as the chest step, with the hip answer under its own key.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "bedenKilavuzuID" to productId,
                "bedenKilavuzuKalcaBilgisi" to hipInfo,
                "bedenKilavuzuCinsiyetBilgisi" to gender,
            ),
            event = "beden_kilavuzu_kalca_tipi",
        )
    }

    /*
    * Shoulder Type Size page
    */
    fun sendSizePageShoulderType(
        screenName: String,
        screenClass: String,
        productId: String,
        shoulderInfo: String,
        gender: String,
    ) {
        // Same layout as the chest step, with the shoulder answer under its own key.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "bedenKilavuzuID" to productId,
                "bedenKilavuzuOmuzBilgisi" to shoulderInfo,
                "bedenKilavuzuCinsiyetBilgisi" to gender,
            ),
            event = "beden_kilavuzu_omuz_tipi",
        )
    }

    /*
    * Size Page Success
    */
    fun sendSizePageSuccess(
        screenName: String,
        screenClass: String,
        productId: String,
        subBodyInfo: String,
        topBodyInfo: String,
        gender: String,
    ) {
        // The final step reports both the lower-body and the upper-body results together with
        // gender and the product id.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "bedenKilavuzuID" to productId,
                "bedenKilavuzuAltBedenBilgisi" to subBodyInfo,
                "bedenKilavuzuUstBedenBilgisi" to topBodyInfo,
                "bedenKilavuzuCinsiyetBilgisi" to gender,
            ),
            event = "beden_kilavuzu_success",
        )
    }

    /*
    * Login
    */
    fun sendLoginEvent(
        userId: String,
        method: String,
    ) {
        // Login uses the SDK's predefined LOGIN event and METHOD parameter rather than sendEvent,
        // so no screen name is attached and nothing goes to the debug log.
        Bundle().apply {
            putString(FirebaseAnalytics.Param.METHOD, method)
            // Inside apply, this is the Bundle just filled, so the event carries only the method.
            Firebase.analytics.logEvent(FirebaseAnalytics.Event.LOGIN, this)
            // The user id is set only after the event has been handed to logEvent, and it stays
            // set for the events that follow.
            Firebase.analytics.setUserId(userId)
        }
    }

    /*
    * Sign Up
    */
    fun sendSignupEvent(
        userId: String,
        method: String,
    ) {
        // Sign-up mirrors login: the predefined SIGN_UP event with the method, then the user id.
        Bundle().apply {
            putString(FirebaseAnalytics.Param.METHOD, method)
            Firebase.analytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, this)
            Firebase.analytics.setUserId(userId)
        }
    }

    /*
    * Menu Interaction
    */
    fun sendMenuInteractionEvent(
        screenName: String,
        screenClass: String,
        menuCategory: String,
        menuAction: String,
        menuLabel: String,
    ) {
        // Shares "menu_click" with sendMenuClickEvent. This variant has no menu_element key, so
        // the two differ only by that key's presence.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "menuCategory" to menuCategory,
                "menuAction" to menuAction,
                "menuLabel" to menuLabel,
            ),
            event = "menu_click",
        )
    }

    /*
   * Menu Click
   */
    fun sendMenuClickEvent(
        screenName: String,
        screenClass: String,
        menuCategory: String,
        menuAction: String,
        menuLabel: String,
        menuElement: String,
    ) {
        // The parameter keys mix camelCase (menuCategory) and snake_case (menu_element). They are
        // sent exactly as written and must match whatever reads them.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "menuCategory" to menuCategory,
                "menuAction" to menuAction,
                "menuLabel" to menuLabel,
                "menu_element" to menuElement,
            ),
            event = "menu_click",
        )
    }

    /*
    * Menu Select Gender Click
    */
    fun sendMenuGenderClickEvent(
        screenName: String,
        screenClass: String,
        gender: String,
    ) {
        // Logs the gender chosen in the menu, keyed simply as "gender".
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "gender" to gender,
            ),
            event = "menu_gender_click",
        )
    }

    /*
     * Search Click
     */
    fun sendSearchClickEvent(
        screenName: String,
        screenClass: String,
    ) {
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass
            ),
            event = "tara_search_click",
        )
    }

    /*
     * Filter Item List
     */
    fun sendFilterItemList(
        screenName: String,
        screenClass: String,
        brandFilter: String,
        colorFilter: String,
        filterValue: String,
        priceRangeFilter: String,
        sizeSelectionFilter: String,
    ) {
        // All filter values arrive as strings. sendUserSortingEvent logs under the same
        // "filter_item_list" name with different keys.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "brand_filter" to brandFilter,
                "color_filter" to colorFilter,
                "filter_value" to filterValue,
                "price_range_filter" to priceRangeFilter,
                "size_selection_filter" to sizeSelectionFilter,
            ),
            event = "filter_item_list",
        )
    }

    /*
    * Go To Cart Click
    */
    fun sendGoToCartClick(
        screenName: String,
        screenClass: String,
    ) {
        // Logs the pop-up button that leads to the cart, with only the screen fields.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
            ),
            event = "sepete_git_pop_up",
        )
    }


    /*
    * Sending the summary comments count event
    */
    fun sendCommentTrackingEvent(
        screenName: String,
        screenClass: String,
        commentsCount: String,
        productName: String,
    ) {
        // sendCommentTrackingEvent and sendPicturedCommentsTrackingEvent send identical keys and
        // differ only in event name.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "comments_count" to commentsCount,
                "product_name" to productName,
            ),
            event = "all_comments",
        )
    }

    /*
    * sending the pictured comments count event
    */
    fun sendPicturedCommentsTrackingEvent(
        screenName: String,
        screenClass: String,
        commentsCount: String,
        productName: String,
    ) {
        // The comment count is passed as a string, since the map overload accepts only string
        // values.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "comments_count" to commentsCount,
                "product_name" to productName,
            ),
            event = "pictured_comments",
        )
    }

    /*
     * sending the product review event
     */
    fun sendProductReviewTrackingEvent(
        screenName: String,
        screenClass: String,
        commentsCount: String,
        starsCount: String,
    ) {
        // Stars and comment counts both travel as strings under "stars_count" and
        // "comments_count".
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "comments_count" to commentsCount,
                "stars_count" to starsCount,
            ),
            event = "product_stars",
        )
    }

    /*
   * Game Clicked
   */
    fun sendGameClickTracking(
        screenName: String,
        screenClass: String,
        gameName: String,
        gameCompany: String,
    ) {
        // The game events below share game_name and game_company. Click and start differ only in
        // event name.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "game_name" to gameName,
                "game_company" to gameCompany,
            ),
            event = "game_clicked",
        )
    }

    /*
   * Game Start
   */
    fun sendGameStartTracking(
        screenName: String,
        screenClass: String,
        gameName: String,
        gameCompany: String,
    ) {
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "game_name" to gameName,
                "game_company" to gameCompany,
            ),
            event = "oyuna_basla",
        )
    }

    /*
    * Game Success Event
    */
    fun sendSuccessGameTracking(
        screenName: String,
        screenClass: String,
        gameName: String,
        gameCompany: String,
        gameTimeWin: String,
        gameCoupon: String,
    ) {
        // A successful game adds the winning time and the coupon.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "game_name" to gameName,
                "game_company" to gameCompany,
                "game_time_win" to gameTimeWin,
                "game_coupon" to gameCoupon,
            ),
            event = "basarili_oyun_tamamlama",
        )
    }

    /*
    * Fail Game Event
    */
    fun sendFailGameTracking(
        screenName: String,
        screenClass: String,
        gameName: String,
        gameCompany: String,
        gameTimeLose: String,
        gameCoupon: String,
    ) {
        // A failed game reports its time under "game_time_lose" instead of "game_time_win", and
        // still carries a coupon field.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "game_name" to gameName,
                "game_company" to gameCompany,
                "game_time_lose" to gameTimeLose,
                "game_coupon" to gameCoupon,
            ),
            event = "basarisiz_oyun_tamamlama",
        )
    }

    /*
    * sending the discount coupon event
    */
    fun sendCartDiscountCoupon(
        screenName: String,
        screenClass: String,
        discountType: String,
        discountAmount: String,
    ) {
        // The keys mix snake_case (discount_type) and camelCase (discountAmount), and both are
        // sent as written.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "discount_type" to discountType,
                "discountAmount" to discountAmount,
            ),
            event = "apply_cart_discount",
        )
    }

    /*
     * sending the login error event
     */
    fun sendLoginErrorEvent(
        screenName: String,
        screenClass: String,
        method: String,
        success: String,
        errorMessage: String,
    ) {
        // Unlike sendLoginEvent, this goes through sendEvent with a custom name, and success is a
        // string, not a boolean.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "method" to method,
                "success" to success,
                "error_message" to errorMessage,
            ),
            event = "login_error",
        )
    }

    /*
    * Sign Up Error
    */
    fun sendSignUpErrorEvent(
        screenName: String,
        screenClass: String,
        method: String,
        success: String,
        errorMessage: String,
    ) {
        // Same layout as the login error, under "sign_up_error".
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "method" to method,
                "success" to success,
                "error_message" to errorMessage,
            ),
            event = "sign_up_error",
        )
    }

    /*
    * Save Card Already Registered
    */
    fun sendSavedCardAlreadyRegistered(
        screenName: String,
        screenClass: String,
        bankName: String,
        secilenKayitliKartYontemi: String,
    ) {
        // The bank name and the chosen card method use the shared keys "cd_registeredCartBankName"
        // and "cd_registeredCartMethod".
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "cd_registeredCartBankName" to bankName,
                "cd_registeredCartMethod" to secilenKayitliKartYontemi,
            ),
            event = "saved_card_already_registered",
        )
    }

    /*
    * Saved Card Register Confirm
    */
    fun sendSavedCardRegisteredConfirm(
        screenName: String,
        screenClass: String,
        bankaAdi: String,
        secilenKayitliKartYontemi: String,
    ) {
        // Same keys as the already-registered event, under the confirm event name.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "cd_registeredCartBankName" to bankaAdi,
                "cd_registeredCartMethod" to secilenKayitliKartYontemi,
            ),
            event = "saved_card_registered_confirm",
        )
    }

    /*
    * Logout Event
    */
    fun sendLogoutEvent(
        screenName: String,
        screenClass: String,
    ) {
        // Logout only records the screen. It does not clear the user id that login or sign-up set.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
            ),
            event = "logout",
        )
    }

    /*
    * Payment Info Error
    */
    fun sendPaymentInfoError(
        screenName: String,
        screenClass: String,
        paymentType: String,
        errorMessage: String,
    ) {
        // The payment type and error message are sent as plain strings.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "payment_type" to paymentType,
                "error_message" to errorMessage,
            ),
            event = "payment_info_error",
        )
    }

    /**
     * Sends shipping-step error details: dimension20, the shipping tier and the error message,
     * together with the screen fields, through the map overload.
     */
    fun sendShippingInfoError(
        screenName: String,
        screenClass: String,
        dimension20: String,
        shippingTier: String,
        errorMessage: String,
    ) {
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "dimension20" to dimension20,
                "shipping_tier" to shippingTier,
                "error_message" to errorMessage,
            ),
            event = "shipping_info_error",
        )
    }

    /*
     * Tr new buyer event
     */
    fun sendTrNewBuyerEvent(
        screenName: String,
        screenClass: String,
        userNewBuyer: String,
        transactionId: String,
    ) {
        // The tr and eg new-buyer events are identical except for the event name. The transaction
        // id goes under camelCase "transactionId", unlike the purchase event's "transaction_id".
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "user_new_buyer" to userNewBuyer,
                "transactionId" to transactionId,
            ),
            event = "tr_newbuyer",
        )
    }

    /*
     * Eg new buyer event
     */
    fun sendEgNewBuyerEvent(
        screenName: String,
        screenClass: String,
        userNewBuyer: String,
        transactionId: String,
    ) {
        // Same payload as sendTrNewBuyerEvent, under "eg_newbuyer".
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "user_new_buyer" to userNewBuyer,
                "transactionId" to transactionId,
            ),
            event = "eg_newbuyer",
        )
    }

    /*
     * Guest Checkout event
     */
    fun sendGuestCheckoutEvent(
        screenName: String,
        screenClass: String,
    ) {
        // Logs only the screen fields for a checkout made without an account.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass
            ),
            event = "guest_checkout",
        )
    }

    /*
     * Subscribe to newsletter
     */
    fun sendSubscribeToNewsletterEvent(
        screenName: String,
        screenClass: String,
    ) {
        // Logs only the screen fields for a newsletter subscription.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass
            ),
            event = "subscribe_newsletter",
        )
    }

    /*
     * Set User Properties
     */
    fun setAccountResponseModel(
        accountResponseModel: AccountResponseModel? = null
    ) {
        // Writes the account fields as user properties, so they attach to later events rather than
        // forming an event. With a null model, every property is still written, using the
        // fallbacks below.
        Firebase.analytics.apply {
            // The subscription flag passes through safeGetFalse, and its result is stored as text
            // via toString.
            setUserProperty(
                "cd_mail_bulten",
                (
                    accountResponseModel?.newsLetterSubscribeIsSubscriber
                ).safeGetFalse().toString(),
            )
            // Same handling as the mail flag, for the SMS subscription flag.
            setUserProperty(
                "cd_sms_bulten",
                (
                    accountResponseModel?.newsLetterSubscribeIsSendSms
                ).safeGetFalse().toString(),
            )
            // The email is never stored as is: it is hashed with md5. A missing email becomes an
            // empty byte array, so the property still gets a 32-character hex value.
            setUserProperty(
                "clientEmail",
                md5((accountResponseModel?.email ?: "").toByteArray()),
            )
            // The customer id is passed through as is. A null model gives a null value here.
            setUserProperty(
                "user_id",
                accountResponseModel?.customerId,
            )
            // The first transaction date is reformatted through toPatternDateString with output
            // pattern yyyyMMdd, so it becomes an eight-digit compact date. When the model or date
            // is null, the safe calls pass null.
            setUserProperty(
                "firstTransactionDate",
                accountResponseModel?.firstTransactionDate?.toPatternDateString(
                    outputPattern = "yyyyMMdd"
                ),
            )
            setUserProperty(
                "gender",
                accountResponseModel?.gender,
            )
            setUserProperty(
                "has_transacted",
                accountResponseModel?.customerTransacted,
            )

            // Falls back to "guest" when there is no model or no login status, so this property is
            // never null, unlike its neighbours.
            setUserProperty(
                "login_Status",
                accountResponseModel?.customerLoginStatus ?: "guest",
            )
            setUserProperty(
                "returning",
                accountResponseModel?.customerReturning,
            )
            // toString on a nullable value produces the text "null" when the model or count is
            // missing, so the property then holds that four-letter string, not a null.
            setUserProperty(
                "transaction_count",
                accountResponseModel?.customerTransactionCount.toString(),
            )
            // Date parts in reverse order, joined without separators
            setUserProperty(
                "user_First_Session_Date",
                accountResponseModel?.userFirstSessionDate?.split("-")
                    ?.reversed()?.joinToString(""),
            )
        }
    }

    /**
     * Returns the MD5 of the given bytes as lowercase hex. Here it is used only to hash the email
     * before it becomes a user property.
     */
    private fun md5(input: ByteArray): String {
        // MD5 always yields 16 bytes, so the result below is always 32 characters long.
        val digest = MessageDigest.getInstance("MD5").digest(input)
        // Each byte becomes exactly two lowercase hex digits, and negative bytes are formatted as
        // their unsigned value: byte 10 gives "0a" and byte -1 gives "ff".
        return digest.joinToString("") { "%02x".format(it) }
    }


    /*
    * Default Event Parameters
    */
    fun setCultureModel(
        cultureModel: CultureModel? = null,
    ) {
        // Builds one bundle that becomes the default event parameters, then writes the culture
        // user properties.
        Bundle().apply {
            putString(
                "cd_country",
                cultureModel?.countryCode,
            )
            // Registers cd_country as a default parameter that Firebase attaches to the events
            // logged after this call. It must therefore run before the events that should carry
            // the country.
            Firebase.analytics.setDefaultEventParameters(this)

            // User Properties
            Firebase.analytics.apply {
                // The country and language codes also go out as user properties. A null model
                // passes null for both.
                setUserProperty(
                    "df_user_country_code",
                    cultureModel?.countryCode,
                )
                setUserProperty(
                    "df_user_language_code",
                    cultureModel?.languageCode,
                )
            }
        }
    }

    /*
    * Campaign Details Event
    */
    fun sendCampaignDetailsEvent(
        trafficSource: String,
        trafficMedium: String,
        trafficCampaign: String,
        utmContent: String,
        utmTerm: String,
        trafficCampaignId: String,
    ) {
        // Uses the SDK's predefined campaign parameter keys: source, medium, campaign, content,
        // term and campaign id.
        Bundle().apply {
            putString(FirebaseAnalytics.Param.SOURCE, trafficSource)
            putString(FirebaseAnalytics.Param.MEDIUM, trafficMedium)
            putString(FirebaseAnalytics.Param.CAMPAIGN, trafficCampaign)
            putString(FirebaseAnalytics.Param.CONTENT, utmContent)
            putString(FirebaseAnalytics.Param.TERM, utmTerm)
            putString(FirebaseAnalytics.Param.CAMPAIGN_ID, trafficCampaignId)

            // Inside apply, this is the Bundle, so the call resolves to the class's Bundle
            // overload of sendEvent and the event has no screen name.
            sendEvent(this, "campaign_details")
        }
    }

    /*
    * Clickable Badge Event
    */
    fun sendClickableBadgeEvent(
        screenName: String,
        screenClass: String,
        badgeInfo: String,
        cdCountry: String,
    ) {
        // cd_country is also sent explicitly here, on top of the default parameter that
        // setCultureModel may have set.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "badge_action" to badgeInfo,
                "cd_country" to cdCountry,
            ),
            event = "badge_event",
        )
    }

    /*
    * User Sorting Event
    */
    fun sendUserSortingEvent(
        screenName: String,
        screenClass: String,
        newArrivals: String,
        priceHighToLow: String,
        priceLowToHigh: String,
        recommend: String,
        mostPopular: String,
        mostReviewed: String,
        bestSeller: String,
    ) {
        // Each sort option has its own key, and all seven are always present. Logged as
        // "filter_item_list", the same name sendFilterItemList uses.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "new_arrivals" to newArrivals,
                "price_hightolow" to priceHighToLow,
                "price_lowtohigh" to priceLowToHigh,
                "recommended" to recommend,
                "most_popular" to mostPopular,
                "most_reviewed" to mostReviewed,
                "best_seller" to bestSeller,
            ),
            event = "filter_item_list",
        )
    }

    /*
     * Similar Product tracking event
     */
    fun sendSimilarProductTracking(
        screenName: String,
        screenClass: String,
        itemId: String,
    ) {
        // The product the similar-item search starts from goes under "benzer_urun_main_product".
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "benzer_urun_main_product" to itemId,
            ),
            event = "benzer_urun_ara",
        )
    }

    /*
     * Add Product Event
     */
    fun sendAddProductEvent(
        screenName: String
    ) {
        // Sends only the screen name, through an empty map, under "product_info".
        sendEvent(
            screenName = screenName,
            params = emptyMap(),
            event = "product_info",
        )
    }

    /*
     * Product Info Event
     */
    fun sendProductInfoEvent(
        screenName: String,
        productName: String,
    ) {
        // Logs the product name with the screen name under "product_info". No screen class is
        // sent.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "product_name" to productName
            ),
            event = "product_info",
        )
    }

    /*
     * Other Payment Click Event
     */
    fun sendOtherPaymentClickEvent(
        screenName: String,
        screenClass: String,
    ) {
        // Logs only the screen fields for the other-payments button.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass
            ),
            event = "diger_odemeler_click",
        )
    }

    /*
     * Not Saved Card Summary Event
     */
    fun sendNotSavedCardSummaryEvent(
        screenName: String,
        screenClass: String,
        cdCountry: String,
        buttonText: String,
    ) {
        // This and the next four methods all log "saved_card_summary" with identical keys. Which
        // dialog button was pressed is told only by the "click" value the caller passes.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "cd_country" to cdCountry,
                "click" to buttonText,
            ),
            event = "saved_card_summary",
        )
    }

    /*
    * Close Saved Card Dialog Summary Event
    */
    fun sendCloseSavedCardDialogSummaryEvent(
        screenName: String,
        screenClass: String,
        cdCountry: String,
        buttonText: String,
    ) {
        // Same event name and keys as the other saved-card summary methods. Only buttonText
        // distinguishes it.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "cd_country" to cdCountry,
                "click" to buttonText,
            ),
            event = "saved_card_summary",
        )
    }

    /*
    * Close OTP Dialog Summary Event
    */
    fun sendCloseOtpDialogSummaryEvent(
        screenName: String,
        screenClass: String,
        cdCountry: String,
        buttonText: String,
    ) {
        // Same event name and keys as the other saved-card summary methods. Only buttonText
        // distinguishes it.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "cd_country" to cdCountry,
                "click" to buttonText,
            ),
            event = "saved_card_summary",
        )
    }

    /*
    * Confirm OTP Dialog Summary Event
    */
    fun sendConfirmOtpDialogSummaryEvent(
        screenName: String,
        screenClass: String,
        cdCountry: String,
        buttonText: String,
    ) {
        // Same event name and keys as the other saved-card summary methods. Only buttonText
        // distinguishes it.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "cd_country" to cdCountry,
                "click" to buttonText,
            ),
            event = "saved_card_summary",
        )
    }

    /*
     * Save Card Success Close Dialog Summary event
     */
    fun sendSaveCardSuccessCloseDialogSummaryEvent(
        screenName: String,
        screenClass: String,
        cdCountry: String,
        buttonText: String,
    ) {
        // Same event name and keys as the other saved-card summary methods. Only buttonText
        // distinguishes it.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass,
                "cd_country" to cdCountry,
                "click" to buttonText,
            ),
            event = "saved_card_summary",
        )
    }



    /*
    * Helper bundles
    */
    fun getProductBundle(
        itemId: String,
        itemName: String,
        itemBrand: String,
        itemCategory1: String,
        itemCategory2: String,
        itemCategory3: String,
        itemVariant: String,
        itemPrice: Double,
        itemListName: String,
        itemQuantity: Long,
        discountedItemPriceWoVat: String,
        discountedItemPriceWVat: String,
        referrerItemListName: String = "",
        itemListId: String = "",
    ): Bundle {
        // Builds one item bundle for callers to collect into the lists passed to the cart,
        // checkout, shipping, payment and purchase events. It logs nothing itself.
        return Bundle().apply {
            putString("item_id", itemId)
            putString("item_name", itemName)
            putString("item_brand", itemBrand)
            putString("item_category", itemCategory1)
            putString("item_category2", itemCategory2)
            putString("item_category3", itemCategory3)
            putString("item_variant", itemVariant)
            putDouble("price", itemPrice)
            putString("item_list_name", itemListName)
            // Quantity is a Long, matching the key type the single-item cart events use.
            putLong("quantity", itemQuantity)
            // Both discounted prices, with and without VAT, are strings, unlike price, which is a
            // Double.
            putString(
                "discounted_item_price_wo_vat",
                discountedItemPriceWoVat
            )
            putString(
                "discounted_item_price_w_vat",
                discountedItemPriceWVat,
            )
            putString(
                "referrer_item_list_name",
                referrerItemListName,
            )
            // referrerItemListName and itemListId default to empty strings, so both keys are
            // always present in every item bundle.
            putString("item_list_id", itemListId)
        }
    }


    /*
    * Search Bar Click Event
    */
    fun sendSearchBarClick(
        screenName: String,
        screenClass: String,
    ) {
        // Logs only the screen fields for a search-bar tap.
        sendEvent(
            screenName = screenName,
            params = mapOf(
                "screen_class" to screenClass
            ),
            event = "search_bar_click",
        )
    }

    /*
    * Helper functions
    */
    private fun sendEvent(
        screenName: String,
        params: Map<String, String>? = null,
        event: String,
    ) {
        // Debug-logs the event name, raw map and screen name before sending, so the map shown may
        // hold keys the bundle later overwrites.
        Timber.d("FirebaseEventLog: event: $event bundle: $params screenName: $screenName")
        // ParametersBuilder turns the key-value pairs into the Bundle that logEvent needs.
        Firebase.analytics.logEvent(
            event,
            ParametersBuilder().apply {
                // The screen name goes in first. A map entry with the same key would overwrite it,
                // because later puts replace earlier ones.
                param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                // A null params map adds nothing beyond the screen name. Every value is added as a
                // string parameter.
                params?.forEach { param(it.key, it.value) }
            }.bundle
        )
    }

    /**
     * Used by the item-based events. It sends the caller's bundle unchanged and adds no screen
     * name of its own.
     */
    private fun sendEvent(
        bundle: Bundle,
        event: String,
    ) {
        // Logs the bundle's text form, which includes its nested item bundles.
        Timber.d("FirebaseEventLog: event: $event bundle: $bundle")
        Firebase.analytics.logEvent(event, bundle)
    }

    /**
     * Always returns true, so createTrace always goes on to create the trace.
     */
    private fun isPerformanceMonitoringEnabled() = true
}
