/*
 * Renders the product information section of a product detail screen as one left-aligned column.
 * From top to bottom it shows a heading with rows from the second static-content group, a bulleted
 * product code, an optional description, a care-label button when care icons exist, and an "about"
 * container built from the first static-content group. Every input is nullable, so each piece is
 * blanked or skipped instead of failing. The only outgoing action is the care button, which
 * serializes the icons to JSON and hands a navigation event to onTriggerEvent.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.ProductBenefitsIconUiModel
import com.zenlelor.model.ProductDetailStaticContentItemUiModel
import com.zenlelor.model.ProductDetailStaticContentUiModel
import com.zenlelor.model.PwIconUiModel
import com.zenlelor.model.StampImageV2UiModel
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.info.components.ProductContentCareButton
import com.zenlelor.product.productdetail.info.components.ProductInfoAboutContainer
import com.zenlelor.product.productdetail.info.components.ProductInfosContentRow
import com.zenlelor.theme.LocalColorsPalette
import com.zenlelor.util.TimberTagsEnum
import com.zenlelor.util.sendLog

import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * staticContents is read by position: index 1 feeds the heading and rows, and index 0 feeds the
 * about container. If the list is shorter, getOrNull makes the missing parts disappear instead of
 * throwing.
 */
@Composable
fun ProductInfoContentView(
    productCode: String?,
    staticContents: List<ProductDetailStaticContentUiModel?>?,
    benefits: List<ProductBenefitsIconUiModel?>?,
    stamps: List<StampImageV2UiModel?>?,
    pwIcons: List<PwIconUiModel>?,
    description: AnnotatedString?,
    onTriggerEvent: (ProductDetailEvent) -> Unit
) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(24.dp))
        // Falls back to an empty string when group 1 or its name is null, so the heading Text is
        // still composed.
        Text(
            modifier = Modifier,
            text = staticContents?.getOrNull(1)?.productDetailStaticContentName ?: "",
            style = DefactoTypography.current.w300.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 12.sp
            )
        )
        Spacer(Modifier.height(12.dp))
        // This line is always shown. With a null productCode it shows the localized label followed
        // by nothing after the colon.
        Text(
            text = "  •  ${localRemote("productcode")}: ${productCode ?: ""}",
            style = DefactoTypography.current.w300.copy(
                color = LocalColorsPalette.current.black800,
                fontSize = 10.sp
            )
        )
        // Draws one ProductInfosContentRow per item of group 1, in list order. Nothing is drawn if
        // the group or its list is null.
        staticContents?.getOrNull(1)?.productDetailStaticContent?.forEach {
            ProductInfosContentRow(it)
        }
        description?.let {
            // The bullet and the description are separate Texts in a Row, so wrapped description
            // lines stay indented past the bullet.
            Row (Modifier.fillMaxWidth(),verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                Text(
                    text = "  •  ",
                    style = DefactoTypography.current.w300.copy(
                        color = LocalColorsPalette.current.black800,
                        fontSize = 10.sp
                    )
                )
                Text(
                    text = it,
                    style = DefactoTypography.current.w300.copy(
                        color = LocalColorsPalette.current.black800,
                        fontSize = 10.sp
                    )
                )
            }
        }
        // A null or empty pwIcons list hides the care button entirely.
        if (!pwIcons.isNullOrEmpty()) {
            ProductContentCareButton(
                modifier = Modifier.padding(top = 24.dp),
                text = localRemote("product.detail.carelabel"),
                onProductCareClick = {
                    var encodedJson = try {
                        // Encoding runs only on click, not during composition. On
                        // SerializationException the error is logged and an empty string is passed
                        // on, so navigation still happens with an empty payload.
                        Json.encodeToString(pwIcons)
                    } catch (e: SerializationException) {
                        sendLog(TimberTagsEnum.Error, "encodeToString:model = $pwIcons ${e.message}")
                        ""
                    }
                    onTriggerEvent(
                        ProductDetailEvent.NavigateNext(
                            NavSources.NavProductCareScreenV2(encodedJson)
                        )
                    )
                }
            )
        }

        // The about container appears only if at least one group-0 item has a description
        // containing non-whitespace text. For example, descriptions "" and "   " keep it hidden,
        // while " Cotton " shows it.
        if (staticContents?.getOrNull(0)?.productDetailStaticContent?.any {
                !it?.productDetailStaticContentItemDescription.isNullOrBlank() &&
                    it?.productDetailStaticContentItemDescription?.trim()?.isNotEmpty() == true
            } == true) {
            // Receives the whole group-0 list, not only the items that passed the check above. The
            // title falls back to an empty string.
            ProductInfoAboutContainer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                items = staticContents?.getOrNull(0)?.productDetailStaticContent,
                title = staticContents?.getOrNull(0)?.productDetailStaticContentName
                    ?: ""
            )
        }
    }
}
