/*
 * Lists the three base-menu destinations: about, catalog and customer service.
 */
package com.zenlelor.enums

enum class BaseMenuNavigateTypeEnum {
    ABOUT,
    CATALOG,
    CUSTOMER_SERVICE
}
