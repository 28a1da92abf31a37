/*
 * Bundles what one banner item needs: media, height, texts, an optional link, optional colors and
 * promotion tracking fields.
 */
package com.zenlelor.home.cms.model

import androidx.compose.ui.graphics.Color
import com.zenlelor.models.LinkModel

data class BannerItemData(
    val mediaUrl:String,
    val bannerHeight:String,
    val header:String,
    val description:String,
    val buttonLink:LinkModel?,
    val buttonIconColor: Color?,
    val backgroundItemColor: Color?,
    val textItemColor: Color?,
    val promotionId: String?,
    val promotionName: String?,
    val creativeName: String?,
)
