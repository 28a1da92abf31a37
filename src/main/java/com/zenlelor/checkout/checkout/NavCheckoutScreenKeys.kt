/*
 * Key strings for checkout screen navigation arguments.
 */
package com.zenlelor.checkout.checkout

object NavCheckoutScreenKeys {
    const val IS_COME_FROM_SAG = "isComeFromSAG"
    const val TOTAL_PRICE_SAG = "totalPriceSAG"
}
