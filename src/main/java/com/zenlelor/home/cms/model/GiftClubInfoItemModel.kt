/*
 * Immutable info item whose fields are all nullable and default to null, so any subset can be set.
 */
package com.zenlelor.home.cms.model

import com.zenlelor.models.LinkModel

data class GiftClubInfoItemModel(
    val imageUrl: String? = null,
    val caption: String? = null,
    val buttonName: String? = null,
    val description: String? = null,
    val button: String? = null,
    val header: String? = null,
    val buttonLink: LinkModel? = null
)
