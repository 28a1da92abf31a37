/*
 * Bundles info items with a flag and an optional IAuthenticationSharedPref; items defaults to an
 * empty list.
 */
package com.zenlelor.home.cms.model

import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref

data class GiftClubInfoListModel(
    val isAltetnative: Boolean = false,
    val auth: IAuthenticationSharedPref? = null,
    val items: List<GiftClubInfoItemModel> = emptyList()
)
