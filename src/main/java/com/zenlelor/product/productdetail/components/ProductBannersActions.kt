package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.productdetail.SimilarTypeEnum
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

import timber.log.Timber

/**
 * Shows up to two tappable banners: a similar-or-combine action chosen by similarType and an
 * optional video action. It reports an impression for the similar-or-combine banner once, and
 * forwards taps to the matching callback.
 */
@Composable
fun ProductBannersActions(
    similarType: Int?,
    showVideo: Boolean = false,
    sendSimilarButtonShow: (pageName: String, className: String) -> Unit,
    sendBuyCombineButtonShow: (pageName: String, className: String) -> Unit,
    onBuyCombineClick: () -> Unit,
    onBuySimilarClick: () -> Unit,
    onVideoButtonClick: () -> Unit
) {
    // Only 1 and 2 map to a banner type. A null, 0 or any other value (e.g. 3) becomes NONE, which
    // hides the first banner.
    val similarTypeEnum = when (similarType) {
        1 -> SimilarTypeEnum.SHOW_SIMILAR
        2 -> SimilarTypeEnum.SHOW_COMBINE
        else -> SimilarTypeEnum.NONE
    }

    // Returning here, before the LaunchedEffect and the Row, means that when neither banner
    // applies nothing is drawn and no impression callback fires.
    if (similarTypeEnum == SimilarTypeEnum.NONE && showVideo.not()) return

    // Keyed on Unit, so this runs once when the composable enters composition. A later
    // recomposition with a different similarType does not relaunch it or report again.
    LaunchedEffect(key1 = Unit) {
        // The reported class name is the first Kotlin file found on the current stack
        if (similarTypeEnum == SimilarTypeEnum.SHOW_SIMILAR) {
            // "Unknown" if no frame has a file name ending in ".kt". A null fileName counts as
            // empty, so it never matches.
            val stackTraceElement = Thread.currentThread().stackTrace
            val lastCallerMetadata =
                stackTraceElement.firstOrNull { it.fileName.orEmpty().endsWith(".kt") }
            // Dropping the suffix turns a frame file such as "ProductBannersActions.kt" into
            // "ProductBannersActions", which is sent as the class name.
            val className: String =
                lastCallerMetadata?.fileName?.removeSuffix(".kt") ?: "Unknown"

            Timber.d("ClassNameLog:: className: $className")

            // The page name is always the fixed "Product Screen". Only the class name varies with
            // the call stack.
            sendSimilarButtonShow("Product Screen", className)
        } else if (similarTypeEnum == SimilarTypeEnum.SHOW_COMBINE) {
            // Repeats the similar branch's lookup, but reports through the combine callback
            // instead.
            val stackTraceElement = Thread.currentThread().stackTrace
            val lastCallerMetadata =
                stackTraceElement.firstOrNull { it.fileName.orEmpty().endsWith(".kt") }
            val className: String =
                lastCallerMetadata?.fileName?.removeSuffix(".kt") ?: "Unknown"

            Timber.d("ClassNameLog:: className: $className")

            sendBuyCombineButtonShow("Product Screen", className)
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalColorsPalette.current.productDetailBg)
            .padding(vertical = 5.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (similarTypeEnum != SimilarTypeEnum.NONE) {
            // When both banners show, the weights split the width 0.6 to 0.4. When this is the
            // only banner, weight 1f gives it the full width.
            Row(
                modifier = Modifier
                    .weight(if (showVideo) .6f else 1f)
                    .fillMaxHeight()
                    .padding(horizontal = 8.dp)
                    .safeClickable {
                        // This row exists only when the type is not NONE, so the else branch is
                        // always SHOW_COMBINE.
                        if (similarTypeEnum == SimilarTypeEnum.SHOW_SIMILAR) {
                            onBuySimilarClick.invoke()
                        } else {
                            onBuyCombineClick.invoke()
                        }
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The contentDescription is empty, so accessibility services get their label from
                // the Text beside the icon.
                Image(
                    imageVector = ImageVector.vectorResource(
                        id = if (similarTypeEnum == SimilarTypeEnum.SHOW_SIMILAR) {
                            com.zenlelor.features.common.R.drawable.ic_detail_similar
                        } else {
                            com.zenlelor.features.common.R.drawable.ic_product_hanger
                        }
                    ),
                    contentDescription = ""
                )
                // A Spacer with only end padding adds an 8.dp gap between the icon and the label.
                Spacer(modifier = Modifier.padding(end = 8.dp))
                // The label comes from localRemote using a key that matches the banner type, so
                // the text follows the same choice as the icon and the click.
                Text(
                    text = localRemote(
                        if (similarTypeEnum == SimilarTypeEnum.SHOW_SIMILAR) {
                            "see.similar.ones"
                        } else {
                            "buy.combination"
                        }
                    ),
                    style = DefactoTypography.current.w500.copy(fontSize = 13.sp)
                )
            }
        }

        if (showVideo) {
            // Here safeClickable comes before padding, so the padded area is also tappable. In the
            // first row, padding comes first, so its 8.dp horizontal margin falls outside the tap
            // area.
            Row(
                modifier = Modifier
                    .weight(if (similarTypeEnum != SimilarTypeEnum.NONE) .4f else 1f)
                    .fillMaxHeight()
                    .safeClickable {
                        onVideoButtonClick()
                    }
                    .padding(horizontal = 8.dp)
                    .padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    imageVector = ImageVector.vectorResource(
                        com.zenlelor.features.common.R.drawable.ic_product_play
                    ),
                    contentDescription = ""
                )
                Spacer(modifier = Modifier.padding(end = 8.dp))
                Text(
                    text = localRemote("pdp.video"),
                    style = DefactoTypography.current.w500.copy(fontSize = 13.sp)
                )
            }
        }
    }
}

/**
 * Renders the combine banner together with the video banner, showing the 0.6 to 0.4 split. All
 * callbacks are no-ops.
 */
@Preview
@Composable
fun ProductBannersActionsPreview() {
    ProductBannersActions(
        similarType = SimilarTypeEnum.SHOW_COMBINE.value,
        showVideo = true,
        sendSimilarButtonShow = { _, _ -> },
        sendBuyCombineButtonShow = { _, _ -> },
        onBuyCombineClick = { },
        onBuySimilarClick = { },
        onVideoButtonClick = { },
    )
}
