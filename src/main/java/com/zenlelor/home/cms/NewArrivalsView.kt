/*
 * Renders a promotion row from a NewArrivalsModuleModel: a thumbnail, a line of text and a
 * trailing chevron. Analytics and navigation leave through the caller's callbacks. The view and
 * select callbacks receive the same four strings, built with the same fallbacks: promotion id,
 * promotion name, display order and creative name. A tap hands the module's button link to
 * onNavigate. A preview renders the row with sample data and callbacks that do nothing.
 */
package com.zenlelor.home.cms

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.isVisibleAlsoDo
import com.zenlelor.models.LinkModel
import com.zenlelor.rtl
import com.zenlelor.theme.localColorsPalette
import com.zenlelor.features.common.R

/**
 * New Arrivals Module - clickable promotion row with image, text and a chevron.
 *
 * Features:
 * - Sends the view promotion event once the row becomes visible
 * - Sends the select promotion event and navigates to the button link on click
 * - Product detail component border color background
 */
@Composable
fun NewArrivalsView(
    module: com.zenlelor.home.cms.model.NewArrivalsModuleModel,
    sendViewPromotionEvent: (String, String, String, String) -> Unit,
    sendSelectPromotionEvent: (String, String, String, String) -> Unit,
    onNavigate: (LinkModel) -> Unit
) {
    // The modifier order sets the spacing: 10dp of outer padding sits outside the background
    // colour, and 16dp horizontal plus 6dp vertical of inner padding sits inside it. Because
    // clickable comes after both paddings, the clickable area is the inner content region.
    Row(
        modifier = Modifier
            .isVisibleAlsoDo {
                // A null or blank promotion id, such as "" or "  ", is sent as the literal
                // "promotionId"; the name on the next line falls back to "promotionName" in the
                // same way.
                val promotionId = module.promotionId?.takeIf { it.isNotBlank() } ?: "promotionId"
                val promotionName = module.promotionName?.takeIf { it.isNotBlank() } ?: "promotionName"
                // displayOrder is sent as its decimal string, so an order of 1 is sent as "1".
                val order = module.displayOrder.toString()
                // Unlike the id and name, a blank creative name is passed through unchanged; only
                // null becomes an empty string.
                val creativeName = module.creativeName ?: ""
                sendViewPromotionEvent(promotionId, promotionName, order, creativeName)
            }
            .padding(horizontal = (5 * 2).dp)
            .background(
                localColorsPalette.current.productDetailComponentBorder
            )
            .padding(
                horizontal = (8 * 2).dp,
                vertical = 6.dp
            )
            .fillMaxWidth()
            .clickable {
                // With a null buttonLink the tap does nothing, and no select event is sent either.
                module.buttonLink?.let { link ->
                    val promotionId = module.promotionId?.takeIf { it.isNotBlank() } ?: "promotionId"
                    val promotionName = module.promotionName?.takeIf { it.isNotBlank() } ?: "promotionName"
                    val order = module.displayOrder.toString()
                    val creativeName = module.creativeName ?: ""
                    // The select event is dispatched before onNavigate runs.
                    sendSelectPromotionEvent(promotionId, promotionName, order, creativeName)
                    onNavigate(link)
                }
            },
        horizontalArrangement = Arrangement.Start,

        verticalAlignment = Alignment.CenterVertically
    ) {
        // Fit scales the image to lie wholly inside the 60 by 40 dp box and keeps its aspect
        // ratio.
        DefactoAsyncImage(
            modifier = Modifier.size(60.dp,40.dp),
            model = module.image,
            contentDescription = "Simple Image Card",
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.width(8.dp))
        // A null text shows as an empty string.
        Text(
            text = module.text ?: "",
            style = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.blackDefault,
                fontSize = 16.sp,
            )
        )
        // The weighted spacer takes all remaining row width, which pushes the chevron to the end
        // edge.
        Spacer(modifier = androidx.compose.ui.Modifier.weight(1f))
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right_common),
            contentDescription = "item.name",
            modifier = androidx.compose.ui.Modifier.rtl()
        )
    }

}

/**
 * Preview only: the three callbacks are no-ops, so neither visibility nor taps have any effect.
 */
@Preview(showBackground = true)
@Composable
private fun SearchViewNewLandingPreview() {
    Box(modifier = Modifier.padding(5.dp)) {
        NewArrivalsView(
            module = com.zenlelor.home.cms.model.NewArrivalsModuleModel(
                "",
                "Yeni Sezon Trendleri",
                LinkModel(),
                "Hemen Ke\u015ffet",
                "https://picsum.photos/seed/preview/800/600",
                "/cms/new-arrivals-banner",
                "0",
                1,
                "Homepage_NewArrivals_Summer25",
                desc = "Bu yaz\u0131n en canl\u0131 renkleri ve modern kesimleriyle gard\u0131robunu yenile."
            ),
            sendViewPromotionEvent = { _, _, _, _ -> },
            sendSelectPromotionEvent = { _, _, _, _ -> },
            onNavigate = { }
        )
    }
}
