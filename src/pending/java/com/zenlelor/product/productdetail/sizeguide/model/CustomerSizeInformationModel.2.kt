/*
 * Maps the customer size-offer network response onto the customer size UI model, copying each
 * profile and body-measurement field under the same name with no conversion, so both types must
 * change together.
 */
package com.zenlelor.product.productdetail.sizeguide.model

import com.zenlelor.network.product.responseModel.SizeOfferDsoCustomerResponse

internal fun SizeOfferDsoCustomerResponse.toUiModel(): CustomerSizeInformationModel =
    CustomerSizeInformationModel(
        birthDate = this.birthDate,
        bodyType = this.bodyType,
        chestWidth = this.chestWidth,
        customerId = this.customerId,
        gender = this.gender,
        height = this.height,
        hipWidth = this.hipWidth,
        languageIndex = this.languageIndex,
        regionId = this.regionId,
        shoulderWidth = this.shoulderWidth,
        waistWidth = this.waistWidth,
        weight = this.weight,
    )
