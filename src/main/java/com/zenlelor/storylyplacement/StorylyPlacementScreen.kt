/*
 * Embeds a Storyly placement view in Compose, sizes it to the aspect ratio the widget reports, and
 * forwards its actions to StorylyModuleViewModel or the navigation callbacks. Listener callbacks
 * on the Android view write Compose state (ready flag, ratio, video feed controller), and
 * recomposition reads that state to resize the view. Navigation reaches the caller two ways:
 * view-model events collected here go to navigate, and go-to-cart goes to changeTab. Before
 * navigating away, the video feed is closed and navigation is posted 300 ms later on the main
 * thread.
 */
package com.zenlelor.storylyplacement

import android.os.Handler
import android.os.Looper

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel

import com.appsamurai.storyly.core.STRWidgetType
import com.appsamurai.storyly.core.analytics.product.STRProductEvent
import com.appsamurai.storyly.core.data.model.STRPayload
import com.appsamurai.storyly.core.data.model.product.STRCartItem
import com.appsamurai.storyly.core.data.model.product.STRProductItem
import com.appsamurai.storyly.core.listener.provider.STRDataProviderProductListener
import com.appsamurai.storyly.core.ui.STRWidgetController
import com.appsamurai.storyly.placement.data.provider.STRPlacementDataProvider
import com.appsamurai.storyly.placement.ui.STRListener
import com.appsamurai.storyly.placement.ui.STRPlacementView
import com.appsamurai.storyly.placement.ui.STRProductListener
import com.appsamurai.storyly.videofeed.ui.STRVideoFeedController
import com.zenlelor.extensions.safeGet
import com.zenlelor.home.viewModel.storylyModule.StorylyModuleEvent
import com.zenlelor.home.viewModel.storylyModule.StorylyModuleViewModel
import com.zenlelor.isVisibleAlsoDo
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources

/**
 * loggedPromotionIds is owned by the caller and changed here, so the banner-view event fires once
 * per promotionId for as long as the caller keeps passing the same set.
 */
@Composable
fun StorylyPlacementScreen(
    provider: STRPlacementDataProvider,
    storylyId: String,
    promotionId: String,
    loggedPromotionIds: MutableSet<String>,
    navigate: (NavSources) -> Unit,
    changeTab: (NavSources) -> Unit
) {
    val storylyModuleViewModel = hiltViewModel<StorylyModuleViewModel>()

    // These states are remembered across recompositions and written from SDK callbacks rather than
    // from Compose code.
    val isWidgetReady = remember { mutableStateOf(false) }
    val widgetRatio = remember { mutableFloatStateOf(0f) }
    val videoFeedController = remember {
        mutableStateOf<STRVideoFeedController?>(null)
    }

    // Runs once when the composable enters composition and keeps collecting until it leaves; only
    // NavigateNext is handled, by passing its destination to navigate.
    LaunchedEffect(Unit) {
        storylyModuleViewModel.uiEvent.collect{ event ->
            when(event){
                is StorylyModuleEvent.NavigateNext -> {
                    navigate(event.navigation)
                }
            }
        }
    }

    // The view check and the add are paired, so once a promotionId is in the set, later visibility
    // no longer sends sendBannerViewed for it.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .isVisibleAlsoDo(
                { promotionId !in loggedPromotionIds },
                {
                    loggedPromotionIds.add(promotionId)
                    storylyModuleViewModel.sendBannerViewed(storylyId)
                }
            )
            .pointerInput(Unit) {
                awaitPointerEventScope {
                    while (true) {
                        // Listening in the Initial pass sees the press before the embedded view
                        // handles it, and the event is not consumed, so the placement still gets
                        // the touch; each Press sends one click event.
                        val event = awaitPointerEvent(PointerEventPass.Initial)
                        if (event.type == PointerEventType.Press) {
                            storylyModuleViewModel.sendBannerClicked(storylyId)
                        }
                    }
                }
            }
    ) {
        val ratio = widgetRatio.floatValue
        // The ratio is width over height, so a 360 dp wide box with ratio 1.8 gets a height of 200
        // dp; until a positive ratio arrives, the height falls back to a fixed 200 dp.
        val widgetHeight = if (ratio > 0f) maxWidth / ratio else 200.dp
        val widgetModifier = Modifier
            .fillMaxWidth()
            .height(widgetHeight)

        // The factory runs only when the view is first created, so the provider and both listeners
        // are bound once for this view.
        AndroidView(
            factory = { context ->
                STRPlacementView(context, provider).apply {
                    listener = (object : STRListener {
                        override fun onWidgetReady(
                            widget: STRWidgetController,
                            ratio: Float
                        ) {
                            isWidgetReady.value = true

                            // Only a positive ratio replaces the stored one, so a zero report
                            // keeps the previous height instead of reverting to the fallback.
                            if (ratio > 0f) {
                                widgetRatio.floatValue = ratio
                            }
                            // The controller is kept so that a later go-to-cart event can close
                            // the feed.
                            if(widget.type == STRWidgetType.VideoFeed) {
                                videoFeedController.value = widget as? STRVideoFeedController
                            }
                        }

                        override fun onActionClicked(
                            widget: STRWidgetController,
                            url: String,
                            payload: STRPayload
                        ) {
                            // The click is logged and any video feed is closed right away, while
                            // handleDeeplink runs 300 ms later on the main looper; exceptions
                            // raised while scheduling are swallowed.
                            try {
                                storylyModuleViewModel.sendBannerClicked(storylyId)
                                (widget as? STRVideoFeedController)?.close()
                                Handler(Looper.getMainLooper()).postDelayed({
                                    storylyModuleViewModel.handleDeeplink(url)
                                }, 300L)
                            } catch (e: Exception) {
                            }
                        }
                    })

                    productListener = (object : STRProductListener,
                        STRDataProviderProductListener {
                        override fun onUpdateCart(
                            widget: STRWidgetController,
                            item: STRCartItem?,
                            onSuccess: (() -> Unit)?,
                            onFail: ((errorMessage: String?) -> Unit)?
                        ) {
                            // A null item passes nulls through, with the id going through safeGet;
                            // the result callback maps success to onSuccess and failure to onFail,
                            // with the localized text for the key "global".
                            storylyModuleViewModel.addProductBasket(
                                item?.product?.productId.safeGet(),
                                item?.quantity,
                                item?.product
                            ) { success ->
                                if (success) {
                                    onSuccess?.invoke()
                                } else {
                                    onFail?.invoke(localRemote("global"))
                                }
                            }
                        }

                        override fun onUpdateWishlist(
                            widget: STRWidgetController,
                            event: STRProductEvent,
                            item: STRProductItem?,
                            onSuccess: (() -> Unit)?,
                            onFail: ((errorMessage: String?) -> Unit)?
                        ) {
                            try {
                                if (event == STRProductEvent.WishlistAdded) {
                                    // Only add to wishlist if it's being added, don't remove
                                    storylyModuleViewModel.handleFavorite(item)
                                }
                                // Success is reported for every event that does not throw,
                                // including removals, which make no change here.
                                onSuccess?.invoke()
                            } catch (e: Exception) {
                                onFail?.invoke("Wishlist operation failed")
                            }
                        }

                        override fun onProductEvent(
                            widget: STRWidgetController,
                            event: STRProductEvent
                        ) {
                            // The stored controller is replaced only when the event comes from a
                            // video feed, so close() below targets that feed; events from other
                            // widget types leave the earlier controller in place.
                            if(widget.type == STRWidgetType.VideoFeed) {
                                videoFeedController.value = widget as? STRVideoFeedController
                            }
                            if (event == STRProductEvent.GoToCartButtonClicked) {
                                try {
                                    // If no video feed was ever stored, close is skipped, but the
                                    // switch to the cart tab is still posted after 300 ms.
                                    videoFeedController.value?.close()
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        changeTab(NavSources.NavShoppingCartScreen)
                                    }, 300L)
                                } catch (e: Exception) {
                                }
                            }
                        }
                    })
                }
            },
            modifier = widgetModifier
        )

        // Visible until onWidgetReady first fires, then fades out; its content is empty.
        AnimatedVisibility(
            visible = !isWidgetReady.value,
            exit = fadeOut()
        ) {

        }
    }
}
