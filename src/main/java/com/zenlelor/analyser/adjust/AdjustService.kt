/*
 * Sends analytics events to the Adjust SDK, one public method per user action such as cart,
 * wishlist, login, checkout, payment and purchase. Most public methods pick an event token, either
 * fixed or chosen by checking the culture flags of cultureModel in a set order, then build an
 * AdjustEvent with partner parameters. They end in trackEventDefault, which adds country and
 * customer id and hands the event to Adjust. sendAddProductEvent takes a separate path through
 * sendEvent: an external selector supplies the token, and the event carries a time-salted hash as
 * a callback parameter. Shared state is the mutable fields, read fresh on every call.
 */
package com.zenlelor.analyser.adjust

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.model.CultureModel
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog
import java.security.MessageDigest
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * One shared instance is injected everywhere, so a field set by one caller, such as cultureModel
 * or customerId, applies to every later event from any caller.
 */
@Singleton
class AdjustService @Inject constructor() {
    var googleAdId: String? = null
    /**
     * Every token choice and every country parameter below reads this at call time, so assigning a
     * new model changes which tokens later events use; events already sent are unaffected.
     */
    var cultureModel: CultureModel? = null
    /**
     * Read only by callbackParameter as the leading part of the hash salt, so changing it changes
     * every later validationCheck value.
     */
    var appVersion = "4.88.1"
    /**
     * Attached as customer_id to every event by both sendEvent and trackEventDefault; until it is
     * assigned, events carry the empty string.
     */
    var customerId = ""

    /**
     * The only public entry into sendEvent; the caller names the event, and each entry of params
     * becomes a partner parameter unchanged.
     */
    fun sendAddProductEvent(
        name: AdjustEventName,
        params: Map<String, String>? = null
    ) {
        sendEvent(name, params)
    }

    /**
     * Unlike the other senders, this path does not use trackEventDefault, so it adds no country
     * parameter and writes no debug log; it adds a validationCheck callback parameter instead.
     */
    private fun sendEvent(
        name: AdjustEventName,
        params: Map<String, String>? = null,
        isLocaleActive: Boolean = false
    ) {
        try {

            // The token comes from AdjustTokenSelector rather than a literal; its only caller in
            // this class passes no flag, so byCulture always receives false here.
            val token = AdjustTokenSelector(name)
                .byCulture(isLocaleActive)

            // A null or empty token means the event is dropped silently: nothing is tracked and
            // nothing is logged.
            if (token.isNullOrEmpty().not()) {
                val adjustEvent = AdjustEvent(token)

                // Null params skip the loop entirely; each map entry is added in iteration order
                // before the fixed parameters below.
                params?.let {
                    for ((key, value) in it) {
                        adjustEvent.addPartnerParameter(key, value.toString())
                    }
                }

                // A new hash is computed for every event, so two events never share a value unless
                // they fall in the same millisecond; it is null when hashing failed.
                adjustEvent.addCallbackParameter("validationCheck", callbackParameter())
                // Added after the caller's params, so customer_id always carries the current field
                // value at send time.
                adjustEvent.addPartnerParameter("customer_id", customerId)
                Adjust.trackEvent(adjustEvent)
            }
        } catch (e: Exception) {
            // Any exception from token selection, event building or tracking ends up here; it is
            // logged under the Analytics tag, the event is lost, and the caller never sees the
            // error.
            sendLog(TimberTagsEnum.Analytics, "sendAdjustAnalytics", e.message)
        }
    }

    // MD5 hex of the app version followed by the current time in milliseconds
    fun callbackParameter(): String? {
        // Worked case: with appVersion "4.88.1" and a clock reading of 1000, the salt is
        // "4.88.11000", which hashes to 16 bytes and then to 32 hex characters.
        return try {
            val salt = appVersion + System.currentTimeMillis()
            // Kotlin's toByteArray uses UTF-8 by default, so the same salt always hashes the same
            // way on every device.
            val data: ByteArray = salt.toByteArray()
            md5(data)
        } catch (e: Exception) {
            // Any failure, such as MD5 being unavailable from MessageDigest, yields null instead
            // of an exception, and sendEvent passes that null on as the callback value.
            null
        }
    }

    /**
     * Each digest byte is formatted with %02x, so every byte gives exactly two lowercase
     * characters, for example 10 gives "0a" and -1 gives "ff"; 16 MD5 bytes therefore give a
     * 32-character string.
     */
    private fun md5(input: ByteArray): String {
        return MessageDigest.getInstance("MD5").digest(input)
            .joinToString(separator = "") { String.format("%02x", it) }
    }

    /**
     * This is the final step for every public sender except sendAddProductEvent, so callers must
     * add all their own parameters before calling it. Tracking happens here, and nothing added to
     * the event afterwards would be sent.
     */
    private fun trackEventDefault(adjustEvent: AdjustEvent) {
        // The model's code is uppercased, so "de" becomes "DE"; when the model or its countryCode
        // is null, the literal "TR" is used.
        val cCode = cultureModel?.countryCode?.uppercase() ?: "TR"
        adjustEvent.addPartnerParameter("country", cCode)
        adjustEvent.addPartnerParameter("customer_id", customerId)
        // Debug log of the token and the full partner parameter map, taken just before tracking,
        // so it shows exactly what is handed to Adjust.
        Timber.d("AdjustEventLog    :: ${adjustEvent.eventToken} ${adjustEvent.partnerParameters}")
        Adjust.trackEvent(adjustEvent)
    }

    /**
     * Chooses the token from the culture flags, fixes contentType to "product", and adds the two
     * discounted-price parameters only when they are non-null.
     */
    fun sendAddToCartEvent(
        productId: String,
        yandexProductId: String,
        productPrice: String,
        currency: String,
        discountedItemPriceWoVat: String? = null,
        discountedItemPriceWVat: String? = null
    ) {
        // The flags are checked top to bottom and the first true one wins, so a model flagged as
        // both Egypt and Germany gets the Egypt token; any culture matching none of the four gets
        // the else token.
        val token = when {
            cultureModel?.isEgypt.safeGetFalse() -> "c1313v"
            cultureModel?.isGermany.safeGetFalse() -> "3dsnkh"
            cultureModel?.isAzerbaijan.safeGetFalse() -> "n4ixn3"
            cultureModel?.isIraq.safeGetFalse() -> "lyatuz"
            else -> "ofwl8r"
        }

        val adjustEvent = AdjustEvent(token)
        adjustEvent.addPartnerParameter("productId", productId)
        adjustEvent.addPartnerParameter("yandex_productid", yandexProductId)
        adjustEvent.addPartnerParameter("productPrice", productPrice)
        adjustEvent.addPartnerParameter("contentType", "product")
        adjustEvent.addPartnerParameter("currency", currency)
        // This is the raw model value; trackEventDefault later adds country again in its
        // uppercased form with the "TR" fallback.
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        // Only null skips these parameters; an empty string is still sent as a value.
        discountedItemPriceWoVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_wo_vat", it)
        }
        discountedItemPriceWVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_w_vat", it)
        }
        trackEventDefault(adjustEvent)
    }

    /**
     * Always uses the token of the Egypt branch in sendAddToCartEvent, whatever cultureModel says,
     * and takes contentType from the caller instead of fixing it to "product".
     */
    fun sendAddToCartEGYEvent(
        productId: String,
        yandexProductId: String,
        productPrice: String,
        product: String,
        currency: String,
        discountedItemPriceWoVat: String? = null,
        discountedItemPriceWVat: String? = null
    ) {
        val adjustEvent = AdjustEvent("c1313v")
        adjustEvent.addPartnerParameter("productId", productId)
        adjustEvent.addPartnerParameter("yandex_productid", yandexProductId)
        adjustEvent.addPartnerParameter("productPrice", productPrice)
        adjustEvent.addPartnerParameter("contentType", product)
        adjustEvent.addPartnerParameter("currency", currency)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        discountedItemPriceWoVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_wo_vat", it)
        }
        discountedItemPriceWVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_w_vat", it)
        }
        trackEventDefault(adjustEvent)
    }

    /**
     * Same shape as sendAddToCartEGYEvent, but always sends the token of the Germany branch in
     * sendAddToCartEvent.
     */
    fun sendAddToCartDEEvent(
        productId: String,
        yandexProductId: String,
        productPrice: String,
        product: String,
        currency: String,
        discountedItemPriceWoVat: String? = null,
        discountedItemPriceWVat: String? = null
    ) {
        val adjustEvent = AdjustEvent("3dsnkh")
        adjustEvent.addPartnerParameter("productId", productId)
        adjustEvent.addPartnerParameter("yandex_productid", yandexProductId)
        adjustEvent.addPartnerParameter("productPrice", productPrice)
        adjustEvent.addPartnerParameter("contentType", product)
        adjustEvent.addPartnerParameter("currency", currency)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        discountedItemPriceWoVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_wo_vat", it)
        }
        discountedItemPriceWVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_w_vat", it)
        }

        trackEventDefault(adjustEvent)
    }

    /**
     * Same shape as sendAddToCartEGYEvent, but always sends the token of the Azerbaijan branch in
     * sendAddToCartEvent.
     */
    fun sendAddToCartAZEvent(
        productId: String,
        yandexProductId: String,
        productPrice: String,
        product: String,
        currency: String,
        discountedItemPriceWoVat: String? = null,
        discountedItemPriceWVat: String? = null
    ) {
        val adjustEvent = AdjustEvent("n4ixn3")
        adjustEvent.addPartnerParameter("productId", productId)
        adjustEvent.addPartnerParameter("yandex_productid", yandexProductId)
        adjustEvent.addPartnerParameter("productPrice", productPrice)
        adjustEvent.addPartnerParameter("contentType", product)
        adjustEvent.addPartnerParameter("currency", currency)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        discountedItemPriceWoVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_wo_vat", it)
        }
        discountedItemPriceWVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_w_vat", it)
        }
        trackEventDefault(adjustEvent)
    }

    /**
     * Same shape as sendAddToCartEGYEvent, but always sends the token of the Iraq branch in
     * sendAddToCartEvent.
     */
    fun sendAddToCartIQSEvent(
        productId: String,
        yandexProductId: String,
        productPrice: String,
        product: String,
        currency: String,
        discountedItemPriceWoVat: String? = null,
        discountedItemPriceWVat: String? = null
    ) {
        val adjustEvent = AdjustEvent("lyatuz")
        adjustEvent.addPartnerParameter("productId", productId)
        adjustEvent.addPartnerParameter("yandex_productid", yandexProductId)
        adjustEvent.addPartnerParameter("productPrice", productPrice)
        adjustEvent.addPartnerParameter("contentType", product)
        adjustEvent.addPartnerParameter("currency", currency)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        discountedItemPriceWoVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_wo_vat", it)
        }
        discountedItemPriceWVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_w_vat", it)
        }
        trackEventDefault(adjustEvent)
    }


    /**
     * Only Egypt is checked here, so every other culture, including Germany, Azerbaijan and Iraq,
     * gets the second token.
     */
    fun sendAddToWishListEvent(
        productId: String,
        yandexProductId: String,
        productPrice: String,
        currency: String,
        discountedItemPriceWoVat: String? = null,
        discountedItemPriceWVat: String? = null
    ) {
        val token = if (cultureModel?.isEgypt.safeGetFalse()) "jf5g7a" else "3pau4d"

        val adjustEvent = AdjustEvent(token)
        adjustEvent.addPartnerParameter("productId", productId)
        adjustEvent.addPartnerParameter("yandex_productid", yandexProductId)
        adjustEvent.addPartnerParameter("productPrice", productPrice)
        adjustEvent.addPartnerParameter("contentType", "product")
        adjustEvent.addPartnerParameter("currency", currency)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        discountedItemPriceWoVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_wo_vat", it)
        }
        discountedItemPriceWVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_w_vat", it)
        }
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixes the Egypt token from sendAddToWishListEvent; unlike the country-specific cart senders,
     * it keeps contentType as "product" and takes no content-type argument.
     */
    fun sendAddToWishListEGYEvent(
        productId: String,
        yandexProductId: String,
        productPrice: String,
        currency: String,
        discountedItemPriceWoVat: String? = null,
        discountedItemPriceWVat: String? = null
    ) {

        val adjustEvent = AdjustEvent("jf5g7a")
        adjustEvent.addPartnerParameter("productId", productId)
        adjustEvent.addPartnerParameter("yandex_productid", yandexProductId)
        adjustEvent.addPartnerParameter("productPrice", productPrice)
        adjustEvent.addPartnerParameter("contentType", "product")
        adjustEvent.addPartnerParameter("currency", currency)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        discountedItemPriceWoVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_wo_vat", it)
        }
        discountedItemPriceWVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_w_vat", it)
        }
        trackEventDefault(adjustEvent)
    }

    /**
     * Only the country is attached here; the token splits two ways on the Egypt flag alone.
     */
    fun sendAddressDeliveryEvent() {
        val token = if (cultureModel?.isEgypt.safeGetFalse()) "ubly9t" else "8e2x76"

        val adjustEvent = AdjustEvent(token)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Always sends the Egypt token of sendAddressDeliveryEvent, regardless of the current culture.
     */
    fun sendAddressDeliveryEGYEvent() {
        val adjustEvent = AdjustEvent("ubly9t")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Carries subAmount in place of productPrice; apart from that, its parameters match the cart
     * and wishlist senders.
     */
    fun sendBasketToCheckoutEvent(
        productId: String,
        yandexProductId: String,
        subAmount: String,
        currency: String,
        discountedItemPriceWoVat: String? = null,
        discountedItemPriceWVat: String? = null
    ) {
        val token = if (cultureModel?.isEgypt.safeGetFalse()) "jkwg1b" else "nc0u33"

        val adjustEvent = AdjustEvent(token)
        adjustEvent.addPartnerParameter("productId", productId)
        adjustEvent.addPartnerParameter("yandex_productid", yandexProductId)
        adjustEvent.addPartnerParameter("subAmount", subAmount)
        adjustEvent.addPartnerParameter("contentType", "product")
        adjustEvent.addPartnerParameter("currency", currency)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        discountedItemPriceWoVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_wo_vat", it)
        }
        discountedItemPriceWVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_w_vat", it)
        }
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Egypt token from sendBasketToCheckoutEvent, with the same parameters.
     */
    fun sendBasketToCheckoutEGYEvent(
        productId: String,
        yandexProductId: String,
        subAmount: String,
        currency: String,
        discountedItemPriceWoVat: String? = null,
        discountedItemPriceWVat: String? = null
    ) {

        val adjustEvent = AdjustEvent("jkwg1b")
        adjustEvent.addPartnerParameter("productId", productId)
        adjustEvent.addPartnerParameter("yandex_productid", yandexProductId)
        adjustEvent.addPartnerParameter("subAmount", subAmount)
        adjustEvent.addPartnerParameter("contentType", "product")
        adjustEvent.addPartnerParameter("currency", currency)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        discountedItemPriceWoVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_wo_vat", it)
        }
        discountedItemPriceWVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_w_vat", it)
        }
        trackEventDefault(adjustEvent)
    }

    /**
     * There is no Germany branch here, so a German culture falls through to the else token.
     */
    fun sendCartViewEvent() {
        val token = when {
            cultureModel?.isEgypt.safeGetFalse() -> "3zjj60"
            cultureModel?.isAzerbaijan.safeGetFalse() -> "w8s10y"
            cultureModel?.isIraq.safeGetFalse() -> "spo7b6"
            else -> "5oidhh"
        }

        val adjustEvent = AdjustEvent(token)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Egypt token from sendCartViewEvent; only the country is attached.
     */
    fun sendCartViewEGYEvent() {
        val adjustEvent = AdjustEvent("3zjj60")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Azerbaijan token from sendCartViewEvent.
     */
    fun sendCartViewAZEvent() {
        val adjustEvent = AdjustEvent("w8s10y")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Iraq token from sendCartViewEvent.
     */
    fun sendCartViewIQSEvent() {
        val adjustEvent = AdjustEvent("spo7b6")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * A single token for all cultures; the culture appears only in the country parameter.
     */
    fun sendCountrySelectViewEvent() {
        val adjustEvent = AdjustEvent("sifp0f")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * A three-way culture choice like sendCartViewEvent; Germany and any unflagged culture share
     * the else token.
     */
    fun sendCreditCardPaymentEvent() {
        val token = when {
            cultureModel?.isEgypt.safeGetFalse() -> "9vyt9g"
            cultureModel?.isAzerbaijan.safeGetFalse() -> "iezqam"
            cultureModel?.isIraq.safeGetFalse() -> "dztj0x"
            else -> "yg0oz7"
        }

        val adjustEvent = AdjustEvent(token)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Azerbaijan token from sendCreditCardPaymentEvent.
     */
    fun sendCreditCardPaymentAZEvent() {
        val adjustEvent = AdjustEvent("iezqam")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Egypt token from sendCreditCardPaymentEvent.
     */
    fun sendCreditCardPaymentEGYEvent() {
        val adjustEvent = AdjustEvent("9vyt9g")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Iraq token from sendCreditCardPaymentEvent.
     */
    fun sendCreditCardPaymentIQSEvent() {
        val adjustEvent = AdjustEvent("dztj0x")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * A single token for all cultures, with country-only parameters.
     */
    fun sendGarantiPayPaymentEvent() {
        val adjustEvent = AdjustEvent("jrdbm2")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * A single token for all cultures, with no culture-specific variant.
     */
    fun sendGiftClubAssistedPurchaseEvent() {
        val adjustEvent = AdjustEvent("ac0a7f")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * A single token for all cultures, with no culture-specific variant.
     */
    fun sendGiftClubSignUpEvent() {
        val adjustEvent = AdjustEvent("281eek")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * A single token for all cultures, with no culture-specific variant.
     */
    fun sendGiftClubWelcomeViewEvent() {
        val adjustEvent = AdjustEvent("23d959")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * A two-way choice on the Egypt flag only.
     */
    fun sendGuestEntryEvent() {
        val token = if (cultureModel?.isEgypt.safeGetFalse()) "gnk98h" else "h9jsi9"

        val adjustEvent = AdjustEvent(token)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Egypt token from sendGuestEntryEvent.
     */
    fun sendGuestEntryEGYEvent() {
        val adjustEvent = AdjustEvent("gnk98h")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * A single token for all cultures.
     */
    fun sendHomeViewEvent() {
        val adjustEvent = AdjustEvent("k3b95s")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * The Egypt, Azerbaijan and Iraq flags are checked in that order; the else token covers the
     * rest.
     */
    fun sendLoginEvent() {
        val token = when {
            cultureModel?.isEgypt.safeGetFalse() -> "691x45"
            cultureModel?.isAzerbaijan.safeGetFalse() -> "ejggc4"
            cultureModel?.isIraq.safeGetFalse() -> "hfmnm6"
            else -> "swg3mo"
        }

        val adjustEvent = AdjustEvent(token)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Unlike sendLoginEvent, only Egypt gets its own token here.
     */
    fun sendLoginViewEvent() {
        val token = if (cultureModel?.isEgypt.safeGetFalse()) "hjqrvp" else "y7rhf9"

        val adjustEvent = AdjustEvent(token)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Egypt token from sendLoginEvent.
     */
    fun sendLoginEventEGY() {
        val adjustEvent = AdjustEvent("691x45")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Azerbaijan token from sendLoginEvent.
     */
    fun sendLoginEventAZ() {
        val adjustEvent = AdjustEvent("ejggc4")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Iraq token from sendLoginEvent.
     */
    fun sendLoginEventIQS() {
        val adjustEvent = AdjustEvent("hfmnm6")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Egypt token from sendLoginViewEvent.
     */
    fun sendLoginViewEventEGY() {
        val adjustEvent = AdjustEvent("hjqrvp")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * One of the few choices with a Germany branch; it is checked after Egypt, so Egypt still
     * takes priority.
     */
    fun sendNewBuyerEvent() {
        val token = when {
            cultureModel?.isEgypt.safeGetFalse() -> "2zn78x"
            cultureModel?.isGermany.safeGetFalse() -> "47z5a2"
            cultureModel?.isAzerbaijan.safeGetFalse() -> "yva48l"
            cultureModel?.isIraq.safeGetFalse() -> "r9irhg"
            else -> "icmk9u"

        }


        val adjustEvent = AdjustEvent(token)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Egypt token from sendNewBuyerEvent.
     */
    fun sendNewBuyerEventEGY() {
        val adjustEvent = AdjustEvent("2zn78x")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Germany token from sendNewBuyerEvent.
     */
    fun sendNewBuyerEventDE() {
        val adjustEvent = AdjustEvent("47z5a2")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Despite the name, no revenue amount is set; the event carries only the country and customer
     * id.
     */
    fun sendNewBuyerRevenueEvent() {
        val adjustEvent = AdjustEvent("km6q75")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Azerbaijan token from sendNewBuyerEvent.
     */
    fun sendNewBuyerEventAZ() {
        val adjustEvent = AdjustEvent("yva48l")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Iraq token from sendNewBuyerEvent.
     */
    fun sendNewBuyerEventIQS() {
        val adjustEvent = AdjustEvent("r9irhg")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * A two-way choice on the Egypt flag only.
     */
    fun sendOnDeliveryPayment() {
        val token = if (cultureModel?.isEgypt.safeGetFalse()) "hpcbe6" else "z7nroa"

        val adjustEvent = AdjustEvent(token)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Egypt token from sendOnDeliveryPayment.
     */
    fun sendOnDeliveryPaymentEGY() {
        val adjustEvent = AdjustEvent("hpcbe6")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Same parameters as sendAddToCartEvent, but with no Germany branch in the token choice.
     */
    fun sendProductDetailViewEvent(
        productId: String,
        yandexProductId: String,
        productPrice: String,
        currency: String,
        discountedItemPriceWoVat: String? = null,
        discountedItemPriceWVat: String? = null
    ) {
        val token = when {
            cultureModel?.isEgypt.safeGetFalse() -> "onn5rz"
            cultureModel?.isAzerbaijan.safeGetFalse() -> "ofbzke"
            cultureModel?.isIraq.safeGetFalse() -> "6s8dwc"
            else -> "6gdala"
        }

        val adjustEvent = AdjustEvent(token)
        adjustEvent.addPartnerParameter("productId", productId)
        adjustEvent.addPartnerParameter("yandex_productid", yandexProductId)
        adjustEvent.addPartnerParameter("productPrice", productPrice)
        adjustEvent.addPartnerParameter("contentType", "product")
        adjustEvent.addPartnerParameter("currency", currency)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        discountedItemPriceWoVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_wo_vat", it)
        }
        discountedItemPriceWVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_w_vat", it)
        }
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Egypt token from sendProductDetailViewEvent; contentType stays "product".
     */
    fun sendProductDetailViewEventEGY(
        productId: String,
        yandexProductId: String,
        productPrice: String,
        currency: String,
        discountedItemPriceWoVat: String? = null,
        discountedItemPriceWVat: String? = null
    ) {
        val adjustEvent = AdjustEvent("onn5rz")
        adjustEvent.addPartnerParameter("productId", productId)
        adjustEvent.addPartnerParameter("yandex_productid", yandexProductId)
        adjustEvent.addPartnerParameter("productPrice", productPrice)
        adjustEvent.addPartnerParameter("contentType", "product")
        adjustEvent.addPartnerParameter("currency", currency)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        discountedItemPriceWoVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_wo_vat", it)
        }
        discountedItemPriceWVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_w_vat", it)
        }
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Azerbaijan token from sendProductDetailViewEvent.
     */
    fun sendProductDetailViewEventAZ(
        productId: String,
        yandexProductId: String,
        productPrice: String,
        currency: String,
        discountedItemPriceWoVat: String? = null,
        discountedItemPriceWVat: String? = null
    ) {
        val adjustEvent = AdjustEvent("ofbzke")
        adjustEvent.addPartnerParameter("productId", productId)
        adjustEvent.addPartnerParameter("yandex_productid", yandexProductId)
        adjustEvent.addPartnerParameter("productPrice", productPrice)
        adjustEvent.addPartnerParameter("contentType", "product")
        adjustEvent.addPartnerParameter("currency", currency)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        discountedItemPriceWoVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_wo_vat", it)
        }
        discountedItemPriceWVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_w_vat", it)
        }
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Iraq token from sendProductDetailViewEvent.
     */
    fun sendProductDetailViewEventIQS(
        productId: String,
        yandexProductId: String,
        productPrice: String,
        currency: String,
        discountedItemPriceWoVat: String? = null,
        discountedItemPriceWVat: String? = null
    ) {
        val adjustEvent = AdjustEvent("6s8dwc")
        adjustEvent.addPartnerParameter("productId", productId)
        adjustEvent.addPartnerParameter("yandex_productid", yandexProductId)
        adjustEvent.addPartnerParameter("productPrice", productPrice)
        adjustEvent.addPartnerParameter("contentType", "product")
        adjustEvent.addPartnerParameter("currency", currency)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        discountedItemPriceWoVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_wo_vat", it)
        }
        discountedItemPriceWVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_w_vat", it)
        }
        trackEventDefault(adjustEvent)
    }

    /**
     * A three-way culture choice with country-only parameters.
     */
    fun sendProductListViewEvent() {
        val token = when {
            cultureModel?.isEgypt.safeGetFalse() -> "9t0w8j"
            cultureModel?.isAzerbaijan.safeGetFalse() -> "wrinpo"
            cultureModel?.isIraq.safeGetFalse() -> "tlnhf9"
            else -> "k1b4ye"
        }

        val adjustEvent = AdjustEvent(token)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Egypt token from sendProductListViewEvent.
     */
    fun sendProductListViewEventEGY() {
        val adjustEvent = AdjustEvent("9t0w8j")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Azerbaijan token from sendProductListViewEvent.
     */
    fun sendProductListViewEventAZ() {
        val adjustEvent = AdjustEvent("wrinpo")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Iraq token from sendProductListViewEvent.
     */
    fun sendProductListViewEventIQS() {
        val adjustEvent = AdjustEvent("tlnhf9")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * This has the widest culture choice in the class, adding Kazakhstan and Morocco, and it is
     * the only multi-branch sender to set revenue and an order id. It adds no country itself and
     * relies on trackEventDefault for that.
     */
    fun sendPurchaseEvent(
        subAmount: Double,
        currency: String,
        orderId: String,
        productId: String,
        yandexProductId: String,
        tiktokContentId: String,
        discountedItemPriceWoVat: String? = null,
        discountedItemPriceWVat: String? = null
    ) {
        // Order matters: a model flagged for more than one culture takes the earliest matching
        // branch, and only unflagged cultures reach the else token.
        val token = when {
            cultureModel?.isEgypt.safeGetFalse() -> "9kl9w2"
            cultureModel?.isGermany.safeGetFalse() -> "jmrc1x"
            cultureModel?.isAzerbaijan.safeGetFalse() -> "7ck8s7"
            cultureModel?.isIraq.safeGetFalse() -> "upvh6g"
            cultureModel?.isKazakhstan.safeGetFalse() -> "pebv9k"
            cultureModel?.isMorocco.safeGetFalse() -> "dhortn"
            else -> "lnbbsj"
        }

        val adjustEvent = AdjustEvent(token)
        // Revenue is sent as the raw Double with the caller's currency code, for example 149.99
        // and "EUR"; no rounding or conversion is applied here.
        adjustEvent.setRevenue(subAmount, currency)
        // The order id is set on the event itself and is also repeated below as an orderId partner
        // parameter.
        adjustEvent.setOrderId(orderId)
        adjustEvent.addPartnerParameter("orderId", orderId)
        adjustEvent.addPartnerParameter("productId", productId)
        adjustEvent.addPartnerParameter("yandex_productid", yandexProductId)
        // The content id is sent exactly as given here, whereas the Azerbaijan, Germany and Iraq
        // purchase senders wrap it in a JSON array.
        adjustEvent.addPartnerParameter("tiktok_content_id", tiktokContentId)
        adjustEvent.addPartnerParameter("contentType", "product")
        adjustEvent.addPartnerParameter("currency", currency)
        discountedItemPriceWoVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_wo_vat", it)
        }
        discountedItemPriceWVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_w_vat", it)
        }
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Egypt token from sendPurchaseEvent; it adds no orderId partner parameter, takes
     * contentType from the caller, and sends the content id unwrapped.
     */
    fun sendPurchaseEventEGY(
        subAmount: Double,
        currency: String,
        orderId: String,
        productId: String,
        yandexProductId: String,
        tiktokContentId: String,
        product: String,
        discountedItemPriceWoVat: String? = null,
        discountedItemPriceWVat: String? = null
    ) {
        val adjustEvent = AdjustEvent("9kl9w2")
        adjustEvent.setRevenue(subAmount, currency)
        adjustEvent.setOrderId(orderId)
        adjustEvent.addPartnerParameter("productId", productId)
        adjustEvent.addPartnerParameter("yandex_productid", yandexProductId)
        adjustEvent.addPartnerParameter("tiktok_content_id", tiktokContentId)
        adjustEvent.addPartnerParameter("contentType", product)
        adjustEvent.addPartnerParameter("currency", currency)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        discountedItemPriceWoVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_wo_vat", it)
        }
        discountedItemPriceWVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_w_vat", it)
        }
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Azerbaijan token from sendPurchaseEvent; the content id is wrapped as JSON and
     * contentType comes from the caller.
     */
    fun sendPurchaseEventAZ(
        subAmount: Double,
        currency: String,
        orderId: String,
        productId: String,
        yandexProductId: String,
        tiktokContentId: String,
        product: String,
        discountedItemPriceWoVat: String? = null,
        discountedItemPriceWVat: String? = null
    ) {
        val adjustEvent = AdjustEvent("7ck8s7")
        adjustEvent.setRevenue(subAmount, currency)
        adjustEvent.setOrderId(orderId)
        adjustEvent.addPartnerParameter("productId", productId)
        adjustEvent.addPartnerParameter("yandex_productid", yandexProductId)
        // The id is inserted into the template as is, so "123" becomes [{"tk_content_id":"123"}],
        // a one-element array holding one object.
        adjustEvent.addPartnerParameter(
            "tiktok_content_id",
            "[{\"tk_content_id\":\"$tiktokContentId\"}]"
        )
        adjustEvent.addPartnerParameter("contentType", product)
        adjustEvent.addPartnerParameter("currency", currency)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        discountedItemPriceWoVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_wo_vat", it)
        }
        discountedItemPriceWVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_w_vat", it)
        }
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Germany token from sendPurchaseEvent, with the same wrapping of the content id as
     * sendPurchaseEventAZ.
     */
    fun sendPurchaseEventDE(
        subAmount: Double,
        currency: String,
        orderId: String,
        productId: String,
        yandexProductId: String,
        tiktokContentId: String,
        product: String,
        discountedItemPriceWoVat: String? = null,
        discountedItemPriceWVat: String? = null
    ) {
        val adjustEvent = AdjustEvent("jmrc1x")
        adjustEvent.setRevenue(subAmount, currency)
        adjustEvent.setOrderId(orderId)
        adjustEvent.addPartnerParameter("productId", productId)
        adjustEvent.addPartnerParameter("yandex_productid", yandexProductId)
        adjustEvent.addPartnerParameter(
            "tiktok_content_id",
            "[{\"tk_content_id\":\"$tiktokContentId\"}]"
        )
        adjustEvent.addPartnerParameter("contentType", product)
        adjustEvent.addPartnerParameter("currency", currency)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        discountedItemPriceWoVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_wo_vat", it)
        }
        discountedItemPriceWVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_w_vat", it)
        }
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Iraq token from sendPurchaseEvent, with the same wrapping of the content id as
     * sendPurchaseEventAZ.
     */
    fun sendPurchaseEventIQS(
        subAmount: Double,
        currency: String,
        orderId: String,
        productId: String,
        yandexProductId: String,
        tiktokContentId: String,
        product: String,
        discountedItemPriceWoVat: String? = null,
        discountedItemPriceWVat: String? = null
    ) {
        val adjustEvent = AdjustEvent("upvh6g")
        adjustEvent.setRevenue(subAmount, currency)
        adjustEvent.setOrderId(orderId)
        adjustEvent.addPartnerParameter("productId", productId)
        adjustEvent.addPartnerParameter("yandex_productid", yandexProductId)
        adjustEvent.addPartnerParameter(
            "tiktok_content_id",
            "[{\"tk_content_id\":\"$tiktokContentId\"}]"
        )
        adjustEvent.addPartnerParameter("contentType", product)
        adjustEvent.addPartnerParameter("currency", currency)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        discountedItemPriceWoVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_wo_vat", it)
        }
        discountedItemPriceWVat?.let {
            adjustEvent.addPartnerParameter("discounted_item_price_w_vat", it)
        }
        trackEventDefault(adjustEvent)
    }

    /**
     * A two-way choice on the Egypt flag only, with country-only parameters.
     */
    fun sendRemoveFromCart() {
        val token = if (cultureModel?.isEgypt.safeGetFalse()) "rn0qup" else "ah9gbh"

        val adjustEvent = AdjustEvent(token)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Egypt token from sendRemoveFromCart.
     */
    fun sendRemoveFromCartEGY() {
        val adjustEvent = AdjustEvent("rn0qup")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * A single token for all cultures.
     */
    fun sendReturnBuyerEvent() {
        val adjustEvent = AdjustEvent("l2x2nc")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * A single token with no revenue amount attached, despite the name.
     */
    fun sendReturnBuyerRevenueEvent() {
        val adjustEvent = AdjustEvent("sjhivw")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * A single token for all cultures, with country-only parameters.
     */
    fun sendSavedCardPaymentEvent() {
        val adjustEvent = AdjustEvent("jt6i6j")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * The Egypt, Azerbaijan and Iraq flags are checked in order; Germany and unflagged cultures
     * get the else token.
     */
    fun sendShippingPaymentViewEvent() {
        val token = when {
            cultureModel?.isEgypt.safeGetFalse() -> "3hx9gs"
            cultureModel?.isAzerbaijan.safeGetFalse() -> "t3uomt"
            cultureModel?.isIraq.safeGetFalse() -> "yjm3x4"
            else -> "a5u9me"
        }

        val adjustEvent = AdjustEvent(token)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Egypt token from sendShippingPaymentViewEvent.
     */
    fun sendShippingPaymentViewEventEGY() {
        val adjustEvent = AdjustEvent("3hx9gs")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Azerbaijan token from sendShippingPaymentViewEvent.
     */
    fun sendShippingPaymentViewEventAZ() {
        val adjustEvent = AdjustEvent("t3uomt")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Iraq token from sendShippingPaymentViewEvent.
     */
    fun sendShippingPaymentViewEventIQS() {
        val adjustEvent = AdjustEvent("yjm3x4")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * A three-way culture choice; the first true flag wins and the rest fall to the else token.
     */
    fun sendSignUpEvent() {
        val token = when {
            cultureModel?.isEgypt.safeGetFalse() -> "xbodsb"
            cultureModel?.isAzerbaijan.safeGetFalse() -> "ou93gd"
            cultureModel?.isIraq.safeGetFalse() -> "yjm3x4"
            else -> "qut3hb"
        }


        val adjustEvent = AdjustEvent(token)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Egypt token from sendSignUpEvent.
     */
    fun sendSignUpEventEGY() {
        val adjustEvent = AdjustEvent("xbodsb")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Azerbaijan token from sendSignUpEvent.
     */
    fun sendSignUpEventAZ() {
        val adjustEvent = AdjustEvent("ou93gd")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Iraq token from sendSignUpEvent.
     */
    fun sendSignUpEventIQS() {
        val adjustEvent = AdjustEvent("yjm3x4")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * A two-way choice on the Egypt flag only.
     */
    fun sendStorePickUpEvent() {
        val token = if (cultureModel?.isEgypt.safeGetFalse()) "5uglld" else "v2w0ad"

        val adjustEvent = AdjustEvent(token)
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }

    /**
     * Fixed Egypt token from sendStorePickUpEvent, with country-only parameters.
     */
    fun sendStorePickUpEventEGY() {
        val adjustEvent = AdjustEvent("5uglld")
        adjustEvent.addPartnerParameter("country", cultureModel?.countryCode)
        trackEventDefault(adjustEvent)
    }
}
