/*
 * Declares one nullable, overridable string per tracked event, and each is null by default. Each
 * token-set subclass overrides only the events it has, and AdjustTokenSelector maps every
 * AdjustEventName to exactly one of these properties.
 */
package com.zenlelor.analyser.adjust

abstract class AdjustTokenBase {
    /**
     * The properties are var, but the selector builds a new subclass instance on every lookup, so
     * nothing it reads carries over from an earlier call.
     */
    open var cardViewToken: String? = null
    open var purchaseToken: String? = null

    open var basketToAddressToken: String? = null
    open var loginViewToken: String? = null
    open var loginToken: String? = null
    open var guestEntryToken: String? = null

    open var shippingPaymentViewToken: String? = null

    open var signupToken: String? = null
    open var productListViewToken: String? = null
    open var productDetailViewToken: String? = null
    open var addtoWishlistToken: String? = null
    open var addtoCartToken: String? = null
    open var removefromCartToken: String? = null
    open var addressDelivery: String? = null
    open var storePickup: String? = null
    open var onDelivery: String? = null
    open var creditCard: String? = null
    open var savedCard: String? = null
    open var newBuyer: String? = null
    open var returnBuyer: String? = null

    /**
     * Any property a subclass leaves unset stays null, and byCulture passes that null straight
     * back to its caller for the matching event.
     */
    open var splashScreenViewToken: String? = null
    open var homeScreenViewToken: String? = null
    open var countryScreenViewToken: String? = null

    open var giftClubSignUp: String? = null
    open var giftClubWelcomeView: String? = null
    open var giftClubAssistedPurchase: String? = null
}
