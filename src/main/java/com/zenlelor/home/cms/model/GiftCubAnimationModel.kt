/*
 * Four nullable text fields with no defaults, so each one must be passed explicitly.
 */
package com.zenlelor.home.cms.model

data class GiftCubAnimationModel(
    val header: String?,
    val buttonName: String?,
    val description: String?,
    val imagePath: String?
)
