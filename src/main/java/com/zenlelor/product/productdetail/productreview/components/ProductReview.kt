/*
 * Draws the product review block: a spacer, then a bordered, full-width column holding a header
 * line, the average rating with stars, and a horizontal list of rating items. The composable keeps
 * no state of its own. Every value comes in as a parameter and every interaction leaves through a
 * callback. Taps on the all-comments link go to onAllCommentsClick. Item selection and filter
 * changes are handed unchanged to ratingItemsRow, so the caller owns which item is selected and
 * whether the list is expanded.
 */
package com.zenlelor.product.productdetail.productreview.components

import android.content.res.Configuration.UI_MODE_NIGHT_YES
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.common.htmlcontent.CustomAnnotatedText
import com.zenlelor.components.RatingView
import com.zenlelor.components.text.InteractiveTextUtil
import com.zenlelor.enums.ImageTypeEnum
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.getFullImageUrl
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.product.responseModel.ProductVariantRatingResponse
import com.zenlelor.product.productdetail.productreview.model.ProductVariantRatingUiModel
import com.zenlelor.product.productdetail.productreview.model.ProductVariantRatingUiModel.RatingItem
import com.zenlelor.rtl
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette
import com.zenlelor.theme.localColorsPalette
import timber.log.Timber

// Rating summary header, the all-comments link and the horizontal rating row.
@Composable
fun ProductReview(
    onItemSelected: (Boolean) -> Unit = {},
    onAllCommentsClick: () -> Unit = {},
    ratingItems: List<ProductVariantRatingUiModel.RatingItem> = emptyList(),
    averageRating: Double? = null,
    totalItemCount: Int = 0,
    isEnabled: Boolean = true,
    isExpanded: Boolean = false,
    selectedItem: String? = null,
    onFilterChanged: (Int, List<String>) -> Unit = { _, _ -> },
    showSummary: Boolean = true
) {
    // Read once here and reused for the background, border and every text and header color below.
    val localColorsPalette = localColorsPalette.current

    // This spacer is emitted beside the Column rather than inside it, so the 8 dp gap only shows
    // above the block when the caller stacks its children vertically.
    Spacer(modifier = Modifier.height(8.dp))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(localColorsPalette.gray50New)
            .border(1.dp, localColorsPalette.productDetailComponentBorder)
            .padding(horizontal = 8.dp, vertical = 12.dp)
    ) {
        // SpaceBetween pushes the title to the start and the link group to the end, and
        // Alignment.Top keeps both top-aligned if the title wraps.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = localRemote("spam.product.detail.ratings.section.allcomments.title"),
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.productDetailColorHeaderBlack,
                    fontSize = 12.sp
                )
            )
            // Only this inner row carries the click handler, so tapping the title text does not
            // call onAllCommentsClick.
            Row(
                modifier = Modifier.safeClickable{
                    onAllCommentsClick()
                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End
            ) {
                // Shows the label from localRemote with the count in brackets, so totalItemCount
                // 37 gives the label followed by " (37)". The count is shown as passed, including
                // the default 0.
                Text(
                    text = "${localRemote("all")} ($totalItemCount)",
                    textAlign = TextAlign.End,
                    style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.productDetailColorHeaderBlack,
                        fontSize = 10.sp,
                        textDecoration = TextDecoration.Underline
                    )
                )
                Icon(
                    modifier = Modifier.rtl(),
                    imageVector = ImageVector.vectorResource(R.drawable.ic_product_arrow_right),
                    contentDescription = "",
                )
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null average prints as 0.0. Otherwise the Double is printed by string
            // interpolation with no rounding, so 4.25 shows as 4.25 and 4.0 as 4.0.
            Text(
                text = "${averageRating ?: 0.0}",
                textAlign = TextAlign.End,
                style = DefactoTypography.current.w500.copy(
                    color = localColorsPalette.blackDefault,
                    fontSize = 14.sp
                )
            )
            Spacer(modifier = Modifier.width(6.dp))
            // The star view gets the same 0.0 fallback as the text, so the number and the stars
            // always come from one value. It is fixed at 5 stars and is not clickable.
            RatingView(
                count = 5,
                rating = averageRating ?: 0.0,
                starSize = 16.dp,
                onClick = null,
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // ratingItemsRow runs in the LazyRow's item scope and receives the list, the selection
        // state and the callbacks unchanged. An empty ratingItems list is passed on as is.
        LazyRow {
            ratingItemsRow(
                list = ratingItems,
                isExpanded = isExpanded,
                selectedItem = selectedItem,
                isEnabled = isEnabled,
                onItemSelected = onItemSelected,
                onFilterChanged = onFilterChanged,
                showSummary = showSummary
            )
        }
        // Bottom padding inside the bordered column, matching the 12 dp gaps between the sections
        // above.
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * The items of ProductReview's row: the comment summary card first (when showSummary is set and
 * there is a summary), then one 250dp review card per rating. A like goes to onItemSelected, a
 * picture tap to onFilterChanged, and isEnabled shows the like control.
 */
private fun LazyListScope.ratingItemsRow(
    list: List<ProductVariantRatingUiModel.RatingItem>,
    isExpanded: Boolean,
    selectedItem: String?,
    isEnabled: Boolean,
    onItemSelected: (Boolean) -> Unit,
    onFilterChanged: (Int, List<String>) -> Unit,
    showSummary: Boolean
) {
    item { NewProductReviewV2SummaryItem(commentSummary = selectedItem, isDetailPage = !showSummary) }
    items(list) { rating ->
        ProductReviewRow(
            modifier = Modifier.width(250.dp),
            onLikeClick = onItemSelected,
            rating = rating,
            showLikeView = isEnabled,
            isExpanded = isExpanded,
            onPictureClick = onFilterChanged,
        )
    }
}

/*
 * Renders a product's review summary in Compose: one header row and then a horizontal strip of
 * review items. The header shows the average rating as text and as stars, followed by a tappable
 * "all" link with the review count. The strip draws one review card per rating item.
 * The function holds no state of its own, and every value is read from its parameters on each
 * recomposition.
 */


// Review summary: the average rating with stars, the link to all reviews with
// their count, and the horizontal row of rating items.
@Composable
fun NewProductReviewV2(
    onSelected: (Boolean) -> Unit = {},
    onAllClick: () -> Unit = {},
    ratingItems: List<ProductVariantRatingUiModel.RatingItem> = listOf(),
    averageRating: Double? = null,
    reviewCount: Int = 0,
    showAll: Boolean = true,
    isSelected: Boolean = false,
    title: String? = null,
    onRatingClick: (Int, List<String>) -> Unit = { _, _ -> },
    showImages: Boolean = true
) {

    // The outer Column spans the full width with 8dp of side padding, and the header, strip and
    // spacers stack inside it in that order.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Every header element sits in this inner Row, so the outer Row's SpaceBetween has
            // only one child to place.
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null average falls back to 0.0, so the text reads "0.0". Double.toString
                // prints the value unrounded, so 5.0 shows as "5.0" and 4.25 as "4.25".
                Text(
                    text = (averageRating ?: 0.0).toString(),
                    style = DefactoTypography.current.w500.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 14.sp
                    ),
                )

                Spacer(modifier = Modifier.width(6.dp))

                // The stars get the same 0.0 fallback as the text, so the number and the stars
                // always come from one value, and they take no clicks.
                RatingView(
                    count = 5,
                    rating = averageRating ?: 0.0,
                    starSize = 16.dp,
                    onClick = null,
                )

                // The weighted spacer takes the width left over in the row, which places the "all"
                // link after it at the end of the header.
                Spacer(Modifier.weight(1f))

                Row(
                    modifier = Modifier
                        .safeClickable {
                            // The label and both icons sit in one clickable Row, so a tap on any
                            // of them calls onAllClick.
                            onAllClick()
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label joins the localRemote string for key "all" with the count in
                    // parentheses, so with a reviewCount of 50 it ends in "(50)".
                    Text(
                        modifier = Modifier.padding(end = 6.dp),
                        text = "${localRemote(key = "all")} ($reviewCount)",
                        style = DefactoTypography.current.w400.copy(
                            color = localColorsPalette.current.productDetailColorHeaderBlack,
                            fontSize = 10.sp,
                            textDecoration = TextDecoration.Underline
                        ),
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.ic_camera),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                    )
                    // Modifier.rtl() is applied only to the arrow and not to the camera icon.
                    Icon(
                        modifier = Modifier.rtl(),
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_product_arrow_right),
                        contentDescription = ""
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        LazyRow {
            // Every review is drawn as a 250dp card without the like control; a tap on one of its
            // pictures goes to onRatingClick, and showImages false hides the pictures.
            itemsIndexed(ratingItems) { index, item ->
                ProductReviewRow(
                    modifier = Modifier.width(250.dp),
                    rating = item,
                    showLikeView = false,
                    onPictureClick = onRatingClick,
                    showPictures = showImages,
                )
            }
        }

        // The 12dp spacer at the end keeps a gap below the strip, matching the one above it.
        Spacer(modifier = Modifier.height(12.dp))

    }
}

@Composable
@Preview
private fun ProductReviewPreview() {
    // The preview passes two items, an average of 5.0 and a count of 50. The header therefore
    // reads "5.0" and the link ends in "(50)", while the other parameters keep their defaults.
    NewProductReviewV2(
        onSelected = {},
        onAllClick = {},
        ratingItems = listOf(
            ProductVariantRatingUiModel.RatingItem(
                firstName = "Reviewer One",
                comment = "Fits well."
            ),
            ProductVariantRatingUiModel.RatingItem(
                firstName = "Reviewer Two",
                comment = "Soft fabric."
            )
        ),
        averageRating = 5.0,
        reviewCount = 50
    )
}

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
        getFullImageUrl(path = null, sizePath = "", imageType = ImageTypeEnum.PLAIN)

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
                            starSize = 14.dp,
                            onClick = null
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
                            starSize = 9.dp,
                            onClick = null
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
                                model = url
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
                    textStyle = DefactoTypography.current.w300.copy(
                        color = localColorsPalette.current.productDetailColorHeaderBlack,
                        fontSize = 12.sp,
                        lineHeight = 16.sp
                    ),
                    text = InteractiveTextUtil(
                        text =
                            "${rating.comment.orEmpty().take(250)}... ${localRemote("readmore")}",
                        words = listOf(localRemote("readmore"))
                    ),
                    onTextClicked = { text: String ->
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
                    liked = isLiked,
                    showCount = true,
                    count = likeCount,
                    onLikeChanged = onLikeClick
                )
            }
        }
    }
}

/*
 * Defines a review summary card that shows a header over a comment clipped to four lines, plus
 * helpers that pass a review's picture URLs to a callback and read or write an expanded flag held
 * in a MutableState<Boolean>.
 */


// Passes the clicked picture index and the full picture urls of a review to the callback.
@Suppress("NOTHING_TO_INLINE")
private inline fun productReviewRowPicturesCallback(
    crossinline getProductReviewImagesFlowData: (Int, List<String>) -> Unit,
    index: Int,
    item: ProductVariantRatingUiModel.RatingItem,
    baseImageUrl: String
) = getProductReviewImagesFlowData(
    index,
    item.productCommentPictures.orEmpty().map {
        // Each picture path has any leading "/" removed and is appended to baseImageUrl, so the
        // list keeps one entry per picture, in order.
        baseImageUrl + it?.pictureUrl?.removePrefix(
            "/"
        )
    }
)

/**
 * Reading state.value during composition makes the caller recompose whenever the flag changes.
 */
@Suppress("NOTHING_TO_INLINE")
private inline fun productReviewRowExpanded(state: MutableState<Boolean>) = state.value

@Suppress("NOTHING_TO_INLINE")
private inline fun setProductReviewRowExpanded(state: MutableState<Boolean>, value: Boolean) {
    // Writing the value schedules recomposition of every reader of this state.
    state.value = value
}

/**
 * With the default empty strings, both texts are blank but the card still keeps its minimum
 * height.
 */
@Composable
fun ProductReviewSummaryRow(
    modifier: Modifier = Modifier,
    labelHeader: String = "",
    comment: String = "",
) {
    val colorsPalette = LocalColorsPalette.current
    // Modifier order matters: the outer 4dp padding sits outside the gray background, while the
    // inner 10dp sits inside it.
    Column(
        modifier = modifier
            .padding(4.dp)
            .defaultMinSize(minHeight = 117.dp)
            .background(colorsPalette.lightGray)
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = labelHeader,
            style = DefactoTypography.current.w500.copy(
                fontSize = 11.sp,
                color = colorsPalette.productDetailColorHeaderBlack
            )
        )
        Spacer(modifier = Modifier.height(10.dp))
        val textStyle = DefactoTypography.current.w300.copy(
            fontSize = 12.sp,
            color = colorsPalette.productDetailColorHeaderBlack,
            lineHeight = 16.sp
        )
        // Four lines at a 16sp line height give about 64sp of comment, and the rest is ellipsized.
        Text(
            text = comment,
            style = textStyle,
            maxLines = 4,
            overflow = TextOverflow.Ellipsis
        )

    }
}

/*
 * Renders a gray card with a bold title above a lighter description that is cut off after 20
 * lines, and provides design-time previews of it. Each preview is drawn twice, once in the light
 * theme and once in night mode on a black background. One preview passes ProductReview three
 * identical sample rating items and summary figures; the other shows the simple card stretched to
 * full width.
 */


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
        ratingItems = listOf(
            ProductVariantRatingUiModel.RatingItem(
                id = "213213213",
                comment = "Ürün göründüğü gibi, rengi ve kumaşı çok güzel.",
                rating = 4.74,
                firstName = "Z**",
                lastName = "H**",
                commentDateTime = "24.12.2024",
                likeCount = 123,
            ),
            ProductVariantRatingUiModel.RatingItem(
                id = "213213213",
                comment = "Ürün göründüğü gibi, rengi ve kumaşı çok güzel.",
                rating = 4.74,
                firstName = "Z**",
                lastName = "H**",
                commentDateTime = "24.12.2024",
                likeCount = 123,
            ),
            ProductVariantRatingUiModel.RatingItem(
                id = "213213213",
                comment = "Ürün göründüğü gibi, rengi ve kumaşı çok güzel.",
                rating = 4.74,
                firstName = "Z**",
                lastName = "H**",
                commentDateTime = "24.12.2024",
                likeCount = 123,
            ),
        ),
        averageRating = 4.74,
        totalItemCount = 1 * 125,
        selectedItem = "Example Summary AI Comment"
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
