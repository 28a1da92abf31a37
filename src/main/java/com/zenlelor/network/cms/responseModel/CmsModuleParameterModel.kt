/*
 * Domain form of one CMS key/value parameter, with a link parsed from the value when one applies.
 */
package com.zenlelor.network.cms.responseModel

import com.zenlelor.models.LinkModel

data class CmsModuleParameterModel(
    val key: String? = null,
    val value: Any? = null,
    val linkValue: LinkModel? = null
)
