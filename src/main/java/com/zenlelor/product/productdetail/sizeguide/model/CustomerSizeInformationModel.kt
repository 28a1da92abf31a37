/*
 * Holds a customer's birth date, gender and body measurements for the size guide, serializable
 * with kotlinx.serialization. Measurement and error fields are mutable so callers can update them
 * in place, while the derived getters reparse birthDate on every read.
 */
package com.zenlelor.product.productdetail.sizeguide.model

import com.zenlelor.network.product.responseModel.SizeOfferDsoCustomerResponse
import com.zenlelor.util.toLocalDateTime
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing keys still deserialize, and gender falls back to MAN's
 * identifier.
 */
@Serializable
data class CustomerSizeInformationModel(
    val birthDate: String? = null,
    var birthYearError: Boolean? = false,
    var birthYearErrorStringResource: String? = null,
    var bodyType: Int? = null,
    var bodyName: String? = null,
    var chestWidth: Int? = null,
    var chestName: String? = null,
    val customerId: String? = null,
    val gender: String? = GenderItemEnum.MAN.identifier,
    var height: Int? = null,
    var heightError: Boolean? = false,
    var hipWidth: Int? = null,
    var hipName: String? = null,
    val languageIndex: Int? = null,
    val regionId: Int? = null,
    var shoulderWidth: Int? = null,
    var shoulderName: String? = null,
    var waistWidth: Int? = null,
    var waistName: String? = null,
    var weight: Int? = null,
    var weightError: Boolean? = false
) {

    /**
     * Yields 0 when birthDate is null or toLocalDateTime returns null.
     */
    val birthYearInt: Int
        get() = birthDate?.toLocalDateTime()?.year ?: 0

    /**
     * Uses the same parse as birthYearInt but gives an empty string instead of 0.
     */
    val birthYear: String
        get() = birthDate?.toLocalDateTime()?.year?.toString().orEmpty()

    /**
     * A null or unmatched gender falls back to MAN's title.
     */
    val genderName: String
        get() = GenderItemEnum.entries.firstOrNull { it.identifier == gender }?.title ?: GenderItemEnum.MAN.title

}

/*
 * Maps the customer size-offer network response onto the customer size UI model, copying each
 * profile and body-measurement field under the same name with no conversion, so both types must
 * change together.
 */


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
