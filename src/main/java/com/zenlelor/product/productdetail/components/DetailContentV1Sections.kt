/*
 * The named rows of the first product page list (DetailContentV1). Each row composes, inside the
 * list item that DetailContentV1 opens, the item body that the tree keeps as a class: sticky
 * header, media pager, similar-type buttons, description, colours, sizes, benefits, ratings, the
 * module content entry, the two product carousels, the spacers and the colour-loading overlay, and
 * the bubble shown over a tapped size.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.ProductBenefitsIconUiModel
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productdetail.BubblePopupTypeEnum
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState
import com.zenlelor.quickAddToBasket.model.ProductDescriptionsUiModel

/**
 * boxScope is the caller's BoxScope, not this item's, and it is handed on unchanged to
 * StickyHeaderContent together with the state, the visibility flag, the event callback and the
 * basket count.
 */
@Composable
internal fun LazyItemScope.DetailStickyHeader(
    boxScope: BoxScope,
    viewState: ProductDetailState,
    isHeaderVisible: Boolean,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
    basketItemDisplayCount: String,
) {
    // A fresh StickyHeaderContent is built each time this row composes, so it always gets the
    // current viewState and isHeaderVisible; the with block then calls its invoke with 0.
    with(StickyHeaderContent(boxScope, viewState, isHeaderVisible, onTriggerEvent, basketItemDisplayCount)) {
        invoke(0)
    }
}

/**
 * The caller owns pagerState and passes it through to BannerItem, so the current page is kept
 * outside this row even when the row is rebuilt.
 */
@Composable
internal fun LazyItemScope.DetailHeaderSection(
    viewState: ProductDetailState,
    pagerState: PagerState,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
    basketItemDisplayCount: String,
) {
    with(BannerItem(viewState, pagerState, onTriggerEvent, basketItemDisplayCount)) { invoke() }
}

/**
 * shouldScrollTChange goes to ProductBannersActionsItem unchanged, and the caller decides what a
 * true or false report does.
 */
@Composable
internal fun LazyItemScope.DetailSimilarTypeSection(
    viewState: ProductDetailState,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
    shouldScrollTChange: (Boolean) -> Unit,
) {
    with(ProductBannersActionsItem(viewState, onTriggerEvent, shouldScrollTChange)) { invoke() }
}

/**
 * descriptionUiModel may be null and is passed on as it is. priceIsVisible is a MutableState
 * shared with the caller, so anything the description item writes to it is the same value the
 * caller reads.
 */
@Composable
internal fun LazyItemScope.DetailDescriptionSection(
    descriptionUiModel: ProductDescriptionsUiModel?,
    viewState: ProductDetailState,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
    priceIsVisible: MutableState<Boolean>,
) {
    DetailContentV1ProductDescriptionsItem(descriptionUiModel, viewState, onTriggerEvent, priceIsVisible)(this, 0)
}

/**
 * This spacer row passes its item scope to lambda_1 of ComposableSingletonsDetailContentKt.
 * DetailFooterItem and DetailColorLoading use lambda_2 and lambda_3 of the same object.
 */
@Composable
internal fun LazyItemScope.DetailSpacerItem() {
    ComposableSingletonsDetailContentKt.lambda_1(this)
}

/**
 * This is the colour row of this list. ProductDetailSectionContent in the V2 list draws the same
 * DetailContentV1ColorsItem inside its column.
 */
@Composable
internal fun LazyItemScope.DetailColorsSection(
    viewState: ProductDetailState,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
) {
    DetailContentV1ColorsItem(viewState, onTriggerEvent)(this, 0)
}

@Composable
internal fun LazyItemScope.DetailSizesSection(
    viewState: ProductDetailState,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
) {
    DetailContentV1SizeItem(viewState, onTriggerEvent)(this, 0)
}

/**
 * benefitsUIModel arrives as its own list next to viewState, so the caller chooses which benefit
 * icons to show.
 */
@Composable
internal fun LazyItemScope.DetailBenefitsSection(
    viewState: ProductDetailState,
    benefitsUIModel: List<ProductBenefitsIconUiModel>,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
) {
    DetailContentV1InfoItem(viewState, benefitsUIModel, onTriggerEvent)(this, 0)
}

/**
 * This is the rating row. RatingContent in the V2 list draws the same DetailContentV1Item8, so
 * both lists share one rating body.
 */
@Composable
internal fun LazyItemScope.DetailRatingSection(
    viewState: ProductDetailState,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
) {
    DetailContentV1Item8(viewState, onTriggerEvent)(this)
}

/**
 * navToNext is the only input, and this row reads no viewState.
 */
@Composable
internal fun LazyItemScope.DetailContentVisibleSection(navToNext: (NavSources) -> Unit) {
    DetailContentV1ModuleContentItem(navToNext)(this)
}

/**
 * loggedItemsMap is read-only here and goes to SimilarProductsItem. RecommendationInsiderContent
 * in the V2 list casts a MutableMap to this same key and value shape before building
 * RecommendedProductsItem.
 */
@Composable
internal fun LazyItemScope.DetailSyteSimilarSection(
    viewState: ProductDetailState,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
    loggedItemsMap: Map<String, List<Int>>,
) {
    with(SimilarProductsItem(viewState, onTriggerEvent, loggedItemsMap)) { invoke() }
}

@Composable
internal fun LazyItemScope.DetailRecommendationsSection(
    viewState: ProductDetailState,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
    recommendationProducts: List<ProductBanner>,
    loggedItemsMap: Map<String, List<Int>>,
) {
    with(RecommendedProductsItem(viewState, onTriggerEvent, recommendationProducts, loggedItemsMap)) { invoke() }
}

@Composable
internal fun LazyItemScope.DetailFooterItem() {
    ComposableSingletonsDetailContentKt.lambda_2(this)
}

/**
 * The receiver is AnimatedVisibilityScope rather than LazyItemScope, so this is called inside an
 * AnimatedVisibility block, not as a list row.
 */
@Composable
internal fun AnimatedVisibilityScope.DetailColorLoading() {
    ComposableSingletonsDetailContentKt.lambda_3(this)
}

/**
 * Text of the bubble over a tapped size: the last-item warning or the size-offer explanation.
 */
@Composable
internal fun DetailContentBubble(
    bubbleType: BubblePopupTypeEnum?,
    viewState: ProductDetailState,
) {
    // The when covers both enum values and null with no else branch. Because the when is used as a
    // value, adding a value to BubblePopupTypeEnum stops this from compiling until the new value
    // is handled.
    val text = when (bubbleType) {
        BubblePopupTypeEnum.LAST_ONE_PRODUCT -> localRemote("product.detail.last.one.product")
        BubblePopupTypeEnum.SIZE_OFFER_DESCRIPTION -> localRemote("product.detail.size.offer.description")
        null -> null
    }
    // Nothing is drawn when bubbleType is null or when the remote string for the key is blank. For
    // example, LAST_ONE_PRODUCT with an empty translation leaves no empty padded box.
    if (!text.isNullOrBlank()) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            style = DefactoTypography.current.w400.copy(fontSize = 12.sp)
        )
    }
}
