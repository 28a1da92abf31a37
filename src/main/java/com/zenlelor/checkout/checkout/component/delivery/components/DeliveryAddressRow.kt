/*
 * Renders the checkout delivery step's address picker as a horizontally scrolling row of address
 * cards with a trailing add-address card. Below it, an optional billing section can show a
 * same-as-delivery checkbox and a second card row for choosing a separate billing address. The
 * composable holds no selection state of its own. The parent passes the selected addresses and
 * flags, and this code reports taps back through callbacks. Only the delivery row shares a scroll
 * state, which the updateScroll key, card taps and the scroll effect all drive.
 */
package com.zenlelor.checkout.checkout.component.delivery.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.model.Address
import com.zenlelor.components.selector.LabelCheckbox
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

import kotlinx.coroutines.launch

/**
 * Highlights the cards equal to selectedAddress and selectedBillAddress. Taps are forwarded to the
 * callbacks, and the caller must feed the new selection back in for the highlight to move. A null
 * or empty addressList collapses everything to a single add-address card and hides the billing
 * section.
 */
@Composable
fun DeliveryAddressRow(
    addressList: List<Address>?,
    selectedAddress: Address?,
    selectedBillAddress: Address?,
    isBillSectionVisible: Boolean,
    isBillSectionForced: Boolean,
    onAddressSelected: (Address) -> Unit,
    onBillAddressSelected: (Address) -> Unit,
    addAddressClicked: () -> Unit,
    isBillAddressSame: Boolean = true,
    onBillAddressCheckedChange: () -> Unit,
    updateScroll: Boolean? = false
) {
    Column(Modifier.fillMaxWidth()) {


        Spacer(Modifier.height(12.dp))
        // This state is attached only to the delivery row, so the effect and the tap handler below
        // scroll that row and never the billing row.
        val lazyColumnState = rememberLazyListState()
        // Scroll animations are launched in this composition-bound scope, so they are cancelled
        // only when the composable leaves the composition.
        val coroutineScope = rememberCoroutineScope()

        // Scroll the address row back to the first item whenever updateScroll changes
        LaunchedEffect(updateScroll) {
            // The scroll runs in the remembered scope rather than the effect's own coroutine, so a
            // restart of the effect on a new key does not cancel an animation already running.
            coroutineScope.launch {
                lazyColumnState.animateScrollToItem(0)
            }
        }

        // The row is built only when there is at least one address. Otherwise the else branch
        // gives the whole width to the add-address card.
        if (!addressList.isNullOrEmpty()) {
            LazyRow(
                Modifier
                    .fillMaxWidth()
                    .height(60.dp),
                state = lazyColumnState,
            ) {
                itemsIndexed(
                    addressList,
                ) { _, item ->
                    val isSelected = item == selectedAddress
                    val borderColor =
                        if (isSelected) LocalColorsPalette.current.successDefault else LocalColorsPalette.current.productDetailCampaignBorder

                    // Each card is 230dp wide with a 7dp gap after it. It fills the row's 60dp
                    // height, leaving 40dp for text after the 10dp inner padding on each side.
                    Column(
                        modifier = Modifier
                            .padding(end = 7.dp)
                            .fillMaxHeight()
                            .width(230.dp)
                            .safeClickable {
                                // The selection is reported first, then the row animates back to
                                // index 0, whatever card was tapped.
                                onAddressSelected(item)
                                coroutineScope.launch {
                                    lazyColumnState.animateScrollToItem(0)
                                }
                            }
                            .background(LocalColorsPalette.current.white)
                            .border(width = 1.dp, color = borderColor)
                            .padding(10.dp),
                    ) {

                        if (!item.addressTitle.isNullOrEmpty()) {
                            Text(
                                modifier = Modifier,
                                style = DefactoTypography.current.w500.copy(
                                    color = LocalColorsPalette.current.pdpVideoButton,
                                    fontSize = 12.sp,
                                ),
                                overflow = TextOverflow.Ellipsis,
                                softWrap = false,
                                maxLines = 1,
                                text = item.addressTitle ?: "",
                            )
                        }
                        // A Spacer with padding only has size equal to that padding. With a title
                        // it is 8dp tall (4dp top plus 4dp bottom). Without a title it is 2dp, so
                        // the single address line sits near the card top.
                        Spacer(
                            modifier = if (!item.addressTitle.isNullOrEmpty()) Modifier.padding(4.dp)
                            else Modifier.padding(start = 4.dp, top = 2.dp, end = 4.dp)
                        )
                        Text(
                            modifier = Modifier,
                            style = DefactoTypography.current.w300.copy(
                                color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                                fontSize = 12.sp
                            ),
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            text = "${item.addressDesc} ${item.districtName} ${if (item.countyName.isNullOrEmpty()) "" else "${item.countyName} /"}${item.cityName}",

                        )
                    }
                }
                // The add-address card always follows the last address, so it is reached by
                // scrolling to the end.
                item {
                    CheckoutAddAddress(
                        modifier = Modifier
                            .fillMaxHeight(),
                        onAddressAddClicked = addAddressClicked,
                    )
                }
            }
        } else {
            CheckoutAddAddress(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                onAddressAddClicked = addAddressClicked,
            )
        }


        Spacer(Modifier.height(10.dp))

        // The billing area needs the forced or visible flag and also at least one delivery
        // address. Both conditions use the same list for choosing the billing address.
        if ((isBillSectionForced || isBillSectionVisible) && !addressList.isNullOrEmpty()) {
            // The checkbox is drawn only when the region settings' billingAddressEnabled passes
            // safeGetFalse. The separate-bill row below does not depend on this check, only on
            // isBillAddressSame.
            if (ContentManager.regionsSettingModel?.billingAddressEnabled.safeGetFalse()) {
                LabelCheckbox(
                    style = DefactoTypography.current.w300.copy(
                        color = LocalColorsPalette.current.blackDefault,
                        fontSize = 10.sp
                    ),
                    text = localRemote("delivery.invoice.info"),
                    checked = isBillAddressSame,
                    onCheckedChange = remember(onBillAddressCheckedChange) {
                        { _: Boolean ->
                            onBillAddressCheckedChange()
                        }
                    },
                    verticalAlignment = Alignment.CenterVertically,
                )
            }
            if (!isBillAddressSame) {
                Spacer(Modifier.height(10.dp))
                // addressList is smart-cast to non-null here by the enclosing condition, so
                // isNotEmpty is called without a safe call.
                if (addressList.isNotEmpty()) {
                    // No state is passed, so this row keeps its own default scroll position and is
                    // unaffected by updateScroll or by taps on delivery cards.
                    LazyRow(
                        Modifier
                            .fillMaxWidth()
                            .height(60.dp),
                        ) {
                        itemsIndexed(
                            addressList,
                        ) { _, item ->
                            val isSelected = item == selectedBillAddress
                            val borderColor =
                                if (isSelected) LocalColorsPalette.current.successDefault else LocalColorsPalette.current.productDetailCampaignBorder
                            Column(
                                modifier = Modifier
                                    .padding(end = 7.dp)
                                    .fillMaxHeight()
                                    .width(230.dp)
                                    .safeClickable {
                                        // Unlike delivery cards, choosing a billing card reports
                                        // the selection without scrolling the row.
                                        onBillAddressSelected(item)
                                    }
                                    .background(LocalColorsPalette.current.white)
                                    .border(width = 1.dp, color = borderColor)
                                    .padding(10.dp),
                            ) {

                                if (!item.addressTitle.isNullOrEmpty()) {
                                    Text(
                                        modifier = Modifier,
                                        style = DefactoTypography.current.w500.copy(
                                            color = LocalColorsPalette.current.pdpVideoButton,
                                            fontSize = 12.sp
                                        ),
                                        overflow = TextOverflow.Ellipsis,
                                        softWrap = false,
                                        maxLines = 1,
                                        text = item.addressTitle ?: "",
                                    )
                                }
                                Spacer(
                                    modifier = if (!item.addressTitle.isNullOrEmpty()) Modifier.padding(4.dp)
                                    else Modifier.padding(start = 4.dp, top = 2.dp, end = 4.dp)
                                )
                                // The layout matches the delivery card, except that the address
                                // line uses the w400 weight instead of w300.
                                Text(
                                    modifier = Modifier,
                                    style = DefactoTypography.current.w400.copy(
                                        color = LocalColorsPalette.current.productDetailColorHeaderBlack,
                                        fontSize = 12.sp
                                    ),
                                    overflow = TextOverflow.Ellipsis,
                                    softWrap = false,
                                    text = "${item.addressDesc} ${item.districtName} ${if (item.countyName.isNullOrEmpty()) "" else "${item.countyName} /"}${item.cityName}",

                                )
                            }
                        }
                        // The same addAddressClicked callback is used here, so adding from the
                        // billing row and from the delivery row cannot be told apart by the
                        // caller.
                        item {
                            CheckoutAddAddress(
                                modifier = Modifier
                                    .fillMaxHeight(),
                                onAddressAddClicked = addAddressClicked,
                            )
                        }
                    }
                }else {
                    CheckoutAddAddress(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        onAddressAddClicked = addAddressClicked,
                    )
                }
            }
        }
    }
}
