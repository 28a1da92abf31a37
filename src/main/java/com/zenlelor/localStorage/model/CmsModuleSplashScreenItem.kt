/*
 * Pairs a splash screen URL with the ResolutionEnum it belongs to.
 */
package com.zenlelor.localStorage.model

import com.zenlelor.enums.ResolutionEnum

data class CmsModuleSplashScreenItem(
    val url: String,
    val resolutionEnum: ResolutionEnum
)
