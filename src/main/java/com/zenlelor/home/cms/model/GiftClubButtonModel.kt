/*
 * Carries a button's name, link and authentication preference; every field has a default, and
 * isCampaingButton starts as true.
 */
package com.zenlelor.home.cms.model

import com.zenlelor.localStorage.authmanager.IAuthenticationSharedPref
import com.zenlelor.models.LinkModel

data class GiftClubButtonModel(
    val buttonName: String? = null,
    val buttonLink: LinkModel? = null,
    val auth: IAuthenticationSharedPref? = null,
    val isCampaingButton: Boolean = true
)
