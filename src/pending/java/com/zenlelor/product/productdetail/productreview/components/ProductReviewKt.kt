/*
 * Adds review content to a lazy row, passing the click callbacks and the badge, header and loading
 * flags to the header and review item builders.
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
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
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
import com.zenlelor.product.productdetail.productreview.model.ProductVariantRatingUiModel
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette
import timber.log.Timber

// Fills the review row: a header item followed by at most five reviews.
private fun productReviewRowItems(
    reviews: List<Any?>,
    showHeader: Boolean,
    title: String,
    onClick: (Any?) -> Unit,
    showBadge: Boolean,
    onItemClick: (Any?, Any?) -> Unit,
    isLoading: Boolean,
    lazyRow: LazyListScope
): Unit {
    // The header item is always added. The header item is always added; showHeader only reaches
    // its content builder.
    lazyRow.item(
        content = composableLambdaInstance(1862832520, true,
            productReviewItemHeaderContent(showHeader, title)) as @Composable LazyItemScope.() -> Unit
    )
    // take(5) returns the whole list when there are fewer reviews, so an empty list adds no review
    // items.
    val firstReviews = reviews.take(5)
    val contentTypeFn: (Any?) -> Any? = { null }
    // With null keys and a null content type for every review, items are tracked only by their
    // index in firstReviews.
    lazyRow.items(
        firstReviews.size,
        null,
        { index: Int -> contentTypeFn(firstReviews[index]) },
        composableLambdaInstance(802480018, true,
            productReviewItemsContent(firstReviews, onClick, showBadge, showHeader, onItemClick, isLoading))
            as @Composable LazyItemScope.(Int) -> Unit
    )
    return Unit
}

/*
 * Builds the Compose UI for product reviews. A lazy-list extension adds a gallery header and up to
 * five review rows. The row composable shows the reviewer's name, star rating, date, picture
 * thumbnails, comment text with an optional read-more expansion, and a like button. In the list
 * function one flag, showPagination, switches liking, read-more, the like button and image taps on
 * or off together. Taps leave through onItemClicked and dispatchEvent. Before an image event is
 * dispatched, the tapped rating is stored in ImageDialog.dialogRating.
 */




// Content of the NewProductReviewV2 lazy row: the gallery header item followed by the first reviews.
private fun LazyListScope.newProductReviewV2Lambda21(
    ratings: List<ProductVariantRatingUiModel.RatingItem>,
    showMoreAvailable: Boolean,
    loadMoreUrl: String?,
    dispatchEvent: (Event) -> Unit,
    showPagination: Boolean,
    onItemClicked: (String, String) -> Unit,
    isGiftable: Boolean,
) {
    // The gallery header always comes first, so the lazy row still has this one item when ratings
    // is empty.
    item {
       ProductReviewGalleryContent(
           showMoreAvailable = showMoreAvailable,
           loadMore = loadMoreUrl
       )
    }

        // Only the first five ratings are shown: a list of 12 gives 5 rows, a list of 3 gives 3
        // rows, and an empty list gives none.
        val prevRatings = ratings.take(5)
    // Each row's like state comes from item.isLiked only when showPagination is true; a null
    // isLiked, or pagination off, shows the row as not liked.
    itemsIndexed(
        items = prevRatings
    ) { index, item ->
        NewProductReviewRow(
            rating = item,
            onLikeClick = { isLiked ->
                if (showPagination){
                    // Likes are forwarded only when paginated, with a null commentId sent as an
                    // empty string and the new state as the text "true" or "false".
                    onItemClicked(item.commentId.orEmpty(), isLiked.toString())
                }
            },
            isItemLiked = item.isLiked?.let { if (showPagination) it else false } ?: false,
            showReadMore = showPagination,
            onReadMoreClicked = { position, images ->
                if (showPagination){
                    // The rating is stored before the event is dispatched, so
                    // ImageDialog.dialogRating already holds this row's rating when
                    // Event.OpenDialogImage is handled; isID and itemId tie the dialog to the same
                    // item.
                    ImageDialog.dialogRating = item
                    dispatchEvent(Event.OpenDialogImage(
                    position, images.toMutableList(), isID = true, itemId = item.id.orEmpty()))
                }
            },
            showLikeButton = showPagination,
        )
    }
}

/**
 * One review card. Every flag defaults to the full display except showReadMore and isClickable, so
 * callers choose the compact or expanded form through these parameters.
 */
@Composable
fun NewProductReviewRow(
    modifier: Modifier = Modifier,
    onLikeClick: (Boolean) -> Unit = {},
    rating: ProductVariantRatingUiModel.RatingItem,
    isItemLiked: Boolean = false,
    showLikeButton: Boolean = true,
    isLikeAdded: Boolean = false,
    showReadMore: Boolean = false,
    onReadMoreClicked: (position: Int, images: List<String>) -> Unit = { _, _ ->},
    showCommentMedia: Boolean = true,
    isClickable: Boolean = false,
) {
    val palette = LocalColorsPalette.current
    // Each picture URL is built by appending its path, without a leading slash, to this prefix, so
    // the two pieces join with a single separator.
    val baseImage = "".getFullImageUrl(imageType = ImageTypeEnum.PLAIN)
    // Thumbnails show only when the picture list is non-null and non-empty and the caller has not
    // turned media off.
    val isMediaVisible = rating.productCommentPictures?.isNotEmpty() == true && showCommentMedia
    // isClickable affects only the start padding: the card sits flush at the start instead of
    // getting the usual 4dp.
    val startPadding = if (isClickable) 0.dp else 4.dp
    // Modifier order matters: the outer 4dp padding stays outside the gray background, the 117dp
    // minimum height includes the background, and the last 10dp padding insets the content inside
    // it.
    Box(
        modifier = modifier
            .padding(
                start = startPadding,
                top = 4.dp,
                end = 4.dp,
                bottom = 4.dp
            )
            .defaultMinSize(minHeight = 117.dp)
            .background(palette.lightGray)
            .padding(10.dp),
    ) {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With showReadMore, stars go above the name at 14dp; otherwise the name is
                // followed by smaller 9dp stars. In both layouts the weights 1.4 and 0.6 split the
                // header 70/30 between reviewer and date.
                if (showReadMore) {
                    Column(
                        modifier = Modifier
                            .weight(1.4f)
                    ) {
                        RatingView(rating = rating.rating.safeGet(), starSize = 14.dp, onClick = null)
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = rating.firstName + " " + rating.lastName,
                            maxLines = 1,
                            style = DefactoTypography.current.w400.copy(
                                color = palette.blackDefault,
                                fontSize = 12.sp
                            )
                        )
                    }
                    Text(
                        text = rating.commentDateTime.orEmpty(),
                        modifier = Modifier
                            .weight(0.6f),
                        style = DefactoTypography.current.w300.copy(
                            color = palette.productDetailColorHeaderGray,
                            fontSize = 10.sp,
                            textAlign = TextAlign.End
                        )
                    )
                } else {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier
                            .weight(1.4f)
                    ) {
                        Text(
                            text = rating.firstName + " " + rating.lastName,
                            maxLines = 1,
                            style = DefactoTypography.current.w400.copy(
                                color = palette.productDetailColorHeaderBlack,
                                fontSize = 12.sp
                            )
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        // A null rating is drawn as zero stars.
                        RatingView(rating = rating.rating ?: 0.0, starSize = 9.dp, onClick = null)
                    }
                    Text(
                        text = rating.commentDateTime.orEmpty(),
                        modifier = Modifier
                            .weight(0.6f),
                        style = DefactoTypography.current.w300.copy(
                            color = palette.productDetailColorHeaderGray,
                            fontSize = 10.sp,
                            textAlign = TextAlign.End
                        )
                    )
                }
            }
            Spacer(modifier = Modifier.height(12.dp))

            if (isMediaVisible){
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {
                    // Every thumbnail passes its own index along with the full list of URLs, so
                    // the viewer can open at the picture that was tapped. For example, tapping the
                    // second of three pictures sends 1 and three URLs.
                    rating.productCommentPictures?.forEachIndexed { index, image ->
                        Box(
                            modifier = Modifier
                                .border(
                                    width = 1.dp,
                                    color = palette.gray50,
                                )
                                .safeClickable {
                                    onReadMoreClicked(index, rating.productCommentPictures
                                        .map { baseImage + it?.pictureUrl?.removePrefix("/") }
                                    )
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            val imageUrl = baseImage + image?.pictureUrl?.removePrefix("/")
                            // Logs every composed image URL at debug level.
                            Timber.d("ImageUrlLog:: url: $imageUrl")
                            DefactoAsyncImage(
                                modifier = Modifier
                                    .width(80.dp)
                                    .aspectRatio(0.75f),
                                model = imageUrl,
                            )
                        }
                    }
                }
            }
            // Remembered per row, so once the reader expands the text it stays expanded while this
            // row remains in composition.
            var reachedReadMore by remember { mutableStateOf(false) }

            // A comment is cut only when it is longer than 250 characters, not yet expanded, and
            // showReadMore is on. A 300-character comment shows its first 250 characters, then
            // "... " and the localized read-more label. A comment of exactly 250 characters is
            // shown whole. Only a tap on the label text sets reachedReadMore, which recomposes the
            // row into the full-text branch.
            if (rating.comment?.length.safeGet() > 250 && !reachedReadMore && showReadMore) {
                CustomAnnotatedText(
                    Modifier
                        .fillMaxWidth()
                        .align(Alignment.Start),
                    DefactoTypography.current.w300.copy(
                        color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                        fontSize = 10.sp,
                        lineHeight = 10.sp
                    ),
                    InteractiveTextUtil(
                        rating.comment.orEmpty().take(250) + "... " + localRemote("readmore"),
                        listOf(localRemote("readmore"))
                    ),
                    { txt: String ->
                        if (txt == localRemote("readmore")){ reachedReadMore = true}
                    }
                )
            } else {
                // The full comment gets a 16dp top gap when thumbnails sit above it. It is limited
                // to four lines with an ellipsis unless showReadMore allows any length.
                Text(
                    modifier = Modifier
                        .padding(top = if (isMediaVisible) 16.dp else 0.dp, bottom = 0.dp, end = 0.dp, start = 0.dp),
                    text = rating.comment.orEmpty(),
                    style = DefactoTypography.current.w300.copy(
                        color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                        fontSize = 10.sp,
                        lineHeight = 10.sp
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (showReadMore) Int.MAX_VALUE else 4,
                )
            }
            // With isLikeAdded, a stored count of 7 shows 8. A null likeCount shows 0 whether or
            // not a like was added.
            if (showLikeButton){
                Spacer(modifier = Modifier.height(10.dp))
                LikeView(
                    modifier = Modifier
                        .align(Alignment.End),
                    liked = isItemLiked,
                    onLikeChanged = onLikeClick,
                    showCount = true,
                    // The user's own new like is added on top of the stored count.
                    count = rating.likeCount?.plus(if (isLikeAdded) 1 else 0) ?: 0
                )
            }
        }
    }
}
