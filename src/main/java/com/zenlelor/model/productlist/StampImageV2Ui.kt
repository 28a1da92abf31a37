/*
 * Holds a stamp image path and its optional list of positions.
 */
package com.zenlelor.model.productlist

data class StampImageV2Ui(
    val stampImagePositions: List<SipUi>?,
    val stampImagePath: String?
)
