/*
 * Renders the detail page of an in-store order from a view model's state flow and sends every user
 * action back to that view model as an OfflineOrderDetailEvent. OfflineOrderDetailScreen creates
 * the screen-level holders (snackbar host, bottom sheet state and success flag) and hands them to
 * an event collector, so one-off events from the view model can drive them.
 * OfflineOrderDetailContent draws the scrolling body from the same state. The body stacks fixed
 * sections, one row per sold product and a payment summary. The invoice sheet, error dialog,
 * loading overlay and snackbar are each drawn from flags in that state, and OrderDetailQrView
 * turns a Base64 QR payload into an image.
 */
package com.zenlelor.profile.orders.offlinedetail

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoLoading
import com.zenlelor.DefactoTypography
import com.zenlelor.baseScreen
import com.zenlelor.safeClickable
import com.zenlelor.components.NavHeaderBar
import com.zenlelor.components.snackbar.SnackBarView
import com.zenlelor.extensions.openUrlInBrowserSafe
import com.zenlelor.extensions.safePriceWithCurrency
import com.zenlelor.extensions.safeGet
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.network.orders.responsemodel.OfflineOrderDetailData
import com.zenlelor.network.orders.responsemodel.SaleProductItem
import com.zenlelor.profile.orders.components.OrderDetailProductOptionText
import com.zenlelor.profile.orders.components.OrderDialog
import com.zenlelor.profile.orders.components.SelectInvoiceTypeBottomSheet
import com.zenlelor.profile.orders.model.OrderDetailDialogStateEnum
import com.zenlelor.theme.LocalColorsPalette
import java.util.Base64
import timber.log.Timber
import unnamed.QrImageView

/**
 * Gets the view model through hiltViewModel, which scopes it to the nearest ViewModelStoreOwner so
 * it outlives recomposition. It then wires system back, one-off events, the invoice sheet, the
 * error dialog, loading and the snackbar around the content.
 */
@Composable
fun OfflineOrderDetailScreen(
    navigate: (NavSources) -> Unit,
    navigateBack: () -> Unit,
) {
    val viewModel: OfflineOrderDetailViewModel = hiltViewModel()
    // collectAsState reads uiState again on each emission, so every branch below recomposes from
    // the latest snapshot. Nothing here writes that state; changes only come back through
    // onTriggerEvent.
    val viewState: OfflineOrderDetailState by viewModel.uiState.collectAsState()
    val uiEvent = viewModel.uiEvent
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Kept as a mutable holder in composition rather than in the view model. It is handed to the
    // event collector, and SnackBarView at the bottom reads its current value.
    val isSuccessSnackBar = remember { mutableStateOf(false) }
    // With skipPartiallyExpanded set to true, the sheet moves only between hidden and fully
    // expanded, with no half-open stop. The same state object goes to both the collector and the
    // sheet, so both refer to one sheet.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keyed on Unit, this runs once when the screen first enters composition, not on each
    // recomposition, so the screen event is sent once per visit.
    LaunchedEffect(Unit) {
        // Firebase Screen Event
        val screenClass = Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        // The logged name is the file name of the first stack frame whose file name ends in ".kt",
        // with that suffix removed. For example, a frame in OfflineOrderDetailScreen.kt would give
        // OfflineOrderDetailScreen.
        Timber.d("ClassNameLog:: className: $screenClass")
        viewModel.sendScreenEvent("Order Detail Screen", screenClass)
    }

    // System back presses become OnBackPress, the same event the header's back arrow sends, so
    // both routes are handled in one place in the view model.
    BackHandler(enabled = true) {
        viewModel.onTriggerEvent(OfflineOrderDetailEvent.OnBackPress)
    }

    // Keyed on the uiEvent flow, the collection restarts only if a new flow instance is exposed.
    // The collector receives the navigation callbacks, the context and the UI holders created
    // above, so events act on objects that live in composition.
    LaunchedEffect(uiEvent) {
        uiEvent.collect(
            OfflineOrderDetailEventCollector(
                navigateBack = navigateBack,
                navigate = navigate,
                context = context,
                scope = coroutineScope,
                snackBarHostState = snackbarHostState,
                isSuccessSnackBarDelegate = isSuccessSnackBar,
                sheetState = bottomSheetState
            )
        )
    }

    // The sheet is composed only while showInvoiceBottomSheet is true. Every way of closing it
    // sends CloseBottomSheet, so the state flag, not the sheet itself, decides visibility.
    if (viewState.showInvoiceBottomSheet) {
        // Each action sends CloseBottomSheet first and then acts. Download opens invoiceUrl in the
        // browser and does nothing if the URL is null. The ticket action sends a Navigate event
        // carrying the barcode, the QR image and the sale number, any of which may be null.
        SelectInvoiceTypeBottomSheet(
            onDownloadInvoiceClick = {
                viewModel.onTriggerEvent(OfflineOrderDetailEvent.CloseBottomSheet)
                viewState.offlineOrderDetailData?.invoiceUrl?.let { context.openUrlInBrowserSafe(it) }
            },
            onTicketClick = {
                viewModel.onTriggerEvent(OfflineOrderDetailEvent.CloseBottomSheet)
                viewModel.onTriggerEvent(
                    OfflineOrderDetailEvent.Navigate(
                        navSources = NavSources.NavETicketScreen(
                            barcodeBase64 = viewState.offlineOrderDetailData?.barcodeImage,
                            qrCodeBase64 = viewState.offlineOrderDetailData?.qrImage,
                            orderNumber = viewState.offlineOrderDetailData?.saleNumber
                        )
                    )
                )
            },
            onCloseClick = { viewModel.onTriggerEvent(OfflineOrderDetailEvent.CloseBottomSheet) },
            sheetState = bottomSheetState,
            coroutineScope = coroutineScope
        )
    }

    // onTriggerEvent is passed as a function reference, so the content composables can raise
    // events without holding the view model.
    OfflineOrderDetailContent(
        viewState = viewState,
        onTriggerEvent = viewModel::onTriggerEvent
    )

    // SHOW ERROR_TITLE DIALOG
    when (viewState.dialogState) {
        // Only the ERROR value draws a dialog. Every other dialogState falls to the empty else
        // branch and shows nothing.
        OrderDetailDialogStateEnum.ERROR -> {
            // The close icon, the done button and an outside dismiss all send DismissDialog, so
            // all three exits lead to the same event. A null title or message is shown as empty
            // text.
            OrderDialog(
                topContent = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {

                        // The weighted spacer takes all the free width in the row, which pushes
                        // the 24dp close icon to the right edge.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // SPACER
                            Spacer(modifier = Modifier.weight(1f))

                            // CLOSE ICON
                            Image(
                                modifier = Modifier
                                    .size(24.dp)
                                    .safeClickable {
                                        viewModel.onTriggerEvent(OfflineOrderDetailEvent.DismissDialog)
                                    },
                                imageVector = ImageVector.vectorResource(com.zenlelor.features.common.R.drawable.ic_close),
                                contentDescription = "Close",
                            )
                        }

                        // ERROR ICON
                        Image(
                            modifier = Modifier.size(64.dp),
                            imageVector = ImageVector.vectorResource(com.zenlelor.features.user.R.drawable.ic_circle_outlined_remove_personal_information),
                            contentDescription = "Error",
                        )

                        // SPACER
                        Spacer(modifier = Modifier.height(24.dp))

                        // ERROR TITLE
                        Text(
                            text = viewState.dialogErrorTitle.orEmpty(),
                            style = DefactoTypography.current.w400.copy(
                                fontSize = 16.sp,
                                color = LocalColorsPalette.current.ordersListColorBlack
                            ),
                            textAlign = TextAlign.Center,
                        )

                        // SPACER
                        Spacer(modifier = Modifier.height(24.dp))

                        // ERROR MESSAGE
                        Text(
                            text = viewState.dialogErrorMessage.orEmpty(),
                            style = DefactoTypography.current.w500.copy(
                                color = LocalColorsPalette.current.ordersListColorBlack,
                                fontSize = 14.sp
                            ),
                            textAlign = TextAlign.Center,
                        )
                    }
                },
                bottomContent = {
                    Text(
                        text = localRemote("done"),
                        color = LocalColorsPalette.current.white,
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight(500),
                            textAlign = TextAlign.Center,
                        ),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(
                                color = LocalColorsPalette.current.productDetailSizeOptionColorBlack,
                                shape = RoundedCornerShape(32.dp)
                            )
                            .padding(horizontal = 8.dp, vertical = 12.dp)
                            .safeClickable {
                                viewModel.onTriggerEvent(OfflineOrderDetailEvent.DismissDialog)
                            }
                    )
                },
                onDismiss = { viewModel.onTriggerEvent(OfflineOrderDetailEvent.DismissDialog) }
            )
        }

        else -> {}
    }

    DefactoLoading(
        isLoading = viewState.isLoading
    )

    //  SNACKBAR
    SnackBarView(
        isSuccess = isSuccessSnackBar.value,
        hostState = snackbarHostState,
        onCloseClicked = {
            viewModel.onTriggerEvent(OfflineOrderDetailEvent.DismissSnackbar)
        }
    )
}

/**
 * Always draws the header, and draws the scrolling list only once order data is present, so before
 * the data arrives only the header shows. It depends only on the state and an event callback, not
 * on the view model.
 */
@Composable
fun OfflineOrderDetailContent(
    viewState: OfflineOrderDetailState,
    onTriggerEvent: (OfflineOrderDetailEvent) -> Unit,
) {

    // rememberLazyListState keeps the scroll position across recompositions of this composable.
    val listState = rememberLazyListState()
    // Keyed on Unit, this reads viewState only as it is at the first composition. If
    // isDetailRequestEnabled turns true later, the jump to the top does not run again.
    LaunchedEffect(Unit) {
        if (viewState.isDetailRequestEnabled) {
            listState.scrollToItem(0)
        }
    }

    Column(
        modifier = Modifier.baseScreen(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // order.detail
        NavHeaderBar(
            modifier = Modifier.padding(vertical = 4.dp),
            onBackClick = {
                onTriggerEvent(OfflineOrderDetailEvent.OnBackPress)
            },
            title = localRemote("order.detail")
        )

        // The let body runs only when offlineOrderDetailData is non-null, and the same data object
        // is handed to every section that takes it.
        viewState.offlineOrderDetailData?.let { data ->
            LazyColumn(
                state = listState,
            ) {
                // The items follow a fixed order: four sections, then the product rows, then the
                // payment info. List index 0 is therefore Section1, which is where scrollToItem(0)
                // lands.
                item {
                    `lambda-1`()
                }
                item {
                    OrderHeaderContent(data)(this)
                }
                item {
                    `lambda-2`()
                }
                item {
                    OrderQrContent(data)(this)
                }
                // A null product list becomes an empty one, giving no rows. Each row gets its
                // index, so only the last one is drawn as the last item.
                val products = data.saleProductItemList.orEmpty()
                itemsIndexed(products) { index, _ ->
                    ProductRowItemContent(products, data, onTriggerEvent)(this, index)
                }
                item {
                    OrderPaymentInfoContent(data)(this)
                }
            }
        }
    }
}

/**
 * Shows a QR image decoded from Base64 above an order number label; both parameters default to
 * null.
 */
@Composable
fun OrderDetailQrView(
    qrImage: String? = null,
    orderNumber: String? = null,
) {
    // padding(bottom = 1.dp) is applied before the background, so it leaves a 1dp strip outside
    // the coloured area. The later padding(16.dp) insets the content inside that area.
    Column(
        modifier = Modifier
            .padding(bottom = 1.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = LocalColorsPalette.current.ordersListTextInputBackground)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // QR IMAGE
        val decodedBytes = qrImage?.let { runCatching { Base64.getDecoder().decode(it) }.getOrNull() }
        // The decode runs inside composition without remember, so the string is decoded again on
        // every recomposition of this block. The basic java.util.Base64 decoder accepts only the
        // standard alphabet, with no line breaks.
        decodedBytes?.let { QrImageView(inputByteArray = it) }

        // SPACER
        Spacer(modifier = Modifier.height(8.dp))

        // ORDER NUMBER
        Text(
            text = "${localRemote("offline.order.orderNo")}: $orderNumber",
            style = DefactoTypography.current.w400.copy(fontSize = 10.sp),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Builds the payment summary. Subtotal and total always show, while the gift club and discount
 * rows appear only for positive amounts. Every amount is formatted with the region's currency
 * display name, or with an empty name when region settings are missing.
 */
@Composable
fun OfflineOrderDetailPaymentInfo(
    data: OfflineOrderDetailData?,
) {
    // The rows stack with spacers: 24dp under the heading and 12dp after each row, the optional
    // rows included, so the gaps stay even whichever rows are shown.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // PAYMENT INFO
        Text(
            text = localRemote("payment.info"),
            style = DefactoTypography.current.w700.copy(
                fontSize = 14.sp,
                color = LocalColorsPalette.current.ordersListColorBlack
            ),
            textAlign = TextAlign.Start
        )

        //SPACER
        Spacer(modifier = Modifier.height(24.dp))

        // SUBTOTAL
        OfflineOrderDetailPaymentInfoRow(
            title = localRemote("od.subtotal"),
            value = data?.saleGrossAmount?.safePriceWithCurrency(
                ContentManager.regionsSettingModel?.currencyDisplayName ?: ""
            ) ?: ""
        )

        //SPACER
        Spacer(modifier = Modifier.height(12.dp))

        // GIFT CLUB
        if (data?.usedGiftClubPointAmount.safeGet() > 0.0) {
            // The row and its 12dp spacer sit together in this Column, so they appear or disappear
            // as one. With no gift club points, the gap before the next row stays 12dp instead of
            // becoming 24dp.
            Column {
                // A minus sign is put in front of the formatted amount. For example, if formatting
                // gives "25.00 USD", the row reads "-25.00 USD".
                OfflineOrderDetailPaymentInfoRow(
                    title = localRemote("account.new.giftClub"),
                    value = "-${
                        data?.usedGiftClubPointAmount?.safePriceWithCurrency(
                            ContentManager.regionsSettingModel?.currencyDisplayName ?: ""
                        )
                    }",
                )

                //SPACER
                Spacer(modifier = Modifier.height(12.dp))
            }
        }

        // TOTAL DISCOUNT
        if (data?.saleTotalDiscount.safeGet() > 0.0) {
            // Follows the same rule as the gift club row: safeGet of saleTotalDiscount must be
            // above 0.0, so a zero discount hides both the row and its spacer.
            Column {
                OfflineOrderDetailPaymentInfoRow(
                    title = localRemote("total.discount.w.cargo"),
                    value = "-${
                        data?.saleTotalDiscount?.safePriceWithCurrency(
                            ContentManager.regionsSettingModel?.currencyDisplayName ?: ""
                        )
                    }",
                )

                //SPACER
                Spacer(modifier = Modifier.height(12.dp))
            }
        }

        // TOTAL PAID
        OfflineOrderDetailPaymentInfoRow(
            title = localRemote("orderdetail.total.amount"),
            value = data?.saleTotalAmount?.safePriceWithCurrency(
                ContentManager.regionsSettingModel?.currencyDisplayName ?: ""
            ) ?: "",
        )
    }
}

/**
 * Draws one label and value line of the payment summary. isBold changes only the title's weight;
 * the value is always bold at 14sp.
 */
@Composable
fun OfflineOrderDetailPaymentInfoRow(
    title: String,
    value: String,
    isBold: Boolean = false,
) {
    // The title has weight 1f, so it fills whatever width the spacer and value leave, which keeps
    // the value flush right. A long title wraps instead of pushing the value out. The Spacer has
    // no size of its own, so padding(8.dp) on each side gives a 16dp gap.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // TITLE
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = if (isBold) {
                DefactoTypography.current.w700.copy(
                    fontSize = 13.sp,
                    color = LocalColorsPalette.current.ordersListColorBlack
                )
            } else {
                DefactoTypography.current.w400.copy(
                    fontSize = 13.sp,
                    color = LocalColorsPalette.current.ordersListColorBlack
                )
            },
            textAlign = TextAlign.Start
        )

        //SPACER
        Spacer(modifier = Modifier.padding(8.dp))

        // VALUE
        Text(
            text = value,
            style = DefactoTypography.current.w700.copy(
                fontSize = 14.sp,
                color = LocalColorsPalette.current.ordersListColorBlack
            ),
            textAlign = TextAlign.End
        )
    }
}

/**
 * Draws one sold product: an optional returned-quantity note, then the image, name, prices,
 * colour, size and quantity, then a divider unless isLastItem is true. currency is passed to every
 * price formatting call in the row.
 */
@Composable
fun OfflineOrderDetailProductRow(
    onTriggerEvent: (OfflineOrderDetailEvent) -> Unit,
    item: SaleProductItem?,
    currency: String? = null,
    isLastItem: Boolean = false,
) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // RETURNED ITEM
        if (item?.quantityReturned.safeGet() > 0) {
            // Shown only when quantityReturned is above 0. With 2 returned items, the line reads
            // "2 " followed by the localized refund text, in the errorDark colour.
            Text(
                text = "${item?.quantityReturned.safeGet()} ${localRemote("offlineOrderRefundProduct")}",
                style = DefactoTypography.current.w400.copy(
                    fontSize = 10.sp,
                    color = LocalColorsPalette.current.errorDark
                ),
                textAlign = TextAlign.Start
            )

            // SPACER
            Spacer(modifier = Modifier.height(12.dp))
        }

        // The image is fixed at 100 by 150dp, and the info column beside it has a minimum height
        // of 150dp. The text column is therefore never shorter than the image.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // PRODUCT IMAGE
            DefactoAsyncImage(
                modifier = Modifier
                    .size(width = 100.dp, height = 150.dp)
                    .safeClickable {
                        // Tapping the image sends NavigateProductDetail with productUrl, or an
                        // empty string when productUrl is null, and false as the second argument.
                        onTriggerEvent(
                            OfflineOrderDetailEvent.NavigateProductDetail(
                                item?.productUrl.orEmpty(),
                                false
                            )
                        )
                    },
                model = item?.imageUrl,
                contentDescription = "Product"
            )

            //SPACER
            Spacer(modifier = Modifier.width(8.dp))

            // PRODUCT INFO
            Column(
                modifier = Modifier.heightIn(min = 150.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // PRODUCT NAME
                Text(
                    text = item?.name.orEmpty(),
                    style = DefactoTypography.current.w400.copy(
                        fontSize = 12.sp,
                        color = LocalColorsPalette.current.ordersListColorBlack
                    ),
                    textAlign = TextAlign.Start
                )

                //SPACER
                Spacer(modifier = Modifier.height(8.dp))

                // PRODUCT PRICE
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The old price is drawn crossed out only when unitPrice is non-null and
                    // differs from unitNetPrice. With unitPrice 100 and unitNetPrice 80, the row
                    // shows a struck 100 and then a bold 80. Equal prices show only the net price.
                    item?.unitPrice?.let { unitPrice ->
                        if (unitPrice != item?.unitNetPrice) {
                            Text(
                                text = item?.unitPrice.safePriceWithCurrency(currency),
                                style = DefactoTypography.current.w300.copy(
                                    fontSize = 10.sp,
                                    color = LocalColorsPalette.current.ordersListColorBlack
                                ),
                                textDecoration = TextDecoration.LineThrough,
                                textAlign = TextAlign.Start
                            )

                            //SPACER
                            Spacer(modifier = Modifier.width(4.dp))
                        }
                    }

                    // The bold net price is drawn only when unitNetPrice is non-null and its
                    // formatted text is non-null.
                    item?.unitNetPrice?.safePriceWithCurrency(currency)
                        ?.let { netPrice ->
                            Text(
                                text = netPrice,
                                style = DefactoTypography.current.w700.copy(
                                    fontSize = 12.sp,
                                    color = LocalColorsPalette.current.ordersListColorBlack
                                ),
                                textAlign = TextAlign.Start
                            )
                        }
                }

                //SPACER
                Spacer(modifier = Modifier.height(8.dp))

                // PRODUCT COLOR
                OrderDetailProductOptionText(
                    option = localRemote("color"),
                    value = item?.colorName.orEmpty()
                )

                //SPACER
                Spacer(modifier = Modifier.height(8.dp))

                // PRODUCT SIZE
                OrderDetailProductOptionText(
                    option = localRemote("size"),
                    value = item?.sizeName.orEmpty()
                )

                //SPACER
                Spacer(modifier = Modifier.height(8.dp))

                // PRODUCT QUANTITY
                OrderDetailProductOptionText(
                    option = localRemote("quantity"),
                    value = item?.quantity.toString()
                )
            }
        }

        // HORIZONTAL DIVIDER
        if (!isLastItem) {
            // The divider sits 16dp below the row content and spans the full width inside the
            // row's 16dp horizontal padding.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                thickness = 1.dp,
                color = LocalColorsPalette.current.softGray
            )
        }
    }
}
