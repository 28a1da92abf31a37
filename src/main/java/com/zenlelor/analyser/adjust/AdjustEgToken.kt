/*
 * Gives strings to the most token slots of any variant. savedCard, returnBuyer, the three
 * screen-view slots and all gift club slots stay null. Like the other variants, each slot is a var
 * that callers can reassign.
 */
package com.zenlelor.analyser.adjust

class AdjustEgToken : AdjustTokenBase() {
    override var loginViewToken: String? = "hjqrvp"
    override var productDetailViewToken: String? = "onn5rz"
    override var cardViewToken: String? = "3zjj60"
    override var purchaseToken: String? = "9kl9w2"
    override var loginToken: String? = "691x45"
    override var addressDelivery: String? = "ubly9t"
    override var productListViewToken: String? = "9t0w8j"
    override var onDelivery: String? = "hpcbe6"
    override var addtoCartToken: String? = "c1313v"
    override var creditCard: String? = "9vyt9g"
    /**
     * savedCard and returnBuyer are null here, as they are in both other variants.
     */
    override var savedCard: String? = null
    override var newBuyer: String? = "2zn78x"
    override var removefromCartToken: String? = "rn0qup"
    override var storePickup: String? = "5uglld"
    override var signupToken: String? = "xbodsb"
    override var guestEntryToken: String? = "gnk98h"
    override var basketToAddressToken: String? = "jkwg1b"
    override var returnBuyer: String? = null
    override var addtoWishlistToken: String? = "jf5g7a"
    override var shippingPaymentViewToken: String? = "3hx9gs"
    /**
     * Splash, home and country screen views have no token in any of the three variants.
     */
    override var splashScreenViewToken: String? = null
    override var homeScreenViewToken: String? = null
    override var countryScreenViewToken: String? = null

    override var giftClubSignUp: String? = null
    override var giftClubWelcomeView: String? = null
    override var giftClubAssistedPurchase: String? = null
}
