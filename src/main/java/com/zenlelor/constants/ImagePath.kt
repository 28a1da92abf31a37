/*
 * Provides image locations for refund, order and delivery screens in two groups: images built at
 * runtime from base names, and locale-specific relative file paths kept as literals. The first
 * group are plain vals because toCdnImagePNG is a function call, so each is computed once, when
 * ImagePath is first accessed.
 */
package com.zenlelor.constants

import com.zenlelor.extensions.toCdnImagePNG

object ImagePath {
    val easyRefund = "easy_refund".toCdnImagePNG()

    val deliveryRefund = "delivery_refund".toCdnImagePNG()

    val detailRefund = "detail_refund".toCdnImagePNG()

    val sendEmail = "send_email".toCdnImagePNG()

    val store = "store".toCdnImagePNG()

    val freeShipping = "02-icon".toCdnImagePNG()

    val sendCode = "03-icon".toCdnImagePNG()

    val shareCode = "04-icon".toCdnImagePNG()

    val myOrder = "my_order".toCdnImagePNG()

    val whereCargo = "where_cargo".toCdnImagePNG()

    val detailOrder = "detail_order".toCdnImagePNG()

    /**
     * These paths already include a locale folder and the .png extension and are not passed
     * through toCdnImagePNG. They stay relative, so a base location must be joined to them before
     * use.
     */
    const val easyRefundEG = "EG-AR/kolay-iade-eg-1.png"

    const val easyRefundMA = "MA-FR/kolay-iade-fr-1.png"

    const val easyRefundEN = "EN/kolay-iade-en-1.png"

    const val easyRefundDE = "DE-DE/kolay-iade-de-1.png"

    const val whereCargoEG = "EG-AR/siparis-takip-eg-3.png"

    const val whereCargoMA = "MA-FR/siparis-takip-fr-3.png"

    const val whereCargoEN = "EN/siparis-takip-en-3.png"

    const val whereCargoDE = "DE-DE/siparis-takip-de-3.png"

    const val myOrderEG = "EG-AR/siparis-takip-eg-1.png"

    const val myOrderMA = "MA-FR/siparis-takip-fr-1.png"

    const val myOrderEN = "EN/siparis-takip-en-1.png"

    const val myOrderDE = "DE-DE/siparis-takip-de-1.png"

    const val freeShippingEG = "EG-AR/magazadan-teslim-al-eg-2.png"

    const val freeShippingMA = "MA-FR/magazadan-teslim-al-fr-2.png"

    const val freeShippingEN = "EN/magazadan-teslim-al-en-2.png"
}
