/*
 * Converts a stamp image response to StampImageV2Ui, and a null position list stays null.
 */
package com.zenlelor.model.productlist

import com.zenlelor.network.commonproduct.responseModel.StampImageV2

fun StampImageV2.toUiModel(

): StampImageV2Ui = StampImageV2Ui(
    this.stampImagePositions?.map {
        it.toUiModel()
    },
    this.stampImagePath
)
