/*
 * Holds the content of one module on the gift club main screen: texts, HTML, an image, a button
 * and an optional link.
 */
package com.zenlelor.profile.giftClub.model

import com.zenlelor.models.LinkModel

/**
 * Every field has a default, so an instance can be built with only the values that are known.
 */
class GiftClubMainModuleItemModel(
    val mediaFileSize: Int = 0,
    val imageUrl: String = "",
    val buttonName: String = "",
    val link: LinkModel? = null,
    val buttonHtml: String = "",
    val header: String = "",
    val description: String = "",
    val cmsModuleHeader: String = "",
    val basicHtml: String = "",
    val dataBoundSelectData: String = "",
)
