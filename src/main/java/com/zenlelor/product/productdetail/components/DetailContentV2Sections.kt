/*
 * The named rows of the product page list (DetailContentV2). Each row composes, inside the list
 * item that DetailContentV2 opens, the item body that the tree keeps as a class: the sticky
 * header row, the EQ chat row, the media hero and thumbnails, the product information blocks, the
 * colour / size chart / information / measurement sections, payment information, ratings, the CMS
 * accordions and the recommendation header and carousel.
 */
package com.zenlelor.product.productdetail.components

import androidx.compose.foundation.background
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.ProductDetailMediaUiModel
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.navigation.NavSources
import com.zenlelor.product.productdetail.ProductDetailEvent
import com.zenlelor.product.productdetail.ProductDetailState
import com.zenlelor.theme.LocalColorsPalette

/** Sticky header: back arrow, favourite, basket and the EQ prompt once the list is scrolled. */
@Composable
internal fun LazyItemScope.DetailHeaderContent(
    viewState: ProductDetailState,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
    basketItemDisplayCount: String,
    onBackPressed: () -> Unit,
    isScrolled: Boolean,
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
                .background(LocalColorsPalette.current.productDetailBg)
        )
        StickyRowV2(
            modifier = Modifier.align(Alignment.TopCenter),
            isLiked = viewState.isFavorite,
            onTriggerEvent = onTriggerEvent,
            badgeText = basketItemDisplayCount,
            onBackPressed = onBackPressed,
            text = if (isScrolled && viewState.isEqActive) "pdp.ask.eq.sticky".localRemote() else null
        )
    }
}

/** The EQ chat row right under the header; it hides once the list is scrolled. */
@Composable
internal fun LazyItemScope.ProductInfoContent(
    viewState: ProductDetailState,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
    isScrolled: Boolean,
) {
    val scrolled = rememberUpdatedState(isScrolled)
    EqAnimatedVisibilityItem(viewState, scrolled, onTriggerEvent)(this)
}

/** First media of the vertical layout. */
@Composable
internal fun LazyItemScope.MediaHeroContent(
    media: ProductDetailMediaUiModel,
    viewModel: (ProductDetailEvent) -> Unit,
    viewState: ProductDetailState,
) {
    FirstMediaItemContent(media, viewModel, viewState)(this)
}

/** One of the remaining media of the vertical layout (picture, video or benefits panel). */
@Composable
internal fun LazyItemScope.MediaThumbnailContent(
    remainingMedias: List<ProductDetailMediaUiModel?>,
    viewModel: (ProductDetailEvent) -> Unit,
    index: Int,
    media: ProductDetailMediaUiModel?,
) {
    DetailContentV2ItemsIndexedContent(remainingMedias, { event -> viewModel(event as ProductDetailEvent) }, index)
}

/** Product information block (name, price, codes, badges) of the vertical layout. */
@Composable
internal fun LazyItemScope.BenefitsContent(
    viewState: ProductDetailState,
    viewModel: (ProductDetailEvent) -> Unit,
    onCopyText: (String) -> Unit,
) {
    with(ProductInfoItemContent(viewState, viewModel, onCopyText)) { Content() }
}

/** Product information block of the horizontal layout. */
@Composable
internal fun LazyItemScope.BenefitsSummaryContent(
    viewState: ProductDetailState,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
    onCopyText: (String) -> Unit,
) {
    DetailContentV2ProductInfoItem(viewState, onTriggerEvent, onCopyText)(this)
}

/** Horizontal layout header: the media pager with its overlays. */
@Composable
internal fun LazyItemScope.PdpVerticalHeaderContent(
    viewState: ProductDetailState,
    pagerState: PagerState,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
    basketItemDisplayCount: String,
) {
    DetailContentV2MediaHeaderItem(viewState, pagerState, onTriggerEvent, basketItemDisplayCount)(this)
}

/** Colours, size chart link, product information accordion and measurement link. */
@Composable
internal fun LazyItemScope.ProductDetailSectionContent(
    viewState: ProductDetailState,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        DetailContentV1ColorsItem(viewState, onTriggerEvent)(this@ProductDetailSectionContent, 0)
        SizeChartButtonItem(viewState, onTriggerEvent)(this@ProductDetailSectionContent)
        DetailContentV2ProductInfoAccordionItem(viewState, onTriggerEvent)(this@ProductDetailSectionContent)
        DetailContentV2MeasurementItem(onTriggerEvent, viewState)(this@ProductDetailSectionContent)
    }
}

/** Reviews accordion under the sections. */
@Composable
internal fun LazyItemScope.BenefitsFooterContent(
    viewState: ProductDetailState,
    viewModel: (ProductDetailEvent) -> Unit,
) {
    ReviewsAccordionItem(viewState, viewModel)(this)
}

/** Payment options bar; a tap opens the payment information module. */
@Composable
internal fun PaymentInfoContent(
    viewState: ProductDetailState,
    viewModel: (ProductDetailEvent) -> Unit,
) {
    val paymentInfo = viewState.cmsModuleItemsPaymentInfo?.firstOrNull()
    ProductPaymentInfo(
        onClick = {
            viewModel(
                ProductDetailEvent.NavigateNext(
                    NavSources.NavModuleContentScreen(paymentInfo?.buttonHtml, paymentInfo?.header)
                )
            )
        },
        getStringResource = { key -> localRemote(key) }
    )
}

/** Ratings and reviews row. */
@Composable
internal fun LazyItemScope.RatingContent(
    viewState: ProductDetailState,
    viewModel: (ProductDetailEvent) -> Unit,
) {
    DetailContentV1Item8(viewState, viewModel)(this)
}

/** One payment-information accordion. */
@Composable
internal fun LazyItemScope.CmsModuleItemContent(
    viewState: ProductDetailState,
    viewModel: (ProductDetailEvent) -> Unit,
    index: Int,
) {
    DetailContentV2PaymentInfoItem(viewState, viewModel)(this, index)
}

/** Search-in-store row between the two CMS groups. */
@Composable
internal fun LazyItemScope.CmsModuleFooterContent(
    viewModel: (ProductDetailEvent) -> Unit,
    viewState: ProductDetailState,
) {
    DetailContentV2SearchStoreItem(viewModel, viewState)(this)
}

/** One payment-return accordion. */
@Composable
internal fun LazyItemScope.CmsModuleReturnContent(
    viewState: ProductDetailState,
    viewModel: (ProductDetailEvent) -> Unit,
    index: Int,
) {
    DetailContentV2PaymentReturnItem(viewState, viewModel)(this, index)
}

/** Heading above the recommendation rows. */
@Composable
internal fun LazyItemScope.RecommendationHeaderContent(tabName: String) {
    DetailContentV2RecommendationTitleItem(tabName)(this)
}

/** Insider recommendation carousel, used when there are no PDP recommendation rows. */
@Composable
internal fun LazyItemScope.RecommendationInsiderContent(
    viewState: ProductDetailState,
    viewModel: (ProductDetailEvent) -> Unit,
    carouselItems: List<ProductBanner>,
    impressionedProducts: MutableMap<Any, Any>,
) {
    @Suppress("UNCHECKED_CAST")
    val loggedItemsMap = impressionedProducts as MutableMap<String, List<Int>>
    with(RecommendedProductsItem(viewState, viewModel, carouselItems, loggedItemsMap)) { invoke() }
}

/**
 * One row of up to three PDP recommendations. Each product is logged once per scene when its cell
 * is composed; a tap opens the product and reports the selection, the basket button asks for the
 * product's quick detail to add it.
 */
@Composable
internal fun LazyItemScope.RecommendationRowContent(
    rowItems: List<ProductBanner>,
    viewState: ProductDetailState,
    impressionedProducts: MutableMap<Any, Any>,
    tabName: String,
    pdpRecommendationTabName: String,
    itemListName: String,
    onTriggerEvent: (ProductDetailEvent) -> Unit,
) {
    @Suppress("UNCHECKED_CAST")
    val loggedItemsMap = impressionedProducts as MutableMap<String, List<Int>>
    val scope = rememberCoroutineScope()
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.Top
    ) {
        rowItems.forEach { banner ->
            val productIndex = viewState.pdpRecommendationProducts?.indexOf(banner) ?: 0
            LaunchedEffect(banner.productVariantIndex) {
                if (DetailContentV2NotLoggedCheck(loggedItemsMap, tabName, productIndex)()) {
                    logPdpRecommendationItemVisible(
                        loggedItemsMap, tabName, productIndex, banner, pdpRecommendationTabName, viewState, onTriggerEvent
                    )
                }
            }
            PdpRecommendationProductItem(
                banner = banner,
                modifier = Modifier
                    .weight(1f)
                    .padding(bottom = 12.dp),
                addToBasketLoading = viewState.recommendationDetail?.productVariantIndex == banner.productVariantIndex &&
                    viewState.recommendationDetail?.isLoading == true,
                onProductClick = RecommendationSelectAction(
                    scope, onTriggerEvent, banner, itemListName, viewState, productIndex, pdpRecommendationTabName
                ),
                onAddToBasketClick = RecommendationAddToBasketAction(onTriggerEvent, banner)
            )
        }
        // Empty cells keep a short last row at one third per product.
        repeat(3 - rowItems.size) {
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
