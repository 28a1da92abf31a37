/*
 * Maps an available-dates response into its UI model field by field, and turns every null value
 * into an empty string.
 */
package com.zenlelor.profile.orders.model

import com.zenlelor.network.orders.responsemodel.GetAvailableDatesResponseModel

fun GetAvailableDatesResponseModel.toUiModel(): GetAvailableDatesUiModel =
    GetAvailableDatesUiModel(
        date = this.date.orEmpty(),
        refundCargoInformationId = this.refundCargoInformationId.orEmpty(),
        stringDates = this.stringDates.orEmpty(),
        viewDates = this.viewDates.orEmpty()

    )
