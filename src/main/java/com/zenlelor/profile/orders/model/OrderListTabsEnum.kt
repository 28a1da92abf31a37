/*
 * Order list tabs, each holding the string key for its tab title.
 */
package com.zenlelor.profile.orders.model

enum class OrderListTabsEnum(val resourceString: String) {
    ONLINE("orderList.online.tabTitle"),
    OFFLINE("orderList.offline.tabTitle");
}
