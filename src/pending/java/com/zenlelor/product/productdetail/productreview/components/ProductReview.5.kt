/*
 * Renders a gray card with a bold title above a lighter description that is cut off after 20
 * lines, and provides design-time previews of it. Each preview is drawn twice, once in the light
 * theme and once in night mode on a black background. One preview passes ProductReview three
 * identical sample rating items and summary figures; the other shows the simple card stretched to
 * full width.
 */
package com.zenlelor.product.productdetail.productreview.components

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.product.productdetail.productreview.model.ProductVariantRatingUiModel
import com.zenlelor.theme.localColorsPalette

/**
 * Both texts default to empty, but the card, its padding and the 10dp spacer are still drawn, so
 * an unfilled card keeps its full height.
 */
@Composable
fun ProductSimpleReview(
    modifier: Modifier = Modifier,
    title: String = "",
    description: String = "",
) {
    // The first padding comes before the background, so it leaves a 4dp margin unpainted. The
    // second keeps the content 10dp inside the gray area. The 250dp width only applies within
    // incoming constraints, so a caller's fillMaxWidth on the modifier wins over it.
    Column(
        modifier = modifier
            .padding(4.dp)
            .width(250.dp)
            .background(localColorsPalette.current.lightGray)
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title has no line limit and wraps freely, unlike the description below it.
        Text(
            text = title,
            style = DefactoTypography.current.w700.copy(
                color = localColorsPalette.current.productDetailColorHeaderBlack,
                fontSize = 14.sp
            )
        )
        Spacer(modifier = Modifier.height(10.dp))
        // Twenty lines at a 15sp line height caps the description at about 300sp tall; anything
        // longer ends in an ellipsis.
        Text(
            text = description,
            style = DefactoTypography.current.w300.copy(
                color = localColorsPalette.current.blackDefault,
                fontSize = 12.sp,
                lineHeight = 15.sp
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 20
        )
    }
}

@Preview(showBackground = true)
@Preview(uiMode = UI_MODE_NIGHT_YES, showBackground = true, backgroundColor = 0x000000)
@Composable
private fun PreviewComponent() {
    // The three items are identical, even sharing one id, and the total comment count works out to
    // 125.
    ProductReview(
        itemList = listOf(
            ProductVariantRatingUiModel.RatingItem(
                id = "213213213",
                text = "Ürün göründüğü gibi, rengi ve kumaşı çok güzel.",
                averageRate = 4.74,
                reviewer = "Z**",
                location = "H**",
                date = "24.12.2024",
                likeCount = 123,
            ),
            ProductVariantRatingUiModel.RatingItem(
                id = "213213213",
                text = "Ürün göründüğü gibi, rengi ve kumaşı çok güzel.",
                averageRate = 4.74,
                reviewer = "Z**",
                location = "H**",
                date = "24.12.2024",
                likeCount = 123,
            ),
            ProductVariantRatingUiModel.RatingItem(
                id = "213213213",
                text = "Ürün göründüğü gibi, rengi ve kumaşı çok güzel.",
                averageRate = 4.74,
                reviewer = "Z**",
                location = "H**",
                date = "24.12.2024",
                likeCount = 123,
            ),
        ),
        isHasPhoto = true,
        isHasPoolUploadAllowed = true,
        reviewSumCalculatedByAi = 4.74,
        totalCommentCount = 1 * 125,
        aiCommentSummary = "Example Summary AI Comment"
    )
}

@Preview(showBackground = true)
@Preview(uiMode = UI_MODE_NIGHT_YES, showBackground = true, backgroundColor = 0x000000)
@Composable
private fun PreviewSimpleReviewComponent() {
    // Here fillMaxWidth overrides the 250dp width, and the long description exercises wrapping and
    // the 20-line ellipsis.
    ProductSimpleReview(
        modifier = Modifier.fillMaxWidth(),
        title = "Ürün Değerlendirmeleri",
        description = "Ürün göründüğü gibi, rengi ve kumaşı çok güzel. 38 beden aldım. Boyum 1.70 kilom 60 ve tan oldu. Kesinlikte tavsiye ederim gördü. Cum sociis natoque penatibus et magnis dis parturient montes, nascetur ridiculus mus."
    )
}
