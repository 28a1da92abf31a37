/*
 * Renders one product review card in Compose: a header with the reviewer's name, star rating and
 * comment date, an optional row of review photos, the comment text with a read-more cutoff, and an
 * optional like control. The isExpanded flag drives the card's layout. It switches the header
 * between a stacked form and a compact inline form, and it decides whether the comment is cut at a
 * character limit or at a line limit. Photo URLs come from joining the plain image base URL with
 * each picture path, and the same join is used both to draw thumbnails and to build the list sent
 * to onPictureClick. The read-more flag is remembered state inside the card, so it survives
 * recomposition but starts false again when the card re-enters composition.
 */
package com.zenlelor.product.productdetail.productreview.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.common.htmlcontent.CustomAnnotatedText
import com.zenlelor.components.RatingView
import com.zenlelor.components.text.InteractiveTextUtil
import com.zenlelor.enums.ImageTypeEnum
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.getFullImageUrl
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.product.responseModel.ProductVariantRatingResponse
import com.zenlelor.product.productdetail.productreview.model.ProductVariantRatingUiModel
import com.zenlelor.product.productdetail.productreview.model.ProductVariantRatingUiModel.RatingItem
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette
import timber.log.Timber

/**
 * True only when the picture list is non-null and has at least one entry, so a null list and an
 * empty list both mean no pictures.
 */
private val ProductVariantRatingUiModel.RatingItem.hasPictures
    get() = !productCommentPictures.isNullOrEmpty()

/**
 * Sends the URLs of all the review's pictures, not only the tapped one, together with the tapped
 * index. The list follows the order of the thumbnails, so the receiver can open a gallery
 * positioned at that index.
 */
private fun onPictureItemClick(
    onPictureClick: (currentIndex: Int, images: List<String>) -> Unit,
    currentIndex: Int,
    ratingItem: RatingItem,
    imageBaseUrl: String,
) {
    // The leading slash is stripped before the path is appended, so a path such as "/a/b.jpg"
    // joins as the base followed by "a/b.jpg".
    onPictureClick(
        currentIndex,
        ratingItem.productCommentPictures?.map { imageBaseUrl + it?.pictureUrl?.removePrefix("/") }
            .orEmpty()
    )
}

/**
 * Here showPictures can hide photos even when the review has them. isOwnLikeCounted adds the
 * current user's like to the count from the response. isExpanded picks the larger header, lets the
 * comment run to any length and enables read-more truncation.
 */
@Composable
fun ProductReviewRow(
    modifier: Modifier = Modifier,
    onLikeClick: (Boolean) -> Unit = {},
    rating: RatingItem,
    isLiked: Boolean = false,
    showLikeView: Boolean = true,
    isOwnLikeCounted: Boolean = false,
    isExpanded: Boolean = false,
    onPictureClick: (Int, List<String>) -> Unit = { _, _ -> },
    showPictures: Boolean = true,
) {
    val palette = localColorsPalette.current

    // Fetched once per composition and shared by the thumbnails and the click handler, so the URL
    // that is drawn and the URL that is opened always match.
    val imageBaseUrl =
        getFullImageUrl(placeholder = null, type = ImageTypeEnum.PLAIN)

    // Both conditions must hold: a review with pictures shows no thumbnail row when showPictures
    // is false, and this flag also controls the extra top padding on the comment.
    val hasPictures = rating.hasPictures && showPictures
    // The own like is added only when a count exists, so 5 becomes 6 with isOwnLikeCounted, while
    // a null count shows 0 even if the user's own like is counted.
    val likeCount = rating.likeCount?.let { it + if (isOwnLikeCounted) 1 else 0 } ?: 0

    // Padding applied before the background leaves a 4dp margin outside the gray fill, and the
    // second padding gives 10dp of space inside it. The minimum height keeps short reviews at
    // least 117dp tall.
    Box(
        modifier = modifier
            .padding(4.dp)
            .defaultMinSize(minHeight = 117.dp)
            .background(palette.lightGray)
            .padding(10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // In both branches the left part has weight 1.4 and the date has weight 0.6, so
                // the header splits about 70/30 whichever layout is chosen.
                if (isExpanded) {
                    // Expanded form puts larger stars (14dp) above the name in a column.
                    Column(
                        modifier = Modifier.weight(1.4f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        RatingView(
                            rating = rating.rating.safeGet(),
                            starIconSize = 14.dp,
                            isClickable = false
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        /// Reviewer name
                        Text(
                            text = "${rating.firstName} ${rating.lastName}",
                            maxLines = 1,
                            style = DefactoTypography.current.w500.copy(
                                color = palette.productDetailColorHeaderBlack,
                                fontSize = 12.sp
                            )
                        )
                    }
                    //Date
                    Text(
                        modifier = Modifier.weight(0.6f),
                        text = "${rating.commentDateTime.orEmpty()}",
                        style = DefactoTypography.current.w400.copy(
                            color = palette.productDetailColorHeaderGray,
                            fontSize = 12.sp,
                            textAlign = TextAlign.End
                        )
                    )
                } else {
                    // Compact form puts the name and smaller 9dp stars on a single line, with a
                    // 6dp gap between them.
                    Row(
                        modifier = Modifier.weight(1.4f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        /// Reviewer name
                        Text(
                            text = "${rating.firstName} ${rating.lastName}",
                            maxLines = 1,
                            style = DefactoTypography.current.w500.copy(
                                color = palette.productDetailColorHeaderBlack,
                                fontSize = 11.sp
                            )
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        RatingView(
                            rating = rating.rating ?: 0.0,
                            starIconSize = 9.dp,
                            isClickable = false
                        )
                    }
                    //Date
                    Text(
                        modifier = Modifier.weight(0.6f),
                        text = "${rating.commentDateTime.orEmpty()}",
                        style = DefactoTypography.current.w400.copy(
                            color = palette.productDetailColorHeaderGray,
                            fontSize = 10.5.sp,
                            textAlign = TextAlign.End
                        )
                    )
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            // Pictures
            if (hasPictures) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                    verticalAlignment = Alignment.Top
                ) {
                    // The index passed to the click handler is this picture's position, which
                    // matches its place in the URL list built by onPictureItemClick.
                    rating.productCommentPictures?.forEachIndexed { index, item: ProductVariantRatingResponse.ProductCommentPicture? ->
                        Box(
                            modifier = Modifier
                                .border(1.dp, palette.gray50)
                                .safeClickable {
                                    onPictureItemClick(
                                        onPictureClick,
                                        index,
                                        rating,
                                        imageBaseUrl
                                    )
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // Repeats the join in onPictureItemClick. Any change to how URLs are
                            // built must be made in both places, or the gallery will open
                            // different images from the ones shown.
                            val url = imageBaseUrl + item?.pictureUrl?.removePrefix("/")
                            Timber.d("ImageUrlLog:: url: $url")
                            // A fixed 80dp width with a 3:4 ratio gives thumbnails about 80 by
                            // 106.7dp.
                            DefactoAsyncImage(
                                modifier = Modifier
                                    .width(80.dp)
                                    .aspectRatio(3f / 4f),
                                url = url
                            )
                        }
                    }
                }
            }
            // Starts false. When the user taps the read-more link it turns true and stays true
            // while the card remains in composition, and from then on the full comment is shown.
            var readMore by remember { mutableStateOf(false) }
            // The truncated form applies only when the card is expanded, the comment is longer
            // than 250 characters and read-more has not been tapped. For example, a 300-character
            // comment shows its first 250 characters, then "... " and the read-more label. A
            // collapsed card never takes this path and instead clips the text at 4 lines with an
            // ellipsis.
            if (rating.comment?.length.safeGet() > 250
                && !readMore
                && isExpanded
            ) {
                // The click handler compares the tapped text with the same localized label listed
                // in interactiveText, so only the read-more label expands the comment.
                CustomAnnotatedText(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Start),
                    style = DefactoTypography.current.w300.copy(
                        color = localColorsPalette.current.productDetailColorHeaderBlack,
                        fontSize = 12.sp,
                        lineHeight = 16.sp
                    ),
                    text = InteractiveTextUtil(
                        text =
                            "${rating.comment.orEmpty().take(250)}... ${localRemote("readmore")}",
                        interactiveText = listOf(localRemote("readmore"))
                    ),
                    onClickItem = { text: String ->
                        if (text == localRemote("readmore"))
                            readMore = true
                    }
                )
            } else {
                //Description
                Text(
                    modifier = Modifier.padding(top = if (hasPictures) 16.dp else 0.dp),
                    text = rating.comment.orEmpty(),
                    style = DefactoTypography.current.w300.copy(
                        color = localColorsPalette.current.productDetailColorHeaderBlack,
                        fontSize = 12.sp,
                        lineHeight = 16.sp
                    ),
                    maxLines = if (isExpanded) Int.MAX_VALUE else 4,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // The like control sits at the end of the card, aligned right, and shows the adjusted
            // likeCount rather than the raw count from the response.
            if (showLikeView) {
                Spacer(modifier = Modifier.height(10.dp))
                LikeView(
                    modifier = Modifier.align(Alignment.End),
                    isLiked = isLiked,
                    showLikeCount = true,
                    likeCount = likeCount,
                    onLikeClick = onLikeClick
                )
            }
        }
    }
}
