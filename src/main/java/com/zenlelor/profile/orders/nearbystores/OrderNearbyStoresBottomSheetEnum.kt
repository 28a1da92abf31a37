/*
 * Names the two cases, city and county, that the nearby-stores bottom sheet tells apart.
 */
package com.zenlelor.profile.orders.nearbystores

enum class OrderNearbyStoresBottomSheetEnum {
    CITY,
    COUNTY
}
