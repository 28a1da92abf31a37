/*
 * Names which picker the address form is showing, or Unknown.
 */
package com.zenlelor.profile.addressform

enum class AddressFormPickerModalStateEnum {
    Unknown,
    Country,
    RegionCountry,
    RegionCity,
    City,
    County,
    District,
    Street
}
