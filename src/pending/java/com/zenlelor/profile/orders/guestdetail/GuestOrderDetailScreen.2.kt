/*
 * Renders a guest order's detail screen in Compose. OrderDetailContent reads
 * GuestOrderDetailState, builds the header title from localized strings and the product count,
 * and, once an order detail exists, shows the header, shipments, an optional gift-package row,
 * actions and footer in one scrolling LazyColumn. User actions go back up only through the
 * onTriggerEvent callback as GuestOrderDetailEvent values, so these composables keep no state
 * beyond the list's scroll position. OrderListShimmerItem draws a placeholder card whose texts are
 * transparent, so only their shimmering backgrounds show.
 */
package com.zenlelor.profile.orders.guestdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
fun OrderDetailContent(
    viewState: GuestOrderDetailState,
    onTriggerEvent: (GuestOrderDetailEvent) -> Unit
) {

    val lazyState = rememberLazyListState()
    // Always open the detail scrolled to the top
    LaunchedEffect(Unit) {
        // LaunchedEffect keyed on Unit runs once when the composable enters composition, not on
        // each new viewState, so later recompositions keep whatever scroll position the user
        // reached.
        lazyState.scrollToItem(index = 0)
    }

    Column(
        modifier = Modifier.baseScreen(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val itemDetail = viewState.orderDetail

        // The title is rebuilt on every recomposition by plain concatenation: with a product count
        // of 3 it reads as the "order.detail" text, then " (3 ", then the "product" text and ")".
        // It is built even while itemDetail is null, because the nav bar always shows.
        val orderDetailsHeader =
            localRemote("order.detail") + " (" + itemDetail?.productCount.safeGet() + " " + localRemote(
                "product"
            ) + ")"

        NavHeaderBar(
            onBackPressed = {
                onTriggerEvent(GuestOrderDetailEvent.OnBackPress)
            },
            titleText = orderDetailsHeader
        )

        // While orderDetail is null, only the nav bar is drawn; there is no list and no loader in
        // this branch.
        if (itemDetail != null) {
            LazyColumn(
                state = lazyState
            ) {

                item() {
                    OrderDetailHeader(itemDetail)
                }

                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // One ShipmentItem is emitted per shipment, in list order. Each gets its position
                // plus the whole state and detail. No key is given, so rows are tracked by index.
                itemsIndexed(itemDetail.shipmentList) { index, item ->

                    ShipmentItem(
                        index,
                        item,
                        viewState,
                        itemDetail,
                        onTriggerEvent
                    )
                }

                // This reads viewState.orderDetail again rather than itemDetail, but the value is
                // the same. The spacer and section are separate items inside this check, so the
                // 16dp gap exists only when the gift row does.
                if (viewState.orderDetail?.giftPackageMedia != null) {
                    item {
                        Spacer(modifier = Modifier.height(16.dp))
                    }

                    item {
                        GiftPackageSection(onTriggerEvent)
                    }
                }

                // Actions and footer are always the last two blocks, with a fixed 16dp gap between
                // them, whether or not the gift row appears.
                item {
                    OrderDetailActions(itemDetail, onTriggerEvent)
                }
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }

                item {
                    OrderDetailFooter(itemDetail, onTriggerEvent)
                }
            }
        }

    }
}

@Composable
fun GiftPackageSection(onTriggerEvent: (GuestOrderDetailEvent) -> Unit) {
    val colors = localColorsPalette
    // Background and safeClickable come before padding in the modifier chain, so the tap target
    // and the fill cover the whole row, including the 16dp and 12dp inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colors.current.ordersListTextInputBackground)
            .safeClickable {
                onTriggerEvent(GuestOrderDetailEvent.ShowGiftPackage)
            }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painterResource(id = R.drawable.ic_order_detail_gift_package),
            contentDescription = "Icon",
            modifier = Modifier.size(20.dp),
            tint = colors.current.ordersListColorBlack

        )
        Spacer(modifier = Modifier.width(8.dp))
        // weight(1f) gives the text whatever width is left after the 20dp icon and the 8dp spacer,
        // so long descriptions wrap instead of pushing past the row. The remote string is passed
        // through fromHtmlToString before display.
        Text(
            text = fromHtmlToString(localRemote("orderDetail.gift.package.description")),
            modifier = Modifier.weight(1f),
            style = DefactoTypography.current.w400.copy(
                colors.current.ordersListColorBlack,
                fontSize = 12.sp,
            ),
            textAlign = TextAlign.Start
        )
    }
}

@Composable
private fun OrderListShimmerItem() {
    val colors = localColorsPalette
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .shimmer()
            .padding(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The first padding sits outside the rounded background and acts as an 8dp margin. The
        // second padding sits inside it, so the order of these modifiers sets the card's visible
        // inset.
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .shimmer()
                .padding(horizontal = 8.dp, vertical = 8.dp)
                .background(
                    colors.current.backgroundInput, RoundedCornerShape(8.dp)
                )
                .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A 64dp loader stands in for the leading image at the card's start.
            CircularLoader(
                modifier = Modifier
                    .size(64.dp)
                    .shimmer()
            )


            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalAlignment = Alignment.Start
            ) {
                SpacerHeight(modifier = Modifier, height = 8.dp)
                // The text colour is transparent, so the localized string only sizes the grey
                // block. Its height is also pinned to 12dp.
                Text(
                    text = localRemote("defactoStore"),
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(12.dp)
                        .shimmer()
                        .background(
                            colors.current.skeletonBackgroundGray,
                            RoundedCornerShape(4.dp)
                        ),
                    style = DefactoTypography.current.w400.copy(
                        color = Color.Transparent, fontSize = 12.sp
                    )
                )

                SpacerHeight(modifier = Modifier, height = 8.dp)

                // minLines = 3 keeps this block at least three lines tall, however short the
                // localized string is.
                Text(
                    text = localRemote("defactoStore.ankara"),
                    minLines = 3,
                    modifier = Modifier
                        .wrapContentWidth()
                        .shimmer()
                        .background(
                            colors.current.skeletonBackgroundGray,
                            RoundedCornerShape(4.dp)
                        ),
                    style = DefactoTypography.current.w400.copy(
                        color = Color.Transparent, fontSize = 10.sp
                    )
                )

                SpacerHeight(modifier = Modifier, height = 8.dp)
                Text(
                    text = localRemote("defactoStore.ankara.istanbul"),
                    modifier = Modifier
                        .wrapContentWidth()
                        .shimmer()
                        .background(
                            colors.current.skeletonBackgroundGray,
                            RoundedCornerShape(4.dp)
                        ),
                    style = DefactoTypography.current.w600.copy(
                        color = Color.Transparent, fontSize = 10.sp
                    )
                )
            } // Inner Column
        }

        // A trailing 8dp gap separates stacked placeholder cards.
        SpacerHeight(height = 8.dp)

    }//Column
}
