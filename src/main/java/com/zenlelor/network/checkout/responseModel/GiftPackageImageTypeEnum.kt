/*
 * Ties each gift package image kind to a fixed identifier string held in value.
 */
package com.zenlelor.network.checkout.responseModel

enum class GiftPackageImageTypeEnum(val value: String) {
    FREE_GIFT_PACKAGE("bc5b9d7b-b4c7-4005-b636-f7e52354f911"),
    GIFT_PACKAGE("4c380c5c-b6c3-4c0d-b100-87e5d9f8e391"),
    GIFT_PACKAGE_STICKER("6cb22949-b4db-4bd9-b6a7-73fc74287e30")
}
