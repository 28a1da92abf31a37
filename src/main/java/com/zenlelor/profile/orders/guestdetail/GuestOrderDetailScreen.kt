/*
 * Renders the guest order detail screen by wiring a Hilt view model's state flow and its one-off
 * event flow into Compose. The collected state goes to OrderDetailContent, and user actions from
 * it go back through onTriggerEvent. The view model answers with events that this composable turns
 * into navigation, tab changes, back navigation or launching a link. The dialogState field picks
 * which dialog or bottom sheet appears over the content, and every way of closing one sends
 * DismissDialog, so only the view model changes that field. Two loading overlays driven by
 * separate nullable flags come last.
 */
package com.zenlelor.profile.orders.guestdetail

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoLoading
import com.zenlelor.DefactoLoadingDialog
import com.zenlelor.DefactoTypography
import com.zenlelor.analyser.firebase.FirebaseConstant
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.orders.components.OrderDetailGiftPackageBottomSheet
import com.zenlelor.profile.orders.components.OrderDialog
import com.zenlelor.profile.orders.model.OrderDetailDialogStateEnum
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette
import timber.log.Timber
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.zenlelor.baseScreen
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.extensions.safeGet
import com.zenlelor.features.common.R
import com.zenlelor.theme.localColorsPalette
import androidx.compose.foundation.layout.wrapContentSize
import com.zenlelor.extensions.toPhoneNumber
import com.zenlelor.profile.orders.model.AddressUiModel
import com.zenlelor.profile.orders.components.OrderDetailShipmentHeaderRow
import com.zenlelor.profile.orders.model.ShipmentUiModel
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import com.zenlelor.profile.orders.components.OrderDetailProductStatusStepsRow
import com.zenlelor.profile.orders.components.OrderDetailShipmentIconWithLabel
import com.zenlelor.profile.orders.model.ShipmentProductUiModel
import com.zenlelor.util.toDayMonthYear
import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.text.style.TextDecoration
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.extensions.safePriceWithCurrency
import com.zenlelor.profile.orders.components.OrderDetailProductOptionText

// The guest order detail screen: ties the view model to its side effects, the back handler,
// the detail content, and the dialogs and loading overlays.
@Composable
fun GuestOrderDetailScreen(
    navigate: (NavSources) -> Unit,
    changeTab: (NavSources) -> Unit,
    navigateBack: () -> Unit,
) {
    // hiltViewModel ties the instance to the nearest ViewModelStoreOwner, so the same view model
    // and its state outlive recomposition.
    val viewModel: GuestOrderDetailViewModel = hiltViewModel()
    // Each emission of uiState recomposes whatever reads state, including the dialog switch below.
    val state by viewModel.uiState.collectAsState()
    val uiEvent = viewModel.uiEvent
    val context = LocalContext.current

    // Keyed on Unit, this runs once each time the screen enters composition, so the screen event
    // is sent again on every fresh entry, not on recomposition.
    LaunchedEffect(Unit) {
        FirebaseConstant.screen
        // Name of the first Kotlin source file on the current stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { element ->
                element.fileName?.endsWith(".kt") == true
            }
            .let { it?.fileName?.removeSuffix(".kt") ?: "Unknown" }
        // The name is taken from the first stack frame whose file name ends in .kt. That depends
        // on the frames present when the coroutine runs, not on the name of this composable.
        Timber.d("ClassNameLog:: className: $className")
        viewModel.sendScreenEvent("Order Detail Screen", className)
    }

    // Back presses never pop the screen directly. They become OnBackPress for the view model, and
    // leaving happens only when a NavigateBack event arrives in the collector below.
    BackHandler(enabled = true) {
        viewModel.onTriggerEvent(GuestOrderDetailEvent.OnBackPress)
    }


    // uiEvent is the same flow object for the view model's lifetime, so collection starts once per
    // composition entry and is cancelled when the screen leaves composition.
    LaunchedEffect(uiEvent) {
        uiEvent.collect(GuestOrderDetailEventHandler(viewModel, changeTab, navigateBack, navigate, context))
    }

    // Runs on first composition and again whenever state.orderId changes, so a new id fetches its
    // detail while recompositions with the same id do not refetch.
    LaunchedEffect(state.orderId) {
        viewModel.getOrderDetail()
    }

    // Ekranın UI'i
    OrderDetailContent(
        viewState = state,
        onTriggerEvent = { event -> viewModel.onTriggerEvent(event) }
    )

    // Only the three listed dialog states draw anything, and any other value leaves just the
    // content and loaders on screen.
    when(state.dialogState) {
        OrderDetailDialogStateEnum.REFUND_CANCEL -> {
            // Refund-cancel confirmation: a title row with a close icon, a description, then
            // approve and cancel buttons.
            OrderDialog(
                topContent =  {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // weight(1f) gives the label the row width left after the 24dp icon,
                            // so long text wraps instead of pushing the close icon off the row.
                            Text(
                                modifier = Modifier.padding(top = 6.dp).weight(1f),
                                text = localRemote("refund.cancel.label"),
                                style = DefactoTypography.current.w500.copy(
                                    color = LocalColorsPalette.current.ordersListColorBlack,
                                    fontSize = 16.sp
                                ),
                                textAlign = TextAlign.Start,
                            )
                            Image(
                                modifier = Modifier.size(24.dp)
                                    .safeClickable {
                                        // The close icon does exactly what a tap outside the
                                        // dialog does, through onDismissRequest.
                                        viewModel.onTriggerEvent(GuestOrderDetailEvent.DismissDialog)
                                    },
                                imageVector = ImageVector.vectorResource(com.zenlelor.features.common.R.drawable.ic_close),
                                contentDescription = "Close",
                            )

                        }
                        Spacer(Modifier.height(16.dp))
                        Text(
                            text = localRemote("refund.cancel.description"),
                            style = DefactoTypography.current.w500.copy(
                                color = LocalColorsPalette.current.ordersListColorBlack,
                                fontSize = 14.sp
                            ),
                            textAlign = TextAlign.Start,
                        )
                        Spacer(Modifier.height(16.dp))
                    }
                },
                bottomContent = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Modifier order matters here. The outer 16dp padding is a margin outside
                        // the dark background, and the inner 8dp by 12dp padding sits inside it,
                        // so the click area covers the coloured box but not the margin.
                        Text(
                            text = localRemote("approve"),
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .background(LocalColorsPalette.current.productDetailSizeOptionColorBlack)
                                .padding(horizontal = 8.dp, vertical = 12.dp)
                                .safeClickable {
                                    // DismissDialog is sent before CreateRefundCancel, so the
                                    // confirmation is cleared first. Any later dialogState, such
                                    // as REFUND_CANCEL_SUCCESS, comes from how the view model
                                    // handles the request.
                                    viewModel.onTriggerEvent(GuestOrderDetailEvent.DismissDialog)
                                    viewModel.onTriggerEvent(GuestOrderDetailEvent.CreateRefundCancel)
                                },
                            color = LocalColorsPalette.current.white,
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight(500),
                                textAlign = TextAlign.Center,
                            )
                        )
                        Spacer(Modifier.height(16.dp))
                        // Same layout as approve, but white with a 1dp dark border. It only
                        // dismisses and sends no refund request.
                        Text(
                            text = localRemote("cancel"),
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 16.dp)
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .background(LocalColorsPalette.current.white)
                                .border(BorderStroke(1.dp, LocalColorsPalette.current.productDetailSizeOptionColorBlack))
                                .padding(horizontal = 8.dp, vertical = 12.dp)
                                .safeClickable {
                                    viewModel.onTriggerEvent(GuestOrderDetailEvent.DismissDialog)
                                },
                            // Metin rengini belirleyin
                            color = LocalColorsPalette.current.productDetailSizeOptionColorBlack,
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight(500),
                                textAlign = TextAlign.Center,
                            )
                        )
                    }
                },
                onDismiss = {
                    viewModel.onTriggerEvent(GuestOrderDetailEvent.DismissDialog)
                }
            )
        }
        // Shown after a refund cancellation. The body is delegated to RefundCancelSuccessContent,
        // which receives the whole view model and state.
        OrderDetailDialogStateEnum.REFUND_CANCEL_SUCCESS -> {
            OrderDialog(
                topContent =  {
                    RefundCancelSuccessContent(
                        viewModel = viewModel,
                        viewState = viewModel.uiState.collectAsState()
                    )()
                },
                bottomContent = {
                    Text(
                        text = localRemote("done"),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom =  16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(LocalColorsPalette.current.productDetailSizeOptionColorBlack)
                            .padding( horizontal = 8.dp,vertical = 12.dp)
                            .safeClickable {
                                // The done button only dismisses the dialog, like tapping outside
                                // it.
                                viewModel.onTriggerEvent(GuestOrderDetailEvent.DismissDialog)
                            },
                        // Metin rengini belirleyin
                        color = LocalColorsPalette.current.white,
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight(500),
                            textAlign = TextAlign.Center,
                        )
                    )
                },
                onDismiss = {
                    viewModel.onTriggerEvent(GuestOrderDetailEvent.DismissDialog)
                }
            )
        }
        // The gift package sheet reads its media from the loaded order detail.
        OrderDetailDialogStateEnum.GIFT_PACKAGE -> {
            // If orderDetail is still null, the safe call passes null for giftPackageMedia instead
            // of throwing.
            OrderDetailGiftPackageBottomSheet(
                onDismissRequest = {
                    viewModel.onTriggerEvent(GuestOrderDetailEvent.DismissDialog)
                },
                giftPackageMediaUiModel = state.orderDetail?.giftPackageMedia,
            )
        }
        else -> {}
    }

    // isLoading is nullable, and comparing with == true maps null to false, so no loader shows
    // before the flag is set.
    DefactoLoading(
        isLoading = state.isLoading == true
    )

    // isDialogLoading is checked the same way and separately from isLoading, so both overlays can
    // appear at the same time.
    DefactoLoadingDialog(
        isLoading = state.isDialogLoading == true
    )
}

/*
 * Renders a guest order's detail screen in Compose. OrderDetailContent reads
 * GuestOrderDetailState, builds the header title from localized strings and the product count,
 * and, once an order detail exists, shows the header, shipments, an optional gift-package row,
 * actions and footer in one scrolling LazyColumn. User actions go back up only through the
 * onTriggerEvent callback as GuestOrderDetailEvent values, so these composables keep no state
 * beyond the list's scroll position. OrderListShimmerItem draws a placeholder card whose texts are
 * transparent, so only their shimmering backgrounds show.
 */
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
            onBackClick = {
                onTriggerEvent(GuestOrderDetailEvent.OnBackPress)
            },
            title = orderDetailsHeader
        )

        // While orderDetail is null, only the nav bar is drawn; there is no list and no loader in
        // this branch.
        if (itemDetail != null) {
            LazyColumn(
                state = lazyState
            ) {

                item() {
                    OrderDetailHeaderItem(itemDetail)(this)
                }

                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // One ShipmentItem is emitted per shipment, in list order. Each gets its position
                // plus the whole state and detail. No key is given, so rows are tracked by index.
                itemsIndexed(itemDetail.shipmentList) { index, item ->

                    OrderDetailItemContent(itemDetail.shipmentList, viewState, itemDetail, onTriggerEvent)(this, index)
                }

                // This reads viewState.orderDetail again rather than itemDetail, but the value is
                // the same. The spacer and section are separate items inside this check, so the
                // 16dp gap exists only when the gift row does.
                if (viewState.orderDetail?.giftPackageMedia != null) {
                    item {
                        Spacer(modifier = Modifier.height(16.dp))
                    }

                    item {
                        GiftPackageItem(onTriggerEvent)(this)
                    }
                }

                // Actions and footer are always the last two blocks, with a fixed 16dp gap between
                // them, whether or not the gift row appears.
                item {
                    OrderAddressesItem(onTriggerEvent, itemDetail)(this)
                }
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }

                item {
                    OrderDetailPaymentInfoItem(onTriggerEvent, itemDetail)(this)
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

/*
 * Renders an order's delivery address block: a bold header row with an optional update action,
 * then the address title and description, a bold phone heading and the formatted phone number.
 * Every value comes from the parameters; the composable keeps no state of its own and reports taps
 * only through onUpdateButtonClick. When addressUiModel or any of its fields is null, the matching
 * line shows an empty string instead of being dropped, so the block's structure stays the same.
 */
/**
 * All four text styles share size 14 sp and ordersListColorBlack; headings use the w700 weight and
 * values use w300.
 */
@Composable
fun OrderDetailAddressColumn(
    addressTitle: String,
    phoneTitle: String,
    modifyAddressEnable: Boolean? = null,
    updateButtonText: String,
    onUpdateButtonClick: () -> Unit = {},
    addressUiModel: AddressUiModel? = null
) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = addressTitle,
                style = DefactoTypography.current.w700.copy(
                    fontSize = 14.sp,
                    color = localColorsPalette.current.ordersListColorBlack
                ),
                textAlign = TextAlign.Start
            )

            // Because the flag is a nullable Boolean compared with true, both null and false hide
            // the update action, and since the default is null a caller must pass true explicitly
            // to show it.
            if (modifyAddressEnable == true) {
                // The gap sits inside the condition, so no trailing space follows the title when
                // the action is hidden.
                Spacer(Modifier.width(24.dp))
                // The click modifier is on this inner Row, so the tap target covers only the label
                // and its icon, not the header title.
                Row(
                    modifier = Modifier
                        .wrapContentSize()
                        .safeClickable { onUpdateButtonClick() },
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Text(
                        text = updateButtonText,
                        style = DefactoTypography.current.w700.copy(
                            fontSize = 14.sp,
                            color = localColorsPalette.current.ordersListColorBlack
                        ),
                        textAlign = TextAlign.Start
                    )

                    Spacer(Modifier.width(4.dp))
                    Icon(
                        painter = painterResource(id = R.drawable.ic_info_common),
                        contentDescription = "Error Icon",
                        modifier = Modifier.size(16.dp),
                        tint = localColorsPalette.current.ordersListColorBlack
                    )
                }
            }
        }
        Spacer(Modifier.height(8.dp))
        // A null model or null title gives an empty string through orEmpty, and the Text still
        // takes its place in the column.
        Text(
            text = addressUiModel?.title.orEmpty(),
            style = DefactoTypography.current.w300.copy(
                fontSize = 14.sp,
                color = localColorsPalette.current.ordersListColorBlack
            ),
            textAlign = TextAlign.Start
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = addressUiModel?.description.orEmpty(),
            style = DefactoTypography.current.w300.copy(
                fontSize = 14.sp,
                color = localColorsPalette.current.ordersListColorBlack
            ),
            textAlign = TextAlign.Start
        )

        // The wider 16 dp gap, against 8 dp elsewhere, sets the phone section apart from the
        // address lines.
        Spacer(Modifier.height(16.dp))
        Text(
            text = phoneTitle,
            style = DefactoTypography.current.w700.copy(
                fontSize = 14.sp,
                color = localColorsPalette.current.ordersListColorBlack
            ),
            textAlign = TextAlign.Start
        )

        Spacer(modifier = Modifier.height(8.dp))
        // The safe-call chain skips toPhoneNumber when the model or phoneNumber is null, and the
        // whole expression then falls back to an empty string.
        Text(
            text = addressUiModel?.phoneNumber?.toPhoneNumber().orEmpty(),
            style = DefactoTypography.current.w300.copy(
                fontSize = 14.sp,
                color = localColorsPalette.current.ordersListColorBlack
            ),
            textAlign = TextAlign.Start
        )
    }
}

/*
 * Renders one shipment of a guest order as a vertical block: a header with title, estimated
 * delivery date, statuses and cargo tracking, then a row per product, an options row, and an info
 * message with an icon. Every user action is passed up through onTriggerEvent as a
 * GuestOrderDetailEvent rather than handled here. Texts come from localRemote keys. The canRefund
 * and billing flags that feed the options row also decide whether extra space is drawn above it.
 */
@Composable
fun OrderDetailShipmentContent(
    onTriggerEvent: (GuestOrderDetailEvent) -> Unit,
    shipment: ShipmentUiModel,
    index: Int,
    isCargoTrackingEnabled: Boolean,
    isRefundEnabled: Boolean,
    isEArchiveInvoiceDownloadEnabled: Boolean,
    orderId: String?,
    productNote: String? = null,
    currency: String
) {
    Column(
        modifier = Modifier
            .background(localColorsPalette.current.ordersListTextInputBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OrderDetailShipmentHeaderRow(
            shipmentTitle = localRemote("order.detail.shipment.title").replace("@no", (index + 1).toString(), true)
                .replace("@count", shipment.products.size.toString(), true).fromHtmlToString().toString(),
            shipmentDateTitle = localRemote("estimateddeliverydate"),
            shipmentDate = shipment.shipmentDeliveryDate ?: "",
            shipmentStatuses = shipment.shipmentStatuses,
            trackingNumber = shipment.cargoTrackingUrl,
            showCargoTracking = isCargoTrackingEnabled,
            hideShipmentDate = shipment.productsAllCancelled
        ) {
            // Tapping tracking opens the web content screen with the shipment's cargoTrackingUrl.
            onTriggerEvent(GuestOrderDetailEvent.Navigate(NavSources.NavOrderWebContentScreen(shipment.cargoTrackingUrl)))
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Each product row gets the same productNote and currency.
        shipment.products.forEach { product ->
            OrderDetailShipmentProductContent(
                onTriggerEvent, product, productNote, currency
            )
        }
        // Nullable flags count only when exactly true. Refundability adds the 24dp gap only if
        // isRefundEnabled also holds.
        if (isEArchiveInvoiceDownloadEnabled || shipment.billingUrl != null || shipment.isShipmentCancellable == true || ((shipment.isShipmentRefundable == true) && isRefundEnabled)) {
            Spacer(modifier = Modifier.height(24.dp))
        }
        // Billing counts as present when e-archive invoices are enabled or the shipment carries
        // its own billingUrl.
        OrderDetailShipmentOptionsRow(onTriggerEvent, shipment, isRefundEnabled, isEArchiveInvoiceDownloadEnabled || shipment.billingUrl != null)

        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_info_common),
                contentDescription = "Icon",
                modifier = Modifier.size(16.dp),
                tint = localColorsPalette.current.ordersListColorBlack

            )
            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = localRemote("order.detail.shipment.message"),
                style = DefactoTypography.current.w400.copy(color = localColorsPalette.current.ordersListColorBlack, fontSize = 10.sp)
            )
        }
        // The closing 16dp spacer keeps the message apart from whatever follows this shipment.
        Spacer(modifier = Modifier.height(16.dp))

    }
}

/*
 * Builds two Compose pieces of the guest order detail screen: a row of shipment actions, and the
 * block shown for one shipped product. Neither piece acts on a tap itself. Each tap becomes a
 * GuestOrderDetailEvent that carries the shipment's billing URL or ids and is passed to
 * onTriggerEvent, so the caller decides what happens. OrderDetailShipmentProductContent stacks the
 * product's status steps, optional refund tracking lines and the product row, then ends with a
 * divider so consecutive products stay visually separated.
 */
/**
 * Shows up to three actions in a fixed order: invoice, cancel, refund. Each has its own condition,
 * and a thin vertical divider is drawn only when an earlier action is already visible, so the row
 * never starts with a divider. Example: invoice off, cancel on, refund allowed and refundable
 * gives cancel, divider, refund.
 */
@Composable
fun OrderDetailShipmentOptionsRow(
    onTriggerEvent: (GuestOrderDetailEvent) -> Unit,
    shipment: ShipmentUiModel,
    refundAllowed: Boolean,
    invoiceAvailable: Boolean,
) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        if (invoiceAvailable) {
            OrderDetailShipmentIconWithLabel(
                iconRes = R.drawable.ic_order_detail_invoice,
                label = localRemote("see.bill"),
                onClick = {
                    if (!shipment.billingUrl.isNullOrEmpty()) {
                        // The invoice label stays visible even when billingUrl is null or empty.
                        // In that case a tap sends no event and does nothing.
                        onTriggerEvent(GuestOrderDetailEvent.OnEArchiveInvoiceClicked(shipment.billingUrl))
                    }
                },
            )
        }

        // The comparison uses == true because the flag is nullable, so null hides the cancel
        // action just as false does.
        if (shipment.isShipmentCancellable == true) {
            if (invoiceAvailable) {
                VerticalDivider(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .height(16.dp)
                        .width(0.5.dp), color = localColorsPalette.current.ordersListColorBlack
                )
            }
            // Null ids are replaced with empty strings instead of blocking the event, so the
            // handler always receives non-null values.
            OrderDetailShipmentIconWithLabel(
                iconRes = R.drawable.ic_order_detail_cancel,
                label = localRemote("order.cancel.label"),
                onClick = {
                    onTriggerEvent(
                        GuestOrderDetailEvent.OnClickOrderCancel(
                            shipmentId = shipment.id ?: "",
                            externalShipmentId = shipment.externalShipmentId ?: ""
                        )
                    )
                },
            )
        }

        // The refund action needs both the screen-level refundAllowed flag and the shipment's own
        // refundable flag.
        if (refundAllowed && shipment.isShipmentRefundable == true) {
            // This repeats the conditions of the two earlier actions, so a divider appears exactly
            // when something already sits to its left.
            if (invoiceAvailable || shipment.isShipmentCancellable == true) {
                VerticalDivider(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .height(16.dp)
                        .width(0.5.dp),
                    color = localColorsPalette.current.ordersListColorBlack
                )
            }
            OrderDetailShipmentIconWithLabel(
                iconRes = R.drawable.ic_order_detail_refund,
                label = localRemote("return"),
                onClick = {
                    onTriggerEvent(
                        GuestOrderDetailEvent.OnClickOrderRefund(
                            shipmentId = shipment.id ?: "",
                            externalShipmentId = shipment.externalShipmentId ?: ""
                        )
                    )
                },
            )
        }
    }
}

/**
 * compositionInfo defaults to null and is passed unchanged, together with currency and the
 * callback, to OrderDetailProductRow.
 */
@Composable
fun OrderDetailShipmentProductContent(
    onTriggerEvent: (GuestOrderDetailEvent) -> Unit,
    product: ShipmentProductUiModel,
    compositionInfo: String? = null,
    currency: String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = localColorsPalette.current.ordersListTextInputBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(8.dp))
        OrderDetailProductStatusStepsRow(shipmentStatuses = product.statuses)
        // The refund lines appear only when tracking data exists and the refund is still
        // cancellable. Otherwise the status steps lead straight into the product row after one
        // spacer.
        product.refundTrackingData?.let { refundData ->
            if (refundData.isProductRefundCancellable) {
                Spacer(Modifier.height(16.dp))
                // The placeholder is replaced case-insensitively. A null cargo name becomes empty
                // text, so the rest of the template still renders. onClick is empty, so this line
                // is display-only.
                OrderDetailShipmentIconWithLabel(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    iconRes = R.drawable.ic_order_detail_refund,
                    label = fromHtmlToString(localRemote("order.detail.shipment.cargo").replace("@cargoName", refundData.shipmentRefundCargoName ?: "", true)).toString(),
                    onClick = {},
                )
                Spacer(Modifier.height(16.dp))
                // Three replacements fill one message: tracking number, cargo name and the
                // delivery date formatted by toDayMonthYear. Any missing value leaves its
                // placeholder as empty text.
                OrderDetailShipmentIconWithLabel(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    iconRes = R.drawable.ic_order_detail_refund,
                    label = fromHtmlToString(localRemote("refund.created.message").replace("@code", refundData.shipmentRefundTrackingNumber ?: "", true)
                        .replace("@name", refundData.shipmentRefundCargoName ?: "", true)
                        .replace("@date", refundData.deliveryDate?.toDayMonthYear() ?: "", true)).toString(),
                    onClick = {},
                )
            }
        }
        Spacer(Modifier.height(16.dp))
        OrderDetailProductRow(
            onTriggerEvent = onTriggerEvent,
            product = product,
            currency = currency
        )
        Spacer(Modifier.height(24.dp))
        // The padded divider closes each product block, including the last one.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = localColorsPalette.current.softGray,
            thickness = 1.dp
        )
    }

}

/*
 * Renders one ordered product for the guest order detail screen and reports every tap upward as a
 * GuestOrderDetailEvent rather than navigating itself. The caller passes a callback, the product
 * model, the currency used for both prices and an optional order id that only the review link
 * uses. Tapping the image emits a navigation to product detail, tapping the rating title emits a
 * navigation to the add-review screen, and the cancel label emits OnClickRefundCancel with the
 * same product. Option labels and action texts come from localRemote keys, so their wording
 * depends on that lookup.
 */
// Lays out a single product row with its image, prices, options and refund actions.
@Composable
fun OrderDetailProductRow(onTriggerEvent: (GuestOrderDetailEvent) -> Unit, product: ShipmentProductUiModel, orderId: String? = null, currency: String) = Column(modifier = Modifier
    .wrapContentHeight()
    .fillMaxWidth()
    .padding(horizontal = 16.dp)) {
    // Image on the left, text column on the right; the refund action below sits outside this row
    // and spans the full width.
    Row {

        DefactoAsyncImage(
            modifier = Modifier
                .size(
                    width = 100.dp,
                    height = 150.dp
                )
                .safeClickable {
                    // An image tap sends a product-detail navigation for productVariantIndex, with
                    // the order detail screen's name as its source.
                    onTriggerEvent(
                        GuestOrderDetailEvent.Navigate(
                            NavSources.NavDetailScreen(
                                productVariantIndex = (product.productVariantIndex ?: 0).toString(),
                                referrerItemListName = FirebaseConstant.screen.orderDetailView,
                            )
                        )
                    )
                },
            model = product.imageUrl,
            contentDescription = "Product",
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The 150 dp minimum matches the image height, so the weighted spacer further down has
        // room to push the rating link to the image's bottom edge.
        Column(modifier = Modifier.heightIn(min = 150.dp)) {
            Text(
                text = product.title.orEmpty(),
                textAlign = TextAlign.Start,
                style = DefactoTypography.current.w500.copy(fontSize = 12.sp, color = localColorsPalette.current.ordersListColorBlack)
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The struck-through discountPrice appears only when it is non-null and differs
                // from price; for example discountPrice 120 and price 90 show 120 crossed out,
                // then 90 in bold, while equal values show only the bold price.
                product.discountPrice?.let {
                    if (it != product.price) {
                        Text(
                            text = product.discountPrice.safePriceWithCurrency(currency),
                            style = DefactoTypography.current.w300.copy(fontSize = 10.sp, color = localColorsPalette.current.ordersListColorBlack),
                            textDecoration = TextDecoration.LineThrough,
                            textAlign = TextAlign.Start,
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                    }
                }
                // The price is always shown, formatted with the same currency as the struck value.
                Text(
                    text =  product.price.safePriceWithCurrency(currency),
                    textDecoration = null,
                    textAlign = TextAlign.Start,
                    style = DefactoTypography.current.w700.copy(fontSize = 12.sp, color = localColorsPalette.current.ordersListColorBlack)
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            OrderDetailProductOptionText(option = localRemote("color"), value = product.color.orEmpty())
            Spacer(modifier = Modifier.height(8.dp))
            OrderDetailProductOptionText(option = localRemote("size"), value = product.size.orEmpty())
            Spacer(modifier = Modifier.height(8.dp))
            // The count is shown through string interpolation, so a count of 2 reads as 2 beside
            // the quantity label.
            OrderDetailProductOptionText(option = localRemote("quantity"), value = "${product.count}")
            // Takes up whatever height is left in the column, so the optional rating link sits at
            // its bottom.
            Spacer(modifier = Modifier.weight(1f))
            // The review link is shown only for rateable products; otherwise the column ends after
            // the quantity line.
            if (product.isProductRateable) {
                Row {
                    // Pushes the rating title to the right end of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = localRemote("detail.ratings.ratingtitle"),
                        style = DefactoTypography.current.w500.copy(fontSize = 12.sp, color = localColorsPalette.current.ordersListColorBlack),
                        textAlign = TextAlign.End,
                        modifier = Modifier.safeClickable {
                            // A null productVariantIndex becomes the group id 0 and a null
                            // productId becomes an empty id, while isFromUserReviews is always
                            // passed as false here.
                            onTriggerEvent(
                                GuestOrderDetailEvent.Navigate(
                                    NavSources.NavProductAddReviewScreen(
                                        productCode = product.productId.orEmpty(),
                                        productVariantIndex = (product.productVariantIndex ?: 0).toString(),
                                        orderItemId = product.orderItemId,
                                        isFromUserReviews = false,
                                    )
                                )
                            )
                        }
                    )
                }
            }
        }
    }
    // The cancel action shows only when refundTrackingData exists and isProductRefundCancellable
    // is true; a null at either level, or false, hides it along with its 16 dp spacer.
    product.refundTrackingData?.isProductRefundCancellable?.let {
        if (it) {
            Spacer(modifier = Modifier.height(16.dp))
            // The event carries the whole product model back to the handler rather than a single
            // id.
            OrderDetailShipmentIconWithLabel(
                iconRes = R.drawable.ic_order_detail_cancel,
                label = localRemote("refund.cancel.label"),
                onClick = {
                    onTriggerEvent(GuestOrderDetailEvent.OnClickRefundCancel(product))
                }
            )
        }
    }
}


