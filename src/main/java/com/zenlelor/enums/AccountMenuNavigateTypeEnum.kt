/*
 * Lists the four account-menu destinations a navigation action can target.
 */
package com.zenlelor.enums

enum class AccountMenuNavigateTypeEnum {
    ACCOUNT,
    LOGIN,
    GUEST_ORDER,
    ORDER
}
