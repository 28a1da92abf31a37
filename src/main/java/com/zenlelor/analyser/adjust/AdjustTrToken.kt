/*
 * Supplies the fullest token set: it overrides every property declared in AdjustTokenBase, so no
 * event resolves to null through it. The selector returns it for unmatched or null region ids, and
 * for regions 49, 7 and 9 whenever isLocaleActive is false.
 */
package com.zenlelor.analyser.adjust

class AdjustTrToken : AdjustTokenBase() {

    /**
     * byCulture returns these strings unchanged, and each event is tied to its string only by
     * property name. A value placed on the wrong property would make that event report another
     * event's token.
     */
    override var cardViewToken: String? = "5oidhh"
    override var purchaseToken: String? = "lnbbsj"
    override var basketToAddressToken: String? = "nc0u33"
    override var loginViewToken: String? = "y7rhf9"
    override var loginToken: String? = "swg3mo"
    override var guestEntryToken: String? = "h9jsi9"

    //Payment Page
    override var shippingPaymentViewToken: String? = "a5u9me"

    override var signupToken: String? = "qut3hb"
    override var productListViewToken: String? = "k1b4ye"
    override var productDetailViewToken: String? = "6gdala"
    override var addtoWishlistToken: String? = "3pau4d"
    override var addtoCartToken: String? = "ofwl8r"
    override var removefromCartToken: String? = "ah9gbh"
    override var addressDelivery: String? = "8e2x76"
    override var storePickup: String? = "v2w0ad"
    override var onDelivery: String? = "z7nroa"
    override var creditCard: String? = "yg0oz7"
    override var savedCard: String? = "jt6i6j"
    override var newBuyer: String? = "icmk9u"
    override var returnBuyer: String? = "l2x2nc"
    override var splashScreenViewToken: String? = "6p0a20"
    override var homeScreenViewToken: String? = "k3b95s"
    override var countryScreenViewToken: String? = "sifp0f"

    override var giftClubSignUp: String? = "281eek"
    override var giftClubWelcomeView: String? = "23d959"
    override var giftClubAssistedPurchase: String? = "ac0a7f"



}
