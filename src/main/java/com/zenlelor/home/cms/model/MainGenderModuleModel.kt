/*
 * Pairs a gender label and an image path with a CMS module item.
 */
package com.zenlelor.home.cms.model

import com.zenlelor.network.cms.responseModel.CmsModuleItemModel

/**
 * All three fields must be given and none can be null.
 */
data class MainGenderModuleModel (
        val gender: String,
        val imagePath: String,
        val genderModuleItem: CmsModuleItemModel
    )
