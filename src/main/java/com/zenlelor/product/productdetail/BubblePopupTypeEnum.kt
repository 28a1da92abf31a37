/*
 * Names two bubble popup kinds; no behaviour is attached to either value.
 */
package com.zenlelor.product.productdetail

enum class BubblePopupTypeEnum {
    LAST_ONE_PRODUCT,
    SIZE_OFFER_DESCRIPTION,
}
