/*
 * Bundles an image link and GiftClubImageModel entries with an auth reference and creative and
 * promotion names; the list defaults to empty and is never null.
 */
package com.zenlelor.home.cms.model

import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref

data class GiftClubImageListModel(
    val imageLink: String? = null,
    val list: List<GiftClubImageModel> = emptyList(),
    val auth: IAuthenticationSharedPref? = null,
    val creativeName: String? = null,
    val promotionName:String? = null
)
