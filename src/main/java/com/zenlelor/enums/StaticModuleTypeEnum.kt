/*
 * Lists static content modules such as refund, order and FAQ, plus NONE.
 */
package com.zenlelor.enums

enum class StaticModuleTypeEnum {
    REFUND,
    ORDER,
    DELIVERY_FROM_STORE,
    FAQ,
    NONE
}
