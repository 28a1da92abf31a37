/*
 * Builds and sends Kochava tracker events for product views, item selections, cart additions and
 * purchases. initialize starts the tracker singleton with the application context and a GUID.
 * Every event reads the shared cultureModel at send time to fill in country and language, so
 * updateCultureModel affects only events sent after it. A purchase first turns each KochavaProduct
 * into a JSON object and sends the whole list as one string parameter. Each method catches and
 * logs its own exceptions, so tracking failures never propagate to callers.
 */
package com.zenlelor.analyser.kochava

import android.app.Application
import com.zenlelor.localStorage.model.CultureModel
import com.kochava.tracker.Tracker
import com.kochava.tracker.events.Event
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * Service class to manage Kochava tracking operations.
 * Handles initialization and all tracking events.
 */
@Singleton
class KochavaService @Inject constructor(
    private val application: Application
) {
    // Store CultureModel for use in all tracking events
    var cultureModel: CultureModel? = null

    /**
     * Initialize Kochava with the provided App GUID
     *
     * @param appGuid The App GUID provided by Kochava
     */
    fun initialize(appGuid: String) {
        // Failures are logged instead of rethrown, so an SDK error here does not crash the caller.
        try {
            // Passes the application context rather than a caller's context, so no Activity is
            // handed to the tracker.
            Tracker.getInstance().startWithAppGuid(
                application.applicationContext,
                appGuid
            )
            Timber.d("KochavaService: SDK initialized with App GUID: $appGuid")
        } catch (e: Exception) {
            Timber.e("KochavaService: Initialization error: ${e.message}")
        }
    }

    /**
     * Send Kochava Track of viewProduct event
     *
     * @param productId Product's ID
     * @param productPrice Product's Price
     * @param currency Product's currency
     */
    fun sendViewProductEvent(productId: String, productPrice: Double, currency: String) {
        try {
            // Each setter returns the builder, so the whole event is set up in one chain and sent
            // by the final send call. Country and language fall back to empty strings while
            // cultureModel is null.
            Event.buildWithEventName(EVENT_VIEW_PRODUCT)
                .setCustomStringValue(KochavaConstants.ITEM_ID, productId)
                .setCustomNumberValue(KochavaConstants.PRICE, productPrice.toDouble())
                .setCustomStringValue(KochavaConstants.CURRENCY, currency)
                .setCustomStringValue(KochavaConstants.COUNTRY, cultureModel?.countryCode ?: "")
                .setCustomStringValue(KochavaConstants.LANGUAGE, cultureModel?.languageCode ?: "")
                .setCustomStringValue(KochavaConstants.CONTENT_TYPE, KochavaConstants.CONTENT_TYPE_PRODUCT)
                .send()
            Timber.d("KochavaService: $EVENT_VIEW_PRODUCT event sent for productId: $productId")
        } catch (e: Exception) {
            // The exception is swallowed here, so callers cannot tell whether the event went out.
            Timber.e("KochavaService: $EVENT_VIEW_PRODUCT error: ${e.message}")
        }
    }

    /**
     * Send Kochava Track of selectItem event
     *
     * @param productId Product's ID
     * @param productPrice Product's Price
     * @param currency Product's currency
     */
    fun sendSelectItemEvent(productId: String, productPrice: Double, currency: String) {
        try {
            // Builds exactly the same parameters as sendViewProductEvent; only the event name and
            // the log text differ.
            Event.buildWithEventName(EVENT_SELECT_ITEM)
                .setCustomStringValue(KochavaConstants.ITEM_ID, productId)
                .setCustomNumberValue(KochavaConstants.PRICE, productPrice.toDouble())
                .setCustomStringValue(KochavaConstants.CURRENCY, currency)
                .setCustomStringValue(KochavaConstants.COUNTRY, cultureModel?.countryCode ?: "")
                .setCustomStringValue(KochavaConstants.LANGUAGE, cultureModel?.languageCode ?: "")
                .setCustomStringValue(KochavaConstants.CONTENT_TYPE, KochavaConstants.CONTENT_TYPE_PRODUCT)
                .send()
            Timber.d("KochavaService: $EVENT_SELECT_ITEM event sent for productId: $productId")
        } catch (e: Exception) {
            Timber.e("KochavaService: $EVENT_SELECT_ITEM error: ${e.message}")
        }
    }

    /**
     * Send Kochava Track of addToCart event
     *
     * @param productId Product's ID
     * @param productPrice Product's Price
     * @param currency Product's currency
     */
    fun sendAddToCartEvent(productId: String, productPrice: Double, currency: String) {
        try {
            // Same parameters again under the addToCart name. A change to the product fields
            // should be made in all three single-product methods to keep them aligned.
            Event.buildWithEventName(ADD_TO_CART)
                .setCustomStringValue(KochavaConstants.ITEM_ID, productId)
                .setCustomNumberValue(KochavaConstants.PRICE, productPrice.toDouble())
                .setCustomStringValue(KochavaConstants.CURRENCY, currency)
                .setCustomStringValue(KochavaConstants.COUNTRY, cultureModel?.countryCode ?: "")
                .setCustomStringValue(KochavaConstants.LANGUAGE, cultureModel?.languageCode ?: "")
                .setCustomStringValue(KochavaConstants.CONTENT_TYPE, KochavaConstants.CONTENT_TYPE_PRODUCT)
                .send()
            Timber.d("KochavaService: $ADD_TO_CART event sent for productId: $productId")
        } catch (e: Exception) {
            Timber.e("KochavaService: $ADD_TO_CART error: ${e.message}")
        }
    }

    /**
     * Send Kochava Track of purchase event
     *
     * @param transactionId Transaction ID
     * @param currency Products' currency
     * @param totalValue Total value of the purchase
     * @param products List of products with id, price, and quantity
     */
    fun sendPurchaseEvent(transactionId: String, currency: String, totalValue: Double, products: List<KochavaProduct>) {
        // Any exception while building the JSON or the event is caught below and only logged. This
        // includes a JSONException from a NaN or infinite price.
        try {
            // Built in full before the event, so that all products go out in one items parameter.
            val jsonArray = JSONArray()

            // Firstly, iterate through the products and build JSON array
            for (product in products) {
                // For example, KochavaProduct("A1", 19.99, 2) becomes
                // {"item_id":"A1","price":19.99,"quantity":2}. An empty list yields "[]" as the
                // items value.
                val productJsonObject = JSONObject().apply {
                    put(KochavaConstants.ITEM_ID, product.id)
                    put(KochavaConstants.PRICE, product.price)
                    put(KochavaConstants.QUANTITY, product.quantity)
                }
                // And we put the object into the array, and wait for the others products (if exist)
                jsonArray.put(productJsonObject)
            }

            // totalValue is sent as given. It is not recomputed from the item prices and
            // quantities, so callers must keep the two consistent.
            Event.buildWithEventName(PURCHASE)
                .setCustomStringValue(KochavaConstants.TRANSACTION_ID, transactionId)
                .setCustomStringValue(KochavaConstants.CURRENCY, currency)
                .setCustomNumberValue(KochavaConstants.TOTAL_VALUE, totalValue)
                .setCustomStringValue(KochavaConstants.COUNTRY, cultureModel?.countryCode ?: "")
                .setCustomStringValue(KochavaConstants.LANGUAGE, cultureModel?.languageCode ?: "")
                .setCustomStringValue(KochavaConstants.CONTENT_TYPE, KochavaConstants.CONTENT_TYPE_PRODUCT)
                .setCustomStringValue(KochavaConstants.ITEMS, jsonArray.toString())
                .send()
            Timber.d("KochavaService: $PURCHASE event sent for transactionId: $transactionId")
        } catch (e: Exception) {
            Timber.e("KochavaService: $PURCHASE error: ${e.message}")
        }
    }

    /**
     * Updates the CultureModel that will be used for all tracking events
     *
     * @param cultureModel The CultureModel containing country and language information
     */
    fun updateCultureModel(cultureModel: CultureModel?) {
        // Plain reference assignment, so the next event call reads the new value. Passing null
        // makes later events send empty country and language.
        this.cultureModel = cultureModel
    }

    /**
     * The event names are private, so only these methods choose which Kochava event is sent.
     */
    companion object {
        // Event names
        private const val EVENT_VIEW_PRODUCT = "viewProduct"
        private const val EVENT_SELECT_ITEM = "selectItem"
        private const val ADD_TO_CART = "addToCart"
        /**
         * The log messages reuse these constants, so renaming an event also changes its log text.
         */
        private const val PURCHASE = "purchase"
    }

}
