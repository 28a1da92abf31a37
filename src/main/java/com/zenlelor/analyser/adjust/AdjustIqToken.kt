/*
 * Supplies one region's token strings for the selector. Only ten events get a value here; every
 * other event keeps the null from AdjustTokenBase, so byCulture returns null for those events.
 */
package com.zenlelor.analyser.adjust

class AdjustIqToken : AdjustTokenBase() {
    override var cardViewToken: String? = "spo7b6"
    override var purchaseToken: String? = "upvh6g"
    override var loginToken: String? = "hfmnm6"
    override var shippingPaymentViewToken: String? = "yjm3x4"
    override var signupToken: String? = "gy6nj2"
    override var productListViewToken: String? = "tlnhf9"
    override var productDetailViewToken: String? = "6s8dwc"
    override var addtoCartToken: String? = "lyatuz"
    override var creditCard: String? = "dztj0x"
    override var newBuyer: String? = "r9irhg"
}
