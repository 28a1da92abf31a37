/*
 * Overrides every token slot of AdjustTokenBase for this variant. Only purchaseToken,
 * addtoCartToken and newBuyer get strings, and every other slot is null. The properties appear in
 * a different order than in the Az variant, but Kotlin matches overrides by name, so the order
 * changes nothing.
 */
package com.zenlelor.analyser.adjust

class AdjustDeToken : AdjustTokenBase() {
    override var loginViewToken: String? = null
    override var productDetailViewToken: String? = null
    override var cardViewToken: String? = null
    /**
     * The purchase, add-to-cart and new-buyer slots are the only ones with tokens, which matches
     * the Az variant apart from the values.
     */
    override var purchaseToken: String? = "jmrc1x"
    override var loginToken: String? = null
    override var addressDelivery: String? = null
    override var productListViewToken: String? = null
    override var onDelivery: String? = null
    override var addtoCartToken: String? = "3dsnkh"
    override var creditCard: String? = null
    override var savedCard: String? = null
    override var newBuyer: String? = "47z5a2"
    override var removefromCartToken: String? = null
    override var storePickup: String? = null
    override var signupToken: String? = null
    override var returnBuyer: String? = null
    override var guestEntryToken: String? = null
    override var basketToAddressToken: String? = null
    override var addtoWishlistToken: String? = null
    override var shippingPaymentViewToken: String? = null
    override var splashScreenViewToken: String? = null
    override var homeScreenViewToken: String? = null
    override var countryScreenViewToken: String? = null

    /**
     * None of the three gift club slots has a token in this variant.
     */
    override var giftClubSignUp: String? = null
    override var giftClubWelcomeView: String? = null
    override var giftClubAssistedPurchase: String? = null
}
