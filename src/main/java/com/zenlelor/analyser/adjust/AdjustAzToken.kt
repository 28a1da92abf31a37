/*
 * Supplies a fixed token string, or null, for each event slot by overriding every nullable
 * property of AdjustTokenBase. A null slot has no token in this variant. The slots are mutable
 * vars, so any holder of an instance can replace a value after construction.
 */
package com.zenlelor.analyser.adjust

class AdjustAzToken : AdjustTokenBase() {
    override var guestEntryToken: String? = null
    override var signupToken: String? = "ou93gd"
    override var addressDelivery: String? = null
    override var storePickup: String? = null
    override var onDelivery: String? = null
    override var creditCard: String? = "iezqam"
    override var savedCard: String? = null
    override var newBuyer: String? = "yva48l"
    override var returnBuyer: String? = null

    /**
     * The view, login and purchase slots use a Token suffix, which the payment and buyer slots
     * above do not.
     */
    override var loginViewToken: String? = null
    override var productDetailViewToken: String? = "ofbzke"
    override var cardViewToken: String? = "w8s10y"
    override var purchaseToken: String? = "7ck8s7"
    override var loginToken: String? = "ejggc4"
    override var shippingPaymentViewToken: String? = "t3uomt"

    override var productListViewToken: String? = "wrinpo"
    override var basketToAddressToken: String? = null
    override var addtoCartToken: String? = "n4ixn3"
    override var addtoWishlistToken: String? = null
    override var removefromCartToken: String? = null
    override var splashScreenViewToken: String? = null
    override var homeScreenViewToken: String? = null
    override var countryScreenViewToken: String? = null

    /**
     * All three gift club slots are null, as they are in the De and Eg variants.
     */
    override var giftClubSignUp: String? = null
    override var giftClubWelcomeView: String? = null
    override var giftClubAssistedPurchase: String? = null
}
