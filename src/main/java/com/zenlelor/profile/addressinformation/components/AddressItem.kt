/*
 * Draws one saved customer address as a bordered white card in two variants: AddressItem for a
 * plain address list and CheckoutAddressItem for picking an address. Both read only from a
 * CustomerAddressMobileModel and hold no state of their own. Taps are passed back through the
 * caller's lambdas, and for the checkout card the highlight comes from comparing the model id with
 * the caller's selectedAddressId. The two private previews build a sample model so each card can
 * be rendered in the IDE without live data.
 */
package com.zenlelor.profile.addressinformation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.network.address.responsemodel.CustomerAddressMobileModel
import com.zenlelor.profile.addressinformation.AddressInformationViewState
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

/**
 * Stacks name, address, county and city, customer name and formatted phone, then an edit and a
 * delete icon on the right. The phone mask and text direction come from viewState, so the same
 * model can render differently per culture.
 */
@Composable
fun AddressItem(
    viewState: AddressInformationViewState,
    model: CustomerAddressMobileModel,
    onEdit: () -> Unit,
    onDelete: () -> Unit
) = with(LocalLayoutDirection.current) {
    // This spacer is emitted before the Column into the caller's layout, so stacked items are
    // separated by 6dp above each card and have no gap below.
    Spacer(modifier = Modifier.height(6.dp))
    // Modifier order matters here: white background, then 16dp padding, then border, then 16dp
    // padding. The white fills the full width, the border sits 16dp in from each edge, and the
    // text sits another 16dp inside the border, about 32dp from the screen edge in total.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .padding(horizontal = 16.dp)
            .border(width = 1.dp, color = LocalColorsPalette.current.softGray)
            .padding(horizontal = 16.dp, vertical = 16.dp)
    ) {
        // addressName is nullable and falls back to an empty string, so a missing name still takes
        // a line of space here.
        Text(
            modifier = Modifier,
            text = model.addressName.orEmpty(),
            style = DefactoTypography.current.w700.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 14.sp
            )
        )
        Spacer(modifier = Modifier.height(5.dp))
        // fullAddress, countyAndCityName and fullCustomerName are used as they are, with no null
        // fallback, unlike addressName above.
        Text(
            modifier = Modifier,
            text = (model.fullAddress),
            style = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 14.sp
            )
        )

        Spacer(modifier = Modifier.height(5.dp))
        Text(
            modifier = Modifier,
            text = model.countyAndCityName,
            style = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 14.sp
            )
        )
        // The larger 12dp gap visually separates the address block from the recipient block below
        // it.
        Spacer(modifier = Modifier.height(12.dp))

        Text(
            modifier = Modifier,
            text = model.fullCustomerName,
            style = DefactoTypography.current.w700.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 14.sp
            )
        )

        Spacer(modifier = Modifier.height(7.dp))
        // The phone text is built by the model from the view state's mask and a right-to-left
        // flag. The safe call yields null when cultureModel is absent, and safeGetFalse turns that
        // into the plain Boolean isLeftToRight argument.
        Text(
            modifier = Modifier,
            text = model.getPhoneNumber(
                phoneNumberMask = viewState.phoneNumberMask,
                isLeftToRight = viewState.cultureModel?.isRightToLeftLanguage.safeGetFalse()
            ),
            style = DefactoTypography.current.w400.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 14.sp
            )
        )
        Spacer(modifier = Modifier.height(10.dp))
        // Arrangement.End pushes both icons to the right edge, edit first and then delete after a
        // 20dp gap.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // safeClickable comes before size, so the tap target is the full 26dp icon box. There
            // is no content description, so screen readers get no label for this action.
            Icon(
                modifier = Modifier
                    .safeClickable { onEdit() }
                    .size(26.dp),
                painter = painterResource(id = R.drawable.ic_edit),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(20.dp))
            // The padding comes after size, so the box stays 26dp while the drawn delete glyph
            // shrinks to 20dp (26 minus 3 on each side). This lets it match the edit icon's visual
            // weight without changing the row height.
            Icon(
                modifier = Modifier
                    .safeClickable { onDelete() }
                    .size(26.dp)
                    .padding(3.dp),
                painter = painterResource(id = R.drawable.ic_delete),
                contentDescription = null
            )
        }
    }
}

/**
 * A selectable card for checkout. A tap anywhere on the card calls onSelect with this model, and
 * the border turns green when model.id equals selectedAddressId. Where the delete and edit actions
 * go depends on whether the address has a name.
 */
@Composable
fun CheckoutAddressItem(
    model: CustomerAddressMobileModel,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onSelect: (CustomerAddressMobileModel) -> Unit,
    selectedAddressId: String
) {
    // Exactly one card in a list should match selectedAddressId. Any card whose id differs,
    // including one with a null id, gets the neutral campaign border color.
    val borderColor = if (model.id == selectedAddressId)
        LocalColorsPalette.current.greenLive else
        LocalColorsPalette.current.productDetailCampaignBorder
    // The 4dp top spacer plus the 6dp bottom spacer at the end give 10dp between consecutive
    // checkout cards.
    Spacer(modifier = Modifier.height(4.dp))
    // safeClickable is placed before border and padding, so the whole card, including its 18dp and
    // 19dp inner padding, reacts to a tap.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .safeClickable { onSelect(model) }
            .border(width = 1.2.dp, color = borderColor)
            .padding(horizontal = 19.dp, vertical = 18.dp)
    ) {
        // When addressName is empty this Row has no children, so it takes no height and the
        // address text starts at the top of the card.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Named address layout: the name on the left and the delete and edit actions on the
            // right, spread apart by SpaceBetween. This branch and the one below use opposite
            // conditions, so the actions are drawn exactly once.
            if (!model.addressName.isNullOrEmpty()) {
                Text(
                    modifier = Modifier,
                    text = model.addressName.orEmpty(),
                    style = DefactoTypography.current.w700.copy(
                        color = LocalColorsPalette.current.blackDefault,
                        fontSize = 12.sp
                    )
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Row(
                        modifier = Modifier.safeClickable(onClick = onDelete),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_delete),
                            contentDescription = null,
                            modifier = Modifier.size(15.dp)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // Labels are string keys passed through localRemote rather than literal
                        // text. The same keys are reused in the unnamed layout below.
                        Text(
                            text = "delete".localRemote(),
                            style = DefactoTypography.current.w400.copy(
                                color = LocalColorsPalette.current.blackDefault,
                                fontSize = 10.sp
                            )
                        )
                    }
                    Spacer(modifier = Modifier.width(16.dp))
                    Row(
                        modifier = Modifier.safeClickable(onClick = onEdit),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_pencil_add),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp)
                        )
                        Spacer(modifier = Modifier.width(2.dp))
                        Text(
                            text = "address.edit".localRemote(),
                            style = DefactoTypography.current.w400.copy(
                                color = LocalColorsPalette.current.blackDefault,
                                fontSize = 10.sp
                            )
                        )
                    }
                }
            }
        }

        // The 12dp gap only appears when the header row above actually holds the name and actions.
        if (!model.addressName.isNullOrEmpty()) Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) gives the address text all the width the actions leave over. Long
            // addresses therefore wrap instead of pushing the actions off the card.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    modifier = Modifier,
                    text = model.fullAddress,
                    style = DefactoTypography.current.w400.copy(
                        color = LocalColorsPalette.current.blackDefault,
                        fontSize = 12.sp
                    )
                )
                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    modifier = Modifier,
                    text = model.countyAndCityName,
                    style = DefactoTypography.current.w400.copy(
                        color = LocalColorsPalette.current.blackDefault,
                        fontSize = 12.sp
                    )
                )
            }

            // Unnamed address layout: the actions sit to the right of the address text,
            // top-aligned with it, since there is no header row to hold them.
            if (model.addressName.isNullOrEmpty()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // This leading 16dp spacer keeps wrapped address text from running into the
                    // delete label.
                    Spacer(modifier = Modifier.width(16.dp))

                    Row(
                        modifier = Modifier.safeClickable(onClick = onDelete),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_delete),
                            contentDescription = null,
                            modifier = Modifier.size(14.dp)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = "delete".localRemote(),
                            style = DefactoTypography.current.w400.copy(
                                color = LocalColorsPalette.current.blackDefault,
                                fontSize = 10.sp
                            )
                        )
                    }

                    Spacer(modifier = Modifier.width(16.dp))
                    Row(
                        modifier = Modifier.safeClickable(onClick = onEdit),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_pencil_add),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = "address.edit".localRemote(),
                            style = DefactoTypography.current.w400.copy(
                                color = LocalColorsPalette.current.blackDefault,
                                fontSize = 10.sp
                            )
                        )
                    }
                }
            }
        }

    }

    // The trailing spacer sits outside the card's border and belongs to the caller's layout, like
    // the top one.
    Spacer(modifier = Modifier.height(6.dp))
}

/**
 * Renders the list card with a view state from its no-argument constructor, so the phone mask and
 * culture come from that class's defaults.
 */
@Preview
@Composable
private fun AddressItemPreview() {
    AddressItem(
        viewState = AddressInformationViewState(),
        model = CustomerAddressMobileModel(
            addressFirstName = "İsim",
            addressLastName = "Soyisim",
            addressText = "Addres İçeriği",
            cityName = "Muğla",
            addressMobilePhone = "05555555555",
            addressCountryId = "Memleket",
            countyName = "Köyceğiz",
            districtName = "Merkez"
        ),
        onEdit = {},
        onDelete = {}

    )
}

/**
 * Renders the checkout card with the same sample model. No addressName is passed, so the card's
 * layout follows whatever the model's default name is.
 */
@Preview
@Composable
private fun CheckoutAddressItemPreview() {
    CheckoutAddressItem(
        model = CustomerAddressMobileModel(
            addressFirstName = "İsim",
            addressLastName = "Soyisim",
            addressText = "Addres İçeriği",
            cityName = "Muğla",
            addressMobilePhone = "05555555555",
            addressCountryId = "Memleket",
            countyName = "Köyceğiz",
            districtName = "Merkez"
        ),
        onEdit = {},
        onDelete = {},
        onSelect = {},
        selectedAddressId = ""
    )
}
