/*
 * Lists the size-guide steps, each tied to a fixed title string.
 */
package com.zenlelor.product.productdetail.sizeguide.model

enum class SizeOptionStepTypeEnum(val title: String) {
    BODY("BodyType"),
    SHOULDER("ShoulderType"),
    WAIST("WaistWidth"),
    CHEST("ChestWidth"),
    HIP("HipWidth")
}
