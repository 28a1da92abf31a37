/*
 * Gift package choices, each tied to a fixed identifier string held in value.
 */
package com.zenlelor.network.checkout.responseModel

enum class GiftPackageTypeEnum(val value: String) {
    /**
     * Hediye Paketi Seçilmeyen
     */
    NONE("00000000-0000-0000-0000-000000000000"),

    /**
     * Ücretsiz Normal Hediye Paketi
     */
    FREE_GIFT_PACKAGE("2bd26153-bef0-4ea9-bab1-165881e4d382"),

    /**
     * Ücretli Normal Hediye Paketi
     */
    PAID_GIFT_PACKAGE("25cc56f6-a3b8-4284-86f2-f9c4998cd478")
}
