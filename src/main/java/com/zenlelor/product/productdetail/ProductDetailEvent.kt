/*
 * Defines the closed set of actions the product detail screen can send, each as a subtype of
 * IViewEvent. Parameterless actions are data objects, and actions that need input are data classes
 * that carry it, such as sizes, ids, navigation targets and analytics fields. A handler that
 * switches on this type with an exhaustive when must cover every subtype, so adding a subtype
 * there means adding a branch for it.
 */
package com.zenlelor.product.productdetail

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

import com.zenlelor.base.IViewEvent
import com.zenlelor.model.ProductDetailDataUiModel
import com.zenlelor.model.ReferrerModel
import com.zenlelor.model.productlist.ProductBanner
import com.zenlelor.navigation.NavSources

/**
 * Because the interface is sealed, all subtypes are known at compile time, which lets a when over
 * ProductDetailEvent be exhaustive without an else branch.
 */
sealed interface ProductDetailEvent : IViewEvent {
    /**
     * As data objects, the parameterless events each have one instance, compare equal by identity
     * and print their own name from toString.
     */
    data object LikePressed : ProductDetailEvent
    data object SharePressed : ProductDetailEvent
    /**
     * The share channel is a free-form String, so any value compiles and no set of valid channels
     * is enforced here.
     */
    data class ProductShared(val shareType: String) : ProductDetailEvent

    data object SetLoadedBase64BitmapThenNavigate : ProductDetailEvent
    data object ShowColorArea : ProductDetailEvent
    /**
     * The data classes compare by value, so two ErrorOnNotify events with the same message are
     * equal.
     */
    data class ErrorOnNotify(val message: String) : ProductDetailEvent
    data class SuccessOnNotify(val message: String) : ProductDetailEvent
    data object OnColorAreaScrollCompleted : ProductDetailEvent
    data class SuccessCopyProductCode(val message: String) : ProductDetailEvent
    data class ShowSuccessQuickAddToBasket(
        val successMessage: String,
    ) : ProductDetailEvent
    data class HandleDeeplink(val deeplink: String) : ProductDetailEvent
    /**
     * The anchor position, size and popup type all default to null, so SelectSize("M") is a plain
     * selection that carries no popup placement; Offset holds float x and y and IntSize holds
     * integer width and height.
     */
    data class SelectSize(
        val size: String,
        val selectedItemOffset: Offset? = null,
        val selectedItemSize: IntSize? = null,
        val popupType: BubblePopupTypeEnum? = null
    ) : ProductDetailEvent
    /**
     * Mirrors SelectSize field for field, with the same null defaults, but for the length
     * dimension.
     */
    data class SelectLength(
        val length: String,
        val selectedItemOffset: Offset? = null,
        val selectedItemSize: IntSize? = null,
        val popupType: BubblePopupTypeEnum? = null
    ) : ProductDetailEvent
    /**
     * The index is a plain Int with no range check here, so a caller must keep it within the
     * gallery's image count.
     */
    data class OpenGallery(
        val screenName: String,
        val screenClass: String,
        val index: Int
    ) : ProductDetailEvent
    data class AddFavoriteClicked(val productBanner: ProductBanner) : ProductDetailEvent
    data class RemoveFavoriteClicked(val productBanner: ProductBanner) : ProductDetailEvent
    data object AddProductToBasket : ProductDetailEvent
    data object NavigateBasket : ProductDetailEvent
    /**
     * Carries the product id together with scene, offset, carousel position and referrer, so a
     * quick add from a carousel item also carries where it came from.
     */
    data class OnQuickAddToBasketClick(
        val productId: String,
        val sceneName: String,
        val offset: Int,
        val carouselPosition: Int,
        val referrerModel: ReferrerModel
    ) : ProductDetailEvent
    /**
     * The argument may be null, so whatever consumes this event must handle a missing
     * ProductDetailDataUiModel.
     */
    data class OpenQuickAddToBasket(
        val selectedProductId: String,
        val argument: ProductDetailDataUiModel?
    ) : ProductDetailEvent
    data object NavigateBack : ProductDetailEvent
    data object OpenBuySimilarDialog : ProductDetailEvent
    data object OpenBuyCombineDialog : ProductDetailEvent
    data object CloseDetailDialog : ProductDetailEvent
    data object ShowSizeBottomSheet : ProductDetailEvent
    data object HideSizeBottomSheet : ProductDetailEvent
    data object ShowLengthBottomSheet : ProductDetailEvent
    data object HideLengthBottomSheet : ProductDetailEvent
    data object ResetPopup : ProductDetailEvent
    data class SelectColor(val color: String) : ProductDetailEvent
    /**
     * NavigateNext and NavigateNextColor carry the same NavSources payload and differ only in
     * type, so the handler tells them apart by subtype.
     */
    data class NavigateNext(val navigation: NavSources) : ProductDetailEvent
    data class NavigateNextColor(val navigation: NavSources) : ProductDetailEvent
    data object NavigateToDfChat : ProductDetailEvent
    data object HapticSuccess : ProductDetailEvent
    data class ScrollTo(val index: Int) : ProductDetailEvent
    data object ScrollToImage : ProductDetailEvent
    data object PerformHapticClick : ProductDetailEvent
    data object PerformLongHapticClick : ProductDetailEvent
    data object CloseRecommendationBottomSheets : ProductDetailEvent
    data object ChangeGalleryType : ProductDetailEvent
    /**
     * The accordion is identified by its Int position, so this event depends on the module list
     * order staying stable between render and click.
     */
    data class ToggleModuleAccordion(val itemIndex: Int) : ProductDetailEvent
    data object ToggleSizeChartAccordion : ProductDetailEvent
    data object ToggleProductReviewAccordion : ProductDetailEvent
    data object ToggleProductInfoAccordion : ProductDetailEvent
    data object StopPerformanceMonitoring : ProductDetailEvent
    data class OnRecommendationSelectSize(val size: String) : ProductDetailEvent
    data class OnRecommendationSelectLength(val length: String) : ProductDetailEvent
    data object OnIncreaseBasketItemSize : ProductDetailEvent
    data object SetBasketCount : ProductDetailEvent

    data object DismissScreenshotShareOverlay : ProductDetailEvent
    data object OnScreenshotDetected : ProductDetailEvent
    /**
     * The platform is free-form text, like shareType in ProductShared.
     */
    data class OnScreenshotShareClicked(val platform: String) : ProductDetailEvent

    /**
     * The variant index is a String and the recommendation type an Int, unlike the String ids used
     * elsewhere.
     */
    data class OnRecommendationAddToBasket(
        val productVariantIndex: String,
        val recommendationType: Int
    ) : ProductDetailEvent

    /**
     * Carries price, final price, discounted price and campaign price as separate Double values,
     * so the sender supplies each one already worked out.
     */
    data class SelectRecommendationItem(
        val productID: String,
        val productName: String,
        val taxonomy: List<String>,
        val imageURL: String,
        val price: Double,
        val currency: String,
        val finalPrice: Double,
        val productVariantColorName: String,
        val discountedPrice: Double,
        val campaignPrice: Double,
        val recommendationId: Int
    ) : ProductDetailEvent

    // Notify when arrives events
    data object NotifyWhenArrives : ProductDetailEvent
    /**
     * Only the variant id is required; size and length names default to null, so a product without
     * a length axis can omit it.
     */
    data class NotifyWhenArrivesWithParams(
        val productMatrixVariantId: String,
        val sizeName: String? = null,
        val lengthName: String? = null
    ) : ProductDetailEvent

    // PDP Tracking Events
    data class SendProductInfoEvent(val screenName: String, val productName: String) : ProductDetailEvent
    /**
     * Every item field except the price is a String, including itemIndex, so numeric positions
     * must be converted to text before this is built.
     */
    data class SendRecommendationsViewItemListOneEvent(
        val screenName: String,
        val screenClass: String,
        val itemId: String,
        val itemName: String,
        val itemBrand: String,
        val itemIndex: String,
        val itemCategory1: String,
        val itemCategory2: String,
        val itemCategory3: String,
        val itemVariant: String,
        val itemPrice: Double,
        val itemListName: String,
        val itemListId: String,
        val currency: String
    ) : ProductDetailEvent
    /**
     * Same shape as the view event above, but the item fields carry a trailing 1 in their names.
     */
    data class SendRecommendationsSelectItemEvent(
        val screenName: String,
        val screenClass: String,
        val itemId1: String,
        val itemName1: String,
        val itemBrand1: String,
        val itemIndex1: String,
        val itemCategory1: String,
        val itemCategory2: String,
        val itemCategory3: String,
        val itemVariant1: String,
        val itemPrice1: Double,
        val itemListName: String,
        val itemListId: String,
        val currency: String
    ) : ProductDetailEvent
    data class SendBuyCombineButtonClick(
        val screenName: String,
        val screenClass: String
    ) : ProductDetailEvent
    data class SendSimilarButtonClick(
        val screenName: String,
        val screenClass: String
    ) : ProductDetailEvent
    /**
     * commentsCount is passed as a String, not a number.
     */
    data class SendCommentTrackingEvent(
        val screenName: String,
        val screenClass: String,
        val commentsCount: String,
        val productName: String
    ) : ProductDetailEvent
    /**
     * Adds a productId to the screen name and class pair that the button click events carry.
     */
    data class SendSizeGuideButtonClick(
        val screenName: String,
        val screenClass: String,
        val productId: String
    ) : ProductDetailEvent
    
    // Additional tracking events
    data class SendBuyCombineButtonShow(
        val screenName: String,
        val screenClass: String
    ) : ProductDetailEvent
    
    /**
     * Pairs with SendBuyCombineButtonShow, carrying only screen name and class.
     */
    data class SendSimilarButtonShow(
        val screenName: String,
        val screenClass: String
    ) : ProductDetailEvent
    
    /**
     * PDP open tab
     */
    data class ChangeTab(val navigation: NavSources) : ProductDetailEvent


    /**
     * Carries the variant index and the new favourite state together, so the receiver does not
     * need to look the state up.
     */
    data class FavoriteStatusUpdated(val productVariantIndex: String, val isFavorite: Boolean) : ProductDetailEvent
    /**
     * badgeInfo is opaque text passed through with the screen class.
     */
    data class BadgeClickEvent(val badgeInfo: String, val screenClass: String) : ProductDetailEvent

    /**
     * Virtual Try-On events
     */
    data object VirtualTryOnClick : ProductDetailEvent

    /**
     * Exists alongside VirtualTryOnClick as a separate subtype, so a handler can treat the two
     * differently.
     */
    data object VirtualTryOnButtonClicked : ProductDetailEvent

    /**
     * User accepts the virtual try-on consent.
     */
    data object AcceptVirtualTryOnConsent : ProductDetailEvent

    /**
     * Takes no input, so whatever data it needs must come from state the handler already holds.
     */
    data object GetCustomerTryOnData : ProductDetailEvent

    data object VirtualTryOnCookie : ProductDetailEvent
    /**
     * The last member of the sealed set; any new subtype added after it must also be handled
     * wherever this interface is matched exhaustively.
     */
    data object OpenVirtualTryOnDialog : ProductDetailEvent
}
