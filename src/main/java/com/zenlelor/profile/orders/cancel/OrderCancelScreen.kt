/*
 * Renders the order-cancellation screen: a scrollable list of shipment items the user can tick, a
 * refund summary, a cancel button pinned to the bottom, a loading overlay and three result
 * dialogs. OrderCancelScreen gets OrderCancelViewModel through Hilt and collects its uiState into
 * viewState. It passes that state and onTriggerEvent down to OrderCancelContent, which draws one
 * OrderCancelProductRow per item. Every user action becomes an OrderCancelEvent sent to the view
 * model, which owns all state, so the composables keep nothing but scroll and animation state.
 * Navigation comes back through the uiEvent stream, and the outcome of a cancel request arrives as
 * dialogState, which picks the dialog drawn after the content.
 */
package com.zenlelor.profile.orders.cancel

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zenlelor.DefactoAsyncImage
import com.zenlelor.DefactoLoading
import com.zenlelor.DefactoTypography
import com.zenlelor.DynamicCheckBox
import com.zenlelor.baseScreen
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.extensions.safePriceWithCurrency
import com.zenlelor.extensions.safeGet
import com.zenlelor.extensions.safeGetOne
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.getOnlyPriceWithFraction
import com.zenlelor.localStorage.localRemote
import com.zenlelor.navigation.NavSources
import com.zenlelor.profile.orders.components.OrderCancelSelectionDropdown
import com.zenlelor.profile.orders.components.OrderDetailHeader
import com.zenlelor.profile.orders.components.OrderDetailProductOptionText
import com.zenlelor.profile.orders.components.OrderDetailTextInput
import com.zenlelor.profile.orders.components.OrderDialog
import com.zenlelor.profile.orders.components.OrderInfoText
import com.zenlelor.profile.orders.components.OrderQuantityDropdown
import com.zenlelor.profile.orders.model.OrderCancelDialogStateEnum
import com.zenlelor.profile.orders.model.PaymentTypeEnum
import com.zenlelor.profile.orders.model.ShipmentCancelItemUiModel
import com.zenlelor.profile.orders.model.ShipmentCancelTypeUiModel
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette
import timber.log.Timber
import kotlin.collections.emptyList
import kotlin.text.replace
import kotlin.text.removeSuffix

/**
 * Connects the view model to the UI and to navigation. navigateBack runs for OnBackPress events
 * and popBack for PopBack events, with the NavSources the event carries. This composable never
 * navigates directly, so every close or back path has to send an event to the view model and wait
 * for it to come back on uiEvent before anything happens.
 */
@Composable
fun OrderCancelScreen(
    navigateBack: () -> Unit,
    popBack: (navSources: NavSources) -> Unit,
) {
    // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner, so
    // recomposition reuses the same view model and its state.
    val viewModel = hiltViewModel<OrderCancelViewModel>()
    // Each emission of uiState recomposes every part below that reads viewState; the composables
    // never change it themselves.
    val viewState by viewModel.uiState.collectAsState()
    val uiEvent = viewModel.uiEvent

    // A bound method reference, so children get a single entry point into the view model without
    // receiving the view model itself.
    val onTriggerEvent = viewModel::onTriggerEvent

    // Keyed on Unit, so the screen event is sent once when the screen enters composition, not on
    // every recomposition; leaving and returning sends it again.
    LaunchedEffect(Unit) {
        // Fixed screen label, sent together with the source-file name resolved below.
        val firebaseEventName = "Order Cancel Screen"
        // Name of the first Kotlin source file found on the current call stack
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt")
            ?: "Unknown"
        // Debug log of the resolved name; removeSuffix only drops a trailing .kt, so a file name
        // OrderCancelScreen.kt becomes OrderCancelScreen.
        Timber.d("ClassNameLog:: className: $className")

        // The view model owns the reporting call; this effect only supplies the two strings.
        viewModel.sendScreenEvent(firebaseEventName, className)
    }

    // Collects one-off navigation events for as long as the screen stays composed. Because the
    // effect is keyed on uiEvent, collection restarts only if a different flow object is exposed.
    LaunchedEffect(uiEvent) {
        // collect suspends for the life of the effect. Events other than OnBackPress and PopBack
        // are ignored here and must be handled inside the view model.
        uiEvent.collect { event ->
            when (event) {
                is OrderCancelEvent.OnBackPress -> navigateBack()
                is OrderCancelEvent.PopBack -> popBack(event.navSources)
                else -> Unit
            }
        }
    }

    // The content is always drawn. The dialogs below are added after it according to dialogState
    // and never replace it.
    OrderCancelContent(
        viewState = viewState,
        onTriggerEvent = onTriggerEvent
    )

    // dialogState selects at most one dialog, and any value not listed draws nothing. Every close
    // path sends DismissDialog first and then a navigation event, so the view model is asked to
    // clear the dialog before it is asked to leave.
    when (viewState.dialogState) {
        // Shown after a successful cancel, with a close icon, a success icon and the refund
        // message. The close icon and the Close button send OnBackPress. A dismiss request from
        // outside the buttons sends PopBack with NavOrderListScreen instead.
        OrderCancelDialogStateEnum.CANCEL_SUCCESS -> {
            OrderDialog(
                topContent = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // --- Crossmark at the UpEnd ---
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The weighted spacer takes all free width in the Row, which pushes
                            // the close icon to the end edge.
                            Spacer(modifier = Modifier.weight(1f))
                            Image(
                                imageVector = ImageVector.vectorResource(R.drawable.ic_close),
                                contentDescription = "Close",
                                modifier = Modifier
                                    .size(24.dp)
                                    .safeClickable {
                                        // These calls go straight to viewModel rather than through
                                        // the onTriggerEvent reference; both reach the same
                                        // onTriggerEvent method.
                                        viewModel.onTriggerEvent(OrderCancelEvent.DismissDialog)
                                        viewModel.onTriggerEvent(OrderCancelEvent.OnBackPress)
                                    }
                            )
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                        Image(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_success_24_common),
                            contentDescription = "Success",
                            modifier = Modifier.size(36.dp)
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                        // The message template depends on the payment type. Each branch fills
                        // @amount with calculateReturnPrice() formatted by
                        // getOnlyPriceWithFraction, and @currency with the order's currency
                        // display. The currency becomes an empty string when the model, its items
                        // or the display value is null. Both replacements ignore case.
                        Text(
                            text = viewState.getPaymentType.let { paymentType ->
                                when (paymentType) {

                                    // Registered cards share the credit-card template.
                                    PaymentTypeEnum.CREDIT_CARD, PaymentTypeEnum.REGISTERED_CARDS -> {
                                        localRemote("order.cancel.paymentRefund.creditcard.description")
                                            .replace("@amount", viewState.calculateReturnPrice().getOnlyPriceWithFraction(), true).replace("@currency", viewState.orderCancelUiModel?.shipmentCancelItems?.orderCurrencyDisplay.orEmpty(), true)

                                    }
                                    // Cash-on-delivery orders get their own template with the same
                                    // two placeholders.
                                    PaymentTypeEnum.ON_DELIVERY -> {
                                        localRemote("order.cancel.paymentRefund.ondelivery.description")
                                            .replace("@amount", viewState.calculateReturnPrice().getOnlyPriceWithFraction(), true).replace("@currency", viewState.orderCancelUiModel?.shipmentCancelItems?.orderCurrencyDisplay.orEmpty(), true)
                                    }
                                    // Explicit OTHER and every unlisted value use the same
                                    // template.
                                    PaymentTypeEnum.OTHER -> {
                                        localRemote("order.cancel.paymentRefund.other.description")
                                            .replace("@amount", viewState.calculateReturnPrice().getOnlyPriceWithFraction(), true).replace("@currency", viewState.orderCancelUiModel?.shipmentCancelItems?.orderCurrencyDisplay.orEmpty(), true)
                                    }
                                    else -> {
                                        // Any value not matched above falls back to the OTHER
                                        // template; when the type is nullable, null lands here
                                        // too.
                                        localRemote("order.cancel.paymentRefund.other.description")
                                            .replace("@amount", viewState.calculateReturnPrice().getOnlyPriceWithFraction(), true).replace("@currency", viewState.orderCancelUiModel?.shipmentCancelItems?.orderCurrencyDisplay.orEmpty(), true)
                                    }
                                }
                            },
                            textAlign = TextAlign.Center,
                            style = DefactoTypography.current.w500.copy(
                                fontSize = 14.sp,
                                color = localColorsPalette.current.ordersListColorBlack
                            )
                        )
                    }
                },
                bottomContent = {
                    Text(
                        text = localRemote("common.close"),
                        color = localColorsPalette.current.white,
                        style = DefactoTypography.current.w500.copy(
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        ),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(localColorsPalette.current.productDetailSizeOptionColorBlack)
                            .padding(horizontal = 8.dp, vertical = 10.dp)
                            .safeClickable {
                                // Same order as the close icon: dismiss first, then OnBackPress.
                                viewModel.onTriggerEvent(OrderCancelEvent.DismissDialog)
                                viewModel.onTriggerEvent(OrderCancelEvent.OnBackPress)
                            },
                    )
                },
                dismissButtonSize = 24.dp,
                onDismiss = {
                    viewModel.onTriggerEvent(OrderCancelEvent.DismissDialog)
                    viewModel.onTriggerEvent(OrderCancelEvent.PopBack(NavSources.NavOrderListScreen()))
                }
            )
        }
        // Shown when the cancel request failed. It has a title and cancelErrorPopupMessage when
        // one is present. All three close paths dismiss the dialog and then send OnBackPress.
        OrderCancelDialogStateEnum.CANCEL_ERROR -> {
            OrderDialog(
                topContent = {
                    Column(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Material3 Icon applies its tint, so the error drawable is recoloured
                        // with errorDefault; the success dialog uses Image and keeps the
                        // drawable's own colours.
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_error_scan_and_go_snackbar),
                            contentDescription = "Error",
                            modifier = Modifier.size(64.dp),
                            tint = localColorsPalette.current.errorDefault
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = localRemote("order.cancel.paymentRefund.failed.title"),
                            style = DefactoTypography.current.w700.copy(
                                fontSize = 20.sp,
                                color = localColorsPalette.current.ordersListColorBlack
                            ),
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        // Only a null message falls back to the generic post-error text.
                        Text(
                            text = viewState.cancelErrorPopupMessage ?: localRemote("order.cancel.postError"),
                            style = DefactoTypography.current.w700.copy(
                                fontSize = 18.sp,
                                color = localColorsPalette.current.ordersListColorBlack
                            ),
                            textAlign = TextAlign.Start
                        )
                    }
                },
                bottomContent = {
                    Text(
                        text = localRemote("common.close"),
                        color = localColorsPalette.current.white,
                        style = DefactoTypography.current.w500.copy(
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        ),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(localColorsPalette.current.productDetailSizeOptionColorBlack)
                            .padding(horizontal = 8.dp, vertical = 12.dp)
                            .safeClickable {
                                viewModel.onTriggerEvent(OrderCancelEvent.DismissDialog)
                                viewModel.onTriggerEvent(OrderCancelEvent.OnBackPress)
                            },
                    )
                },
                dismissButtonSize = 24.dp,
                onDismiss = {
                    viewModel.onTriggerEvent(OrderCancelEvent.DismissDialog)
                    viewModel.onTriggerEvent(OrderCancelEvent.OnBackPress)
                }
            )
        }
        // Shown when cancelling is not allowed. The layout matches the error dialog but has no
        // title and always shows the generic post-error text.
        OrderCancelDialogStateEnum.CANCEL_NOT_ENABLED_ERROR -> {
            OrderDialog(
                topContent = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_error_scan_and_go_snackbar),
                            contentDescription = "Error",
                            modifier = Modifier.size(64.dp),
                            tint = localColorsPalette.current.errorDefault
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = localRemote("order.cancel.postError"),
                            style = DefactoTypography.current.w700.copy(
                                fontSize = 18.sp,
                                color = localColorsPalette.current.ordersListColorBlack
                            ),
                            textAlign = TextAlign.Center
                        )
                    }
                },
                bottomContent = {
                    Text(
                        text = localRemote("common.close"),
                        color = localColorsPalette.current.white,
                        style = DefactoTypography.current.w500.copy(
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        ),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(localColorsPalette.current.productDetailSizeOptionColorBlack)
                            .padding(horizontal = 8.dp, vertical = 12.dp)
                            .safeClickable {
                                viewModel.onTriggerEvent(OrderCancelEvent.DismissDialog)
                                viewModel.onTriggerEvent(OrderCancelEvent.OnBackPress)
                            },
                    )
                },
                dismissButtonSize = 24.dp,
                onDismiss = {
                    viewModel.onTriggerEvent(OrderCancelEvent.DismissDialog)
                    viewModel.onTriggerEvent(OrderCancelEvent.OnBackPress)
                }
            )
        }
        else -> Unit
    }
}

/**
 * Stateless body of the screen. It draws only from viewState and reports every interaction through
 * onTriggerEvent, so a hand-built state and a lambda are enough to render it.
 */
@Composable
fun OrderCancelContent(
    viewState: OrderCancelState,
    onTriggerEvent: (event: OrderCancelEvent) -> Unit,
) {
    Column(
        modifier = Modifier.baseScreen()
    ) {
        // The header back button sends OnBackPress, the same event the dialog close buttons use,
        // so back navigation always goes through the view model.
        OrderDetailHeader(
            title = localRemote("order.cancel.label"),
            modifier = Modifier.padding(horizontal = 16.dp),
            showBack = true,
            onBack = {
                onTriggerEvent(OrderCancelEvent.OnBackPress)
            },
        )
        // weight(1f) gives the Box all the height left under the header. The scrolling list, the
        // bottom-aligned cancel button and the loading overlay share this area, and later children
        // are drawn above earlier ones.
        Box(
            modifier = Modifier.weight(1f)
        ) {
            // Only this inner column scrolls; the cancel button is a sibling in the Box, so it
            // stays fixed while the list moves.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState())
            ) {
                // One row per shipment item. If the model, its shipment items or the list is null,
                // no rows are drawn. A null cancelTypes list becomes an empty list, which leaves
                // every reason dropdown without options.
                viewState.orderCancelUiModel?.shipmentCancelItems?.shipmentItems?.forEach { item ->
                    OrderCancelProductRow(
                        viewState = viewState,
                        onTriggerEvent = onTriggerEvent,
                        product = item,
                        cancelTypes = viewState.orderCancelUiModel?.cancelTypes ?: emptyList()
                    )
                }

                // The refund block appears only when isAnyProductSelected is exactly true; null
                // counts as not selected.
                if (viewState.isAnyProductSelected == true) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = localRemote("order.cancel.paymentRefund.title"),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        style = DefactoTypography.current.w700.copy(
                            fontSize = 12.sp,
                            color = localColorsPalette.current.ordersListColorBlack
                        ),
                        textAlign = TextAlign.Start
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Uses the same payment-type mapping as the success dialog, so the amount
                    // shown here matches the one confirmed after cancelling as long as
                    // calculateReturnPrice returns the same value.
                    OrderInfoText(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = viewState.getPaymentType.let {
                            when (it) {

                                // For example, if the return price formats to text P and the
                                // currency display is C, both @amount and @AMOUNT become P, and
                                // @currency in any letter case becomes C.
                                PaymentTypeEnum.CREDIT_CARD, PaymentTypeEnum.REGISTERED_CARDS -> {
                                    localRemote("order.cancel.paymentRefund.creditcard.description")
                                        .replace("@amount", viewState.calculateReturnPrice().getOnlyPriceWithFraction(), true).replace("@currency", viewState.orderCancelUiModel?.shipmentCancelItems?.orderCurrencyDisplay.orEmpty(), true)

                                }
                                PaymentTypeEnum.ON_DELIVERY -> {
                                    localRemote("order.cancel.paymentRefund.ondelivery.description")
                                        .replace("@amount", viewState.calculateReturnPrice().getOnlyPriceWithFraction(), true).replace("@currency", viewState.orderCancelUiModel?.shipmentCancelItems?.orderCurrencyDisplay.orEmpty(), true)
                                }
                                PaymentTypeEnum.OTHER -> {
                                    localRemote("order.cancel.paymentRefund.other.description")
                                        .replace("@amount", viewState.calculateReturnPrice().getOnlyPriceWithFraction(), true).replace("@currency", viewState.orderCancelUiModel?.shipmentCancelItems?.orderCurrencyDisplay.orEmpty(), true)
                                }
                                else -> {
                                    // Unmatched payment types, null included when allowed, fall
                                    // back to the OTHER template.
                                    localRemote("order.cancel.paymentRefund.other.description")
                                        .replace("@amount", viewState.calculateReturnPrice().getOnlyPriceWithFraction(), true).replace("@currency", viewState.orderCancelUiModel?.shipmentCancelItems?.orderCurrencyDisplay.orEmpty(), true)
                                }
                            }
                        },
                        style = DefactoTypography.current.w300.copy(
                            color = localColorsPalette.current.ordersListColorBlack,
                            fontSize = 12.sp
                        )
                    )
                }

                Spacer(Modifier.weight(1f, fill = true))
            }
            // The cancel button is drawn only once shipmentCancelItems is non-null. It is aligned
            // to the bottom of the Box, over the scrolling list.
            viewState.orderCancelUiModel?.shipmentCancelItems?.let {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = localRemote("order.cancel.button"),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .wrapContentHeight()
                        .background(
                            color = if (viewState.isCancelEnabled()) {
                                // isCancelEnabled only chooses the background: black when true,
                                // gray otherwise.
                                localColorsPalette.current.productDetailSizeOptionColorBlack
                            } else {
                                localColorsPalette.current.productDetailColorHeaderGray
                            }
                        )
                        .padding(vertical = 12.dp, horizontal = 12.dp)
                        .clickable(enabled = viewState.isLoading == false) {
                            // The tap is enabled only while isLoading is exactly false, so null
                            // also blocks it. CreateCancel is sent whatever isCancelEnabled is and
                            // whether or not any item is selected.
                            onTriggerEvent(OrderCancelEvent.CreateCancel)
                        },
                    color = localColorsPalette.current.white,
                    style = DefactoTypography.current.w500.copy(
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    ),
                )
            }
            // Drawn last in the Box so it covers both list and button; it shows only when
            // isLoading is exactly true.
            DefactoLoading(isLoading = viewState.isLoading == true)
        }
    }
}

/**
 * One selectable shipment item. Tapping the card or the checkbox sends ClickProduct, and the
 * quantity dropdown sends SelectQuantity. Once the item is checked, the reason dropdown sends
 * SelectCancelReason and the text field sends SelectCancelDescription. Every shown value is read
 * back from product and viewState, so nothing on screen changes until the view model emits a new
 * state.
 */
@Composable
fun OrderCancelProductRow(
    viewState: OrderCancelState,
    onTriggerEvent: (event: OrderCancelEvent) -> Unit,
    product: ShipmentCancelItemUiModel,
    cancelTypes: List<ShipmentCancelTypeUiModel>
) {
    // Modifier order matters here. The horizontal padding lies outside the background, which
    // leaves 8dp gaps at the sides. The clickable covers exactly the coloured area, and the
    // vertical padding after it falls inside the tap target.
    Column(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .background(localColorsPalette.current.ordersListTextInputBackground)
            .clickable(enabled = product.quantity.safeGet() != 0) {
                // Items whose quantity reads as 0 cannot be tapped. A card tap sends ClickProduct
                // without an isChecked value, while the checkbox passes its new value, so the view
                // model decides how each case toggles.
                onTriggerEvent(OrderCancelEvent.ClickProduct(product))
            }
            .padding(vertical = 8.dp)
    ) {
        Row(
            modifier = Modifier
                .heightIn(min = 150.dp)
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The box is checked only when itemIsChecked is exactly true, and it shows the
            // product's state rather than its own, so a tap shows only after the view model
            // updates product. With quantity 0 the border fades to 30% alpha and onCheckedChange
            // does nothing, matching the disabled card.
            DynamicCheckBox(
                checked = product.itemIsChecked == true,
                onCheckedChange = {
                    if (product.quantity.safeGet() != 0) {
                        // Checkbox tıklamasını doğrudan ClickProduct event'ine bildir
                        onTriggerEvent(OrderCancelEvent.ClickProduct(product, isSelected = it))
                    }
                },
                modifier = Modifier
                    .size(16.dp)
                    .wrapContentHeight(Alignment.CenterVertically),
                cornerRadius = 0,
                borderColor = if (product.quantity.safeGet() == 0) Color.Gray.copy(alpha = 0.3f) else Color.Gray,
                borderWidth = 2,
            )

            Spacer(modifier = Modifier.width(8.dp))
            // Fixed 100 by 150 dp picture; the Row's 150 dp minimum height keeps the row at least
            // as tall as the image.
            DefactoAsyncImage(
                model = product.productPicture,
                contentDescription = "Product",
                modifier = Modifier.size(100.dp, 150.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                modifier = Modifier
                    .weight(1f, fill = true)
                    .heightIn(min = 150.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // One line with an ellipsis, so a long name never pushes the price and option
                // lines down.
                Text(
                    text = product.productName.orEmpty(),
                    style = DefactoTypography.current.w500.copy(
                        fontSize = 14.sp,
                        color = localColorsPalette.current.ordersListColorBlack
                    ),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Uses the item's own currency field, not the orderCurrencyDisplay used in the
                // refund message.
                Text(
                    text = product.priceInclTax.safePriceWithCurrency(product.currency),
                    style = DefactoTypography.current.w700.copy(
                        fontSize = 14.sp,
                        color = localColorsPalette.current.ordersListColorBlack
                    ),
                    textAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.height(8.dp))
                OrderDetailProductOptionText(
                    option = localRemote("color"),
                    value = product.colorName.orEmpty(),
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.height(8.dp))
                OrderDetailProductOptionText(
                    option = localRemote("size"),
                    value = product.sizeName.orEmpty(),
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.height(8.dp))
                // For quantity 3 the dropdown offers 1, 2 and 3, while 1 shows a plain label. A
                // negative value also takes this branch and, since it is not 0, is shown as a
                // plain label.
                if (product.quantity.safeGet() < 2) {
                    // Quantity parametresi 0 ise bir şey görünmesin
                    if (product.quantity.safeGet() != 0) {
                        // Quantity parametresi 1 ise sadece bir yazı olsun sonuna 1 eklensin kesinlikle dropdown olmasın
                        OrderDetailProductOptionText(
                            option = localRemote("quantity"),
                            value = product.quantity.toString(),
                            fontSize = 14.sp
                        )
                    }
                } else {
                    // Quantity parametresi 2 veya daha büyükse dropdown seçimi olsun
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "${localRemote("quantity")}:",
                            style = DefactoTypography.current.w500.copy(
                                fontSize = 14.sp,
                                color = localColorsPalette.current.ordersListColorBlack
                            ),
                            textAlign = TextAlign.Start,
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // The list runs from 1 to the item's quantity inclusive, so a pick never
                        // exceeds what is listed. The chosen number goes out with SelectQuantity
                        // and appears only after product.selectedQuantity is updated.
                        OrderQuantityDropdown(
                            selectedItem = product.selectedQuantity.safeGetOne(),
                            onSelectItem = {
                                onTriggerEvent(OrderCancelEvent.SelectQuantity(product, it))
                            },
                            icon = R.drawable.ic_chevron_down_common_24dp,
                            items = (1..product.quantity.safeGetOne()).toList()
                        )
                    }
                }
            }
        }
        // Checkbox işaretlendiğinde CancelReason, CancelDescription ve Orders yazılarında animation olsun.
        AnimatedVisibility(
            product.itemIsChecked == true
        ) {
            // Reason, description and counter exist only while the item is checked.
            // AnimatedVisibility drops them from composition after the exit animation, and since
            // they read from product, what reappears on re-checking depends on what the view model
            // kept.
            Column(
                modifier = Modifier
                    .padding(horizontal = 8.dp),
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = localRemote("order.cancel.reason"),
                    style = DefactoTypography.current.w700.copy(
                        fontSize = 16.sp,
                        color = localColorsPalette.current.ordersListColorBlack
                    ),
                    textAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.height(16.dp))

                // Shows the chosen reason's name, or the hint while no reason is set or its name
                // is null. Choosing an option sends the picked entry with SelectCancelReason.
                OrderCancelSelectionDropdown(
                    value = product.cancelReason?.name?: localRemote("order.cancel.reasonHint"),
                    onValueChange = { onTriggerEvent(OrderCancelEvent.SelectCancelReason(product, it)) },
                    list = cancelTypes,
                    iconId = R.drawable.ic_chevron_down_common_24dp
                )

                Spacer(modifier = Modifier.height(32.dp))
                // The remote text goes through fromHtmlToString and is recomputed on every
                // recomposition of this block, since the result is not remembered.
                val orderCancelDescriptionList = fromHtmlToString(localRemote("order.cancel.description"))
                Text(
                    text = orderCancelDescriptionList,
                    style = DefactoTypography.current.w400.copy(
                        fontSize = 16.sp,
                        color = localColorsPalette.current.ordersListColorBlack
                    ),
                    textAlign = TextAlign.Start
                )

                Spacer(modifier = Modifier.height(16.dp))
                // Shows cancelDescription and reports every edit. The same
                // cancelDescriptionMaxLength feeds both this field and the counter below, so the
                // two limits always agree.
                OrderDetailTextInput(
                    value = product.cancelDescription.orEmpty(),
                    onValueChange = { onTriggerEvent(OrderCancelEvent.SelectCancelDescription(product, it)) },
                    maxLength = viewState.cancelDescriptionMaxLength
                )

                Row(
                    modifier = Modifier.padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(modifier = Modifier.weight(1f))
                    // A weighted spacer pushes the counter to the end edge. With
                    // cancelDescriptionSize 12 and a limit of 200 it reads 12/200. The size is a
                    // separate field from the text, so it changes only when the view model sets
                    // it.
                    Text(
                        text = "${product.cancelDescriptionSize}/${viewState.cancelDescriptionMaxLength}",
                        style = DefactoTypography.current.w400.copy(
                            fontSize = 10.sp,
                            color = localColorsPalette.current.ordersListColorGray
                        )
                    )
                }
            }
        }
    }
}
