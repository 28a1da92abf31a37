/*
 * Lists the delivery modal kinds: none, city or district.
 */
package com.zenlelor.checkout.checkout.model

enum class DeliveryModalTypeEnum {
    NONE, CITY, DISTRICT
}
