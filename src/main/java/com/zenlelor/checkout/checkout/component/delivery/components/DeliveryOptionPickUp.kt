/*
 * Renders the pick-up point delivery option of checkout: a radio row that switches the delivery
 * type, a free badge or the pickup price, and, once the option is selected, explanatory bullets
 * followed by store search, a store list or the chosen store with receiver fields. Checkout data
 * flows one way: every composable reads CheckoutState or plain parameters and reports each user
 * action through onTriggerEvent as a CheckoutEvent, keeping only local map-visibility toggles as
 * its own state. PickUpSelectedStoreItem hands the receiver inputs to PickUpPersonData, which
 * appends FinCodeTextField when the region settings enable it. formatDeliveryString is a
 * standalone helper that fills a text template and bolds the count phrase.
 */
package com.zenlelor.checkout.checkout.component.delivery.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.checkout.checkout.CheckoutEvent
import com.zenlelor.checkout.checkout.CheckoutState
import com.zenlelor.checkout.checkout.component.delivery.components.store.StoreLocationMapCard
import com.zenlelor.checkout.checkout.model.DeliveryTypeEnum
import com.zenlelor.checkout.checkout.model.InStockStoreUiModel
import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.components.selector.CustomRadioButtonM3
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.getPriceWithCurrency
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

/**
 * Entry composable for the option; isSelected is supplied by the caller rather than derived from
 * state, so it alone decides the radio state and whether the detail block expands.
 */
@Composable
fun DeliveryOptionPickUp(
    state: CheckoutState,
    isSelected: Boolean,
    onTriggerEvent: (CheckoutEvent) -> Unit
) {
    val colors = LocalColorsPalette.current

    // Only an explicit false from isAddressOk() turns the border red; true, or null if the result
    // is nullable, keeps the soft gray. The color is passed only to the store search section.
    val borderColor = if (state.checkoutValidationStateByOrder.isAddressOk == false) {
        colors.errorDefault
    } else {
        colors.softGray
    }

    // Remembered so the same source survives recompositions; it is paired with indication = null
    // below, so taps on the card show no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Taps on empty card space are swallowed here without visual feedback; only the title row and
    // the store or receiver controls react to input.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                // This is deliberately empty to consume the click event
            }
            .padding(vertical = 4.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
          // The row, the radio's onClick and the title text each dispatch the same
          // OnDeliveryTypeChange(PickupPoint), so whichever element receives the tap, the outcome
          // is identical.
          Row(
              modifier = Modifier.safeClickable{ onTriggerEvent.invoke(CheckoutEvent.OnDeliveryTypeChange(DeliveryTypeEnum.PickupPoint)) },
              verticalAlignment = Alignment.CenterVertically
          ) {
              // The three trailing Dp values are passed positionally after the named arguments, so
              // they must stay in the order the CustomRadioButtonM3 signature declares.
              CustomRadioButtonM3(
                  selected = isSelected,
                  modifier = Modifier.size(18.dp),
                  onClick = { onTriggerEvent.invoke(CheckoutEvent.OnDeliveryTypeChange(DeliveryTypeEnum.PickupPoint)) },
                  18.dp,
                  1.dp,
                  15.dp)

              Spacer(modifier = Modifier.padding(6.dp))

              Text(
                  modifier = Modifier.safeClickable{ onTriggerEvent.invoke(CheckoutEvent.OnDeliveryTypeChange(DeliveryTypeEnum.PickupPoint)) },
                  text = localRemote("pickupPoint.title"),
                  style = DefactoTypography.current.w500.copy(
                      color = colors.pdpVideoButton,
                      fontSize = 14.sp,
                  ),

                  )
          }


            // The free badge takes precedence: when it shows, pickupCargoPrice is not rendered
            // even if it has a value.
            if (state.checkoutAddress.isFreePickupDelivery.safeGetFalse()){
                Spacer(modifier = Modifier.width(5.dp))
                Text(
                    text = localRemote("clickandcollect.free"),
                    style = DefactoTypography.current.w600.copy(
                        color = colors.white,
                        fontSize = 9.sp
                    ),
                    modifier = Modifier
                        .background(colors.blackDefault)
                        .padding(horizontal = 4.dp, vertical = 2.dp)
                )
            }
            else{
                // With no pickup price, neither the spacer nor the price text is emitted, leaving
                // the title row alone on the line.
                state.pickupCargoPrice?.let {
                    Spacer(modifier = Modifier.width(5.dp))


                    Text(
                        text = it.toString().getPriceWithCurrency(),
                        style = DefactoTypography.current.w600.copy(
                            color = colors.pdpVideoButton,
                            fontSize = 9.sp
                        )
                    )
                }

            }


        }

        // Everything below appears only while this option is selected and animates in and out as
        // isSelected flips.
        AnimatedVisibility(visible = isSelected) {
            Column(
                modifier = Modifier
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(10.dp)
                            .background(colors.pureBlack, CircleShape)
                    )
                    Text(
                        text = localRemote("pickupPoint.whatis"),
                        style = DefactoTypography.current.w500.copy(
                            fontSize = 13.sp,
                        ),
                        modifier = Modifier.padding(start = 8.dp)
                    )
                }

                // The second bullet depends on region settings read from ContentManager, not on
                // CheckoutState, so it shows only when pickupPointDescription2Enabled resolves to
                // true.
                val regionModel = ContentManager.regionsSettingModel
                if (regionModel?.pickupPointDescription2Enabled.safeGetFalse())
                {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .size(10.dp)
                                .background(colors.pureBlack, CircleShape)
                        )
                        Text(
                            text = localRemote("pickupPoint.description2"),
                            style = DefactoTypography.current.w500.copy(
                                fontSize = 13.sp,
                            ),
                            modifier = Modifier.padding(start = 8.dp)
                        )
                    }

                }

                // The three sections are keyed on selectedStore: null shows search, plus the list
                // when inStockStores has entries; non-null shows only the selected-store section.
                // For example, with no store chosen and an empty or null inStockStores, only the
                // search section is visible.
                AnimatedVisibility(visible = state.checkoutAddress.selectedStore == null) {
                    with(DeliveryOptionPickUpSelectionContent) { Content(onTriggerEvent, state, borderColor) }
                }

                AnimatedVisibility(
                    visible = !state.checkoutAddress.inStockStores.isNullOrEmpty() && state.checkoutAddress.selectedStore == null
                ) {
                    with(DeliveryOptionPickUpStoreListContent) { Content(state, onTriggerEvent) }
                }

                AnimatedVisibility(visible = state.checkoutAddress.selectedStore != null) {
                    DeliveryOptionPickUpContent(state, onTriggerEvent)(this)
                }
            }
        }
    }
}

/**
 * One candidate store: tapping anywhere on the card or its radio sends OnSelectedStoreChange with
 * this item, and the radio is hard-coded as unselected.
 */
@Composable
fun PickUpStoreItem(
    onTriggerEvent: (CheckoutEvent) -> Unit,
    data: InStockStoreUiModel
) {
    // Map visibility is per item and local; it starts hidden and is lost whenever the item leaves
    // composition.
    var mapIsVisible by remember { mutableStateOf(false) }
    val colors = LocalColorsPalette.current

    // Modifier order matters: the outer vertical padding sits outside the tinted, clickable area,
    // while the inner 16dp padding lies inside it, so the whole gray card is the tap target.
    Row(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .fillMaxWidth()
            .background(colors.lightGray)
            .safeClickable{ onTriggerEvent.invoke(CheckoutEvent.OnSelectedStoreChange(data)) }
            .padding(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        CustomRadioButtonM3(
            selected = false,
            modifier = Modifier.size(18.dp),
            onClick = {   onTriggerEvent.invoke(CheckoutEvent.OnSelectedStoreChange(data)) },
            18.dp,
            1.dp,
            14.dp
        )
        Column(
            modifier = Modifier.padding(start = 12.dp)
        ) {
            // A missing store name or address renders as an empty line rather than being skipped,
            // keeping the spacing fixed.
            Text(
                text = data.storeName ?: "",
                style = DefactoTypography.current.w700.copy(
                    fontSize = 14.sp,
                    color = colors.productDetailColorHeaderBlack,
                )
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = data.storeAddress ?: "",
                style = DefactoTypography.current.w500.copy(
                    fontSize = 14.sp,
                    color = colors.productDetailColorHeaderBlack,
                )
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = localRemote("pickupPoint.warehouses.showmap"),
                style = DefactoTypography.current.w700.copy(
                    fontSize = 12.sp,
                    color = colors.productDetailColorHeaderBlack,
                ),
                modifier = Modifier.safeClickable{ mapIsVisible = !mapIsVisible })
            Spacer(modifier = Modifier.height(8.dp))
            // The map only appears when both latitude and longitude are present; if either is
            // null, toggling "show map" reveals nothing.
            AnimatedVisibility(visible = mapIsVisible, enter = fadeIn(), exit = fadeOut()) {
                data.storeLatitude?.let { latitude ->
                    data.storeLongitude?.let { longitude ->
                        StoreLocationMapCard(
                            lat = latitude,
                            long = longitude,
                            googleMapsNotFound = localRemote("google.maps.not.found")
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the chosen store: a right-aligned change link that calls onStoreChangeClicked directly
 * instead of sending an event, a non-clickable store card with its own map toggle, and the
 * receiver form.
 */
@Composable
fun PickUpSelectedStoreItem(
    onTriggerEvent: (CheckoutEvent) -> Unit,
    data: InStockStoreUiModel,
    onStoreChangeClicked: () -> Unit,
    userName: String,
    surName: String,
    phoneNumber: String,
    finCode: String,
    mask: String,
    phoneLength: Int,
    finCodeValidations: List<TextValidation>?
) {
    // Independent of the map toggle in PickUpStoreItem, so swapping between list and selected
    // views starts the map hidden again.
    var mapIsVisible by remember { mutableStateOf(false) }
    val colors = LocalColorsPalette.current

    Column(
        modifier = Modifier
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = localRemote("pickupPoint.warehouses.change"),
            style = DefactoTypography.current.w700.copy(
                fontSize = 13.sp,
                color = colors.productDetailColorHeaderBlack,
            ),
            modifier = Modifier.fillMaxWidth().safeClickable{ onStoreChangeClicked() },
            textAlign = TextAlign.End
        )

        Spacer(modifier = Modifier.height(8.dp))

        Column(
            modifier = Modifier
                .padding(vertical = 4.dp)
                .fillMaxWidth()
                .background(colors.lightGray)
                .padding(16.dp)
        ) {
            Text(
                text = data.storeName ?: "",
                style = DefactoTypography.current.w700.copy(
                    fontSize = 14.sp,
                    color = colors.productDetailColorHeaderBlack,
                )
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = data.storeAddress ?: "",
                style = DefactoTypography.current.w500.copy(
                    fontSize = 14.sp,
                    color = colors.productDetailColorHeaderBlack,
                )
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = localRemote("pickupPoint.warehouses.showmap"),
                style = DefactoTypography.current.w700.copy(
                    fontSize = 12.sp,
                    color = colors.productDetailColorHeaderBlack,
                ),
                modifier = Modifier.safeClickable{ mapIsVisible = !mapIsVisible })
            Spacer(modifier = Modifier.height(8.dp))
            AnimatedVisibility(visible = mapIsVisible, enter = fadeIn(), exit = fadeOut()) {
                data.storeLatitude?.let { latitude ->
                    data.storeLongitude?.let { longitude ->
                        StoreLocationMapCard(
                            lat = latitude,
                            long = longitude,
                            googleMapsNotFound = localRemote("google.maps.not.found")
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(20.dp))

        // withValidation is always true here, so the name and surname checks and the fixed phone
        // placeholder are active in this form.
        PickUpPersonData(onTriggerEvent, userName, surName, phoneNumber,finCode ,mask, phoneLength, true, finCodeValidations)


    }
}

/**
 * Receiver form whose fields are controlled: each value is rebuilt from the passed string on every
 * recomposition, and each edit goes out as a Set* event to come back through the parameters.
 */
@Composable
private fun PickUpPersonData(
    onTriggerEvent: (CheckoutEvent) -> Unit,
    userName: String,
    surName: String,
    phoneNumber: String,
    finCode: String,
    mask: String,
    phoneLength: Int,
    withValidation: Boolean,
    finCodeValidations: List<TextValidation>?
) {
    // The FIN setting drives both whether the FIN field is shown and the phone field's IME action,
    // so the two stay consistent.
    val localNumbersetting = ContentManager.regionsSettingModel
    val finEnabled = localNumbersetting?.addressFinCodeEnabled.safeGetFalse()
    val colors = LocalColorsPalette.current

    Text(
        text = localRemote("pickupPoint.receiver.title"),
        style = DefactoTypography.current.w700.copy(
            fontSize = 13.sp,
            color = colors.productDetailColorHeaderBlack,
        ),
        modifier = Modifier.padding(bottom = 20.dp)
    )

    // The validation lambda returns true for inputs shorter than two characters: "A" gives true,
    // "Al" gives false. Without validation the list is null.
    InputTextField(
        value = InputValue(userName),
        label = localRemote("pickupPoint.receiver.name"),
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp),
        validationList = if (withValidation) listOf(TextValidation(localRemote("name.v.notvalid.regex"), validate = {
            it.length < 2
        })) else null,
        onValueChange = {
            onTriggerEvent.invoke(CheckoutEvent.SetName(it.text))
        },
        singleLine = true,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next,
        )
    )

    // Same two-character rule as the name field, with its own message key, reporting edits as
    // SetSurname.
    InputTextField(
        value = InputValue(surName),
        label = localRemote("pickupPoint.receiver.surname"),
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp),
        validationList = if (withValidation) listOf(TextValidation(localRemote("lastname.v.notvalid.regex"), validate = {
            it.length < 2
        })) else null,
        onValueChange = {
            onTriggerEvent.invoke(CheckoutEvent.SetSurname(it.text))
        },
        singleLine = true,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next,
        )
    )

    // Unlike the name fields, the phone check applies regardless of withValidation, and
    // withValidation only switches the placeholder between a fixed pattern and the mask. The
    // lambda is true whenever the length differs from phoneLength; with phoneLength 9, eight
    // digits give true and nine give false.
    InputTextField(
        value = InputValue(phoneNumber),
        label = localRemote("mobilephone.hint"),
        placeholder = if (withValidation) "994(_ _ _)_ _ _ _ _ _ _" else mask,
        mask = mask,
        maxLength = phoneLength,
        validationList = listOf(TextValidation(localRemote("mobilephone.v.notvalid"), validate = { it.length != phoneLength })),
        onValueChange = {
            onTriggerEvent.invoke(CheckoutEvent.SetPhoneNumber(it.text))
        },
        singleLine = true,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Phone,
            imeAction = if (finEnabled) ImeAction.Next else ImeAction.Done
        )
    )

    // The FIN field is omitted entirely when the region setting is off, so finCode and
    // finCodeValidations are unused in that case.
    if (finEnabled){
       FinCodeTextField(finCode, finCodeValidations, onTriggerEvent)
    }

}

/**
 * FIN input whose validations come from the caller unchanged; it is not single-line and may grow
 * to three lines.
 */
@Composable
fun FinCodeTextField(
    finCode: String,
    finCodeValidations: List<TextValidation>?,
    onTriggerEvent: (CheckoutEvent) -> Unit
) {
    InputTextField(
        value = InputValue(finCode),
        label = localRemote("finCodeText"),
        validationList = finCodeValidations,
        onValueChange = {
            onTriggerEvent.invoke(CheckoutEvent.SetFinCode(it.text))
        },
        maxLines = 3,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        )
    )
}

fun formatDeliveryString(template: String, name: String, count: Int): AnnotatedString {
    val nameFilled = template.replace("@name", name, ignoreCase = true)
    val formattedString = nameFilled.replace("@count", count.toString(), ignoreCase = true)

    // This finds where the first @count placeholder lands once name has been filled in, so digits
    // elsewhere in the text are not matched. In the example above, "Ali delivers in " is 16
    // characters long, so startIndex is 16.
    val startIndex = nameFilled.indexOf("@count", ignoreCase = true)

    // If the placeholder is absent, for instance because the template has no @count, the text is
    // returned with no styling.
    if (startIndex == -1) {
        return AnnotatedString(formattedString)
    }

    // Bold the count and the two words that follow it
    val endIndex = formattedString.substring(startIndex).split(" ").take(3).joinToString(" ").length + startIndex

    // The bold range ends at startIndex plus the length of the first three space-separated pieces:
    // "3 business days" is 15 characters, so the range is 16 to 31. With fewer than three pieces
    // left, the bold runs to the end of the string, and consecutive spaces count as empty pieces.
    return buildAnnotatedString {
        append(formattedString)
        addStyle(
            style = SpanStyle(fontWeight = FontWeight.Bold),
            start = startIndex,
            end = endIndex
        )
    }
}
