/*
 * Shows a CMS module as a horizontally scrolling row of image cards and reports analytics for each
 * card. SimpleImageCardView filters the module's image models and gives each card to
 * SimpleImageCardViewItem with two hooks: a modifier that sends a view-promotion event when the
 * card becomes visible, and a click handler that sends a select-promotion event and then
 * navigates. Both events build their arguments the same way: id and name fall back to fixed
 * placeholders, the slot is the module's display order, and the creative id is the creative name
 * or an empty string.
 */
package com.zenlelor.home.cms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.isVisibleAlsoDo
import com.zenlelor.models.LinkModel
import com.zenlelor.home.cms.model.SimpleImageCardItem
import com.zenlelor.home.cms.model.SimpleImageCardModuleModel
import com.zenlelor.safeClickable

@Composable
fun SimpleImageCardView(
    module: SimpleImageCardModuleModel,
    sendViewPromotionEvent: (
        promotionId: String, promotionName: String, creativeSlot: String, creativeId: String
    ) -> Unit,
    sendSelectPromotionEvent: (
        promotionId: String, promotionName: String, creativeSlot: String, creativeId: String
    ) -> Unit,
    onNavigate: (LinkModel) -> Unit
) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The filter removes null entries and entries whose image is null or empty, because
        // `it?.image` is null for a null item. The element type stays nullable, which is why the
        // null check below remains.
        itemsIndexed(module.imageModels.filter { !it?.image.isNullOrEmpty() }) { _, item ->
            if (item != null) {
                // On click, the select event is sent before navigation, and nothing navigates when
                // buttonLink is null.
                SimpleImageCardViewItem(
                    modifier = Modifier.isVisibleAlsoDo {

                        // A null or blank id, such as "  ", becomes the literal "promotionId".
                        val promotionId = item.promotionId?.takeIf {
                            it.isNotBlank()
                        } ?: "promotionId"

                        val promotionName = item.promotionName?.takeIf {
                            it.isNotBlank()
                        } ?: "promotionName"

                        // creativeSlot is the module's display order as text, so 3 becomes "3".
                        sendViewPromotionEvent(
                            promotionId,
                            promotionName,
                            module.displayOrder.toString(),
                            item.creativeName ?: ""
                        )
                    },
                    item = item,
                    onClick = {

                        val promotionId = item.promotionId?.takeIf {
                            it.isNotBlank()
                        } ?: "promotionId"

                        val promotionName = item.promotionName?.takeIf {
                            it.isNotBlank()
                        } ?: "promotionName"

                        sendSelectPromotionEvent(
                            promotionId,
                            promotionName,
                            module.displayOrder.toString(),
                            item.creativeName ?: ""
                        )

                        item.buttonLink?.let(onNavigate)
                    }
                )
            }
        }
    }
}

@Composable
private fun SimpleImageCardViewItem(
    modifier: Modifier = Modifier,
    item: SimpleImageCardItem,
    onClick: () -> Unit
) {
    // The caller's visibility modifier comes first, and the click handling is added on the Box
    // around the image.
    Box(
        modifier = modifier.safeClickable { onClick() },
        contentAlignment = Alignment.TopStart,
    ) {
        // A width of 157dp with a 2:3 ratio gives a height of about 235.5dp, and FillHeight scales
        // the image to that height.
        DefactoAsyncImage(
            modifier = Modifier
                .width(157.dp)
                .aspectRatio(2f / 3f),
            model = item.image,
            contentScale = androidx.compose.ui.layout.ContentScale.FillHeight,
            contentDescription = "Simple Image Card"
        )
    }
}
