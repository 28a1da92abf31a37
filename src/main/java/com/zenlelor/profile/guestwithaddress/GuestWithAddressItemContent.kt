/*
 * Builds the guest checkout form that collects contact details, a delivery address and optional
 * invoice data as one long Compose screen inside a lazy list item. Every field reads its value,
 * validation rules and visibility from a single GuestWithAddressViewState snapshot, and every user
 * action goes out as a GuestWithAddressViewEvent through onTriggerEvent; nothing here keeps its
 * own state. Address parts are cascading pickers: each opens a selection modal by event, and a
 * lower level stays unclickable until the level above it is chosen and its list is non-empty.
 * Keyboard "Next" actions either move focus to the next field or open the next picker modal, in
 * the same order the fields appear. The screen ends with newsletter and agreement texts whose
 * tappable segments raise their own events, and a save button.
 */
package com.zenlelor.profile.guestwithaddress

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.components.input.InputPhoneField
import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.selector.LabelCheckbox
import com.zenlelor.components.text.InteractiveText
import com.zenlelor.components.text.InteractiveTextUtil
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.addressform.AddressFormPickerModalStateEnum
import com.zenlelor.theme.localColorsPalette

/**
 * Holds what the form needs between compositions: the state to render, the event sink that is its
 * only output, a FocusManager for keyboard navigation, and two FocusRequesters that are attached
 * only to the street free-text field and the address detail field. Those fields are composed only
 * under certain flags (addressStreetTextEnabled true, addressCityFreeTextEnabled false), so a
 * caller should request focus on a requester only while its field is shown, because Compose
 * rejects a focus request on a requester that has no attached node.
 */
@Suppress("CognitiveComplexMethod", "LongMethod", "LongParameterList")
internal class GuestWithAddressItemContent constructor(
    private val viewState: GuestWithAddressViewState,
    private val onTriggerEvent: (GuestWithAddressViewEvent) -> Unit,
    private val streetFreeTextFocusRequester: FocusRequester,
    private val addressDetailFocusRequester: FocusRequester,
    private val focusManager: FocusManager,
) {

    /**
     * Emits the whole form as an extension on LazyItemScope, so it must be called from a lazy list
     * item. It is recomposed from viewState each time; every text change is sent as an event and
     * shows up only once the caller passes in a new state with the updated value, so dropping an
     * event leaves the field unchanged on screen.
     */
    @Composable
    internal fun LazyItemScope.Content() {

        // Top gap before the step indicator; the spacers throughout set the vertical rhythm
        // between groups of fields.
        Spacer(modifier = Modifier.height(16.dp))

        // The step numbers and the progress fraction are passed separately, so changing
        // current or total does not update progress by itself: 1 of 4 matches 0.25f, and 2
        // of 4 would need 0.5f.
        AddressProgressBar(
            title = localRemote("checkout.step.payment"),
            current = 1,
            total = 4,
            progress = 0.25f,
        )

        // Larger gap that separates the step indicator from the form's intro text.
        Spacer(modifier = Modifier.height(24.dp))

        // The style copy sets blackDefault and 10 sp, so it decides the text colour and size
        // together with the color argument passed to the Text call.
        Text(
            modifier = Modifier
                .padding(
                    start = 4.dp,
                ),
            text = localRemote("guest.login.account.info"),
            color = localColorsPalette.current.black600,
            style =
                DefactoTypography.current.w300.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 10.sp,
                ),
        )

        // Gap between the intro text and the first input.
        Spacer(modifier = Modifier.height(16.dp))

        // The email field sets singleLine and the email keyboard type; "Next" moves focus to the
        // name field, which is the next focusable node in the layout.
        InputTextField(
            modifier = Modifier.fillMaxWidth(),
            label = localRemote("email"),
            textColor = localColorsPalette.current.black600,
            value = viewState.email,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next,
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    focusManager.moveFocus(FocusDirection.Next)
                },
            ),
            validationList = viewState.emailValidationList,
            singleLine = true,
            showSupporting = true,
            onValueChange = { inputValue ->
                onTriggerEvent(GuestWithAddressViewEvent.OnEmailChanged(inputEmailValue = inputValue))
            },
        )

        // Name and surname share one row; the weight(1f) on each field gives them equal halves of
        // what is left after the 16 dp spacer.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Name changes are sent as OnNameChanged; its errors come from nameValidationList and
            // are shown under the field because showSupporting is true.
            InputTextField(
                modifier = Modifier.weight(1f),
                label = localRemote("name"),
                textColor = localColorsPalette.current.black600,
                value = viewState.name,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Next)
                    },
                ),
                validationList = viewState.nameValidationList,
                showSupporting = true,
                onValueChange = { inputName ->
                    onTriggerEvent(GuestWithAddressViewEvent.OnNameChanged(inputFullNameValue = inputName))
                },
            )

            // Fixed horizontal gap between the two halves of the row.
            Spacer(modifier = Modifier.width(16.dp))

            // Surname's "Next" action does not always move focus, because the fields that follow
            // may be read-only pickers that need a modal. It chooses the first field that will
            // actually appear below, in layout order.
            InputTextField(
                modifier = Modifier.weight(1f),
                label = localRemote("surname"),
                textColor = localColorsPalette.current.black600,
                value = viewState.lastname,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        when {
                            // When the father-name field is shown it comes right after the row, so
                            // ordinary focus movement reaches it.
                            viewState.addressFatherNameRequired -> {
                                // Moves focus to the father-name text field rendered at the block
                                // that checks addressFatherNameRequired.
                                focusManager.moveFocus(FocusDirection.Next)
                            }

                            // When there is no father-name field, the country picker is the next
                            // visible field if it is shown, so its modal is opened straight away
                            // instead of focusing a disabled field.
                            viewState.mobileAddressVisibleCountry -> {
                                // Asks the caller to show the country modal; the modal itself is
                                // owned outside this class.
                                onTriggerEvent(
                                    GuestWithAddressViewEvent.OnModalSelectionVisible(
                                        modalType = AddressFormPickerModalStateEnum.Country,
                                    ),
                                )
                            }

                            // In region mode the region picker replaces the city picker, so it is
                            // checked before the city case.
                            viewState.addressCountryRegionEnabled -> {
                                // Opens the region modal, the first picker of the region-based
                                // chain.
                                onTriggerEvent(
                                    GuestWithAddressViewEvent.OnModalSelectionVisible(
                                        modalType = AddressFormPickerModalStateEnum.RegionCountry,
                                    ),
                                )
                            }

                            // The city picker is shown only when region mode is off and the city
                            // is not disabled; the region branch above has already handled region
                            // mode, so this test alone matches the rendering rule.
                            !viewState.addressCityDisabled -> {
                                // Opens the city modal, which is offered here even though no city
                                // has been chosen yet.
                                onTriggerEvent(
                                    GuestWithAddressViewEvent.OnModalSelectionVisible(
                                        modalType = AddressFormPickerModalStateEnum.City,
                                    ),
                                )
                            }

                            // The county picker is the next field when the pickers above it are
                            // hidden; its own clickable guard is not checked here, so the modal
                            // event is sent even if no city is selected yet.
                            !viewState.addressCountyDisabled -> {
                                // Opens the county modal as the last picker candidate in this
                                // chain.
                                onTriggerEvent(
                                    GuestWithAddressViewEvent.OnModalSelectionVisible(
                                        modalType = AddressFormPickerModalStateEnum.County,
                                    ),
                                )
                            }

                            else -> {
                                // With no picker ahead, focus moves on to the next focusable node,
                                // which may be the street, house or later field.
                                focusManager.moveFocus(FocusDirection.Next)
                            }
                        }
                    },
                ),
                validationList = viewState.lastnameValidationList,
                showSupporting = true,
                onValueChange = { inputLastname ->
                    onTriggerEvent(GuestWithAddressViewEvent.OnLastnameChanged(inputLastnameValue = inputLastname))
                },
            )
        }

        // The father-name field exists only in this mode; the surname "Next" logic above relies on
        // it being placed directly after the name row.
        if (viewState.addressFatherNameRequired) {
            // Father-name input; its changes go out as OnFatherNameChanged and its rules come from
            // fatherNameValidationList.
            InputTextField(
                modifier = Modifier.fillMaxWidth(),
                label = localRemote("middlename"),
                textColor = localColorsPalette.current.black600,
                value = viewState.fatherName,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        when {
                            // Same picker order as the surname action, without the father-name
                            // step because this field is that step; the two when blocks must be
                            // kept in the same order when fields are added or moved.
                            viewState.mobileAddressVisibleCountry -> {
                                // Opens the country modal when the country picker is the next
                                // field after father name.
                                onTriggerEvent(
                                    GuestWithAddressViewEvent.OnModalSelectionVisible(
                                        modalType = AddressFormPickerModalStateEnum.Country,
                                    ),
                                )
                            }

                            // Region mode again takes precedence over the city picker.
                            viewState.addressCountryRegionEnabled -> {
                                // Opens the region modal when region mode is active and there is
                                // no country picker.
                                onTriggerEvent(
                                    GuestWithAddressViewEvent.OnModalSelectionVisible(
                                        modalType = AddressFormPickerModalStateEnum.RegionCountry,
                                    ),
                                )
                            }

                            // City is offered only when region mode is off, which the earlier
                            // branch already guarantees here.
                            !viewState.addressCityDisabled -> {
                                // Opens the city modal when the city picker is the next visible
                                // field.
                                onTriggerEvent(
                                    GuestWithAddressViewEvent.OnModalSelectionVisible(
                                        modalType = AddressFormPickerModalStateEnum.City,
                                    ),
                                )
                            }

                            // County is the last picker checked before falling back to plain focus
                            // movement.
                            !viewState.addressCountyDisabled -> {
                                // Opens the county modal when only the county picker is ahead.
                                onTriggerEvent(
                                    GuestWithAddressViewEvent.OnModalSelectionVisible(
                                        modalType = AddressFormPickerModalStateEnum.County,
                                    ),
                                )
                            }

                            else -> focusManager.moveFocus(FocusDirection.Next)
                        }
                    },
                ),
                validationList = viewState.fatherNameValidationList,
                showSupporting = true,
                onValueChange = { inputFatherName ->
                    onTriggerEvent(GuestWithAddressViewEvent.OnFatherNameChanged(inputFatherNameValue = inputFatherName))
                },
            )
        }

        // The phone field shows a placeholder and formats input through a mask, both built from
        // the state's pattern strings; maxLength is fixed at 10 whatever the mask is.
        InputPhoneField(
            value = viewState.mobilePhone,
            alwaysShowPlaceholder = true,
            label = if (viewState.addressMobilePhoneIsRequired) {
                // A required phone uses the plain label text.
                localRemote("mobilephone")
            } else {
                // An optional phone appends the "optional" text in parentheses; for example
                // "Phone" and "optional" give "Phone (optional)".
                localRemote("mobilephone") + " (${localRemote("optional")})"
            },
            placeholder = viewState.phonePlaceHolder.replace("#", "x"),
            labelTextColor = localColorsPalette.current.black600,
            mask = (if (viewState.isEgypt) "+" else "") +
                (if (viewState.isTurkey) viewState.phoneNumberMask.replace("0", "") else viewState.phoneNumberMask).replace("#", "_"),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Next,
            ),
            maxLength = 10,
            keyboardActions = KeyboardActions(
                onNext = {
                    focusManager.moveFocus(FocusDirection.Next)
                },
            ),
            validationList = viewState.mobilePhoneValidationList,
            singleLine = true,
            showError = true,
            onValueChange = { inputPhone ->
                onTriggerEvent(GuestWithAddressViewEvent.OnMobilePhoneChanged(inputMobilePhone = inputPhone))
            },
        )

        // The country picker appears only in this mode; like the other pickers it is disabled as a
        // text field and reacts to clicks alone, and only while cargoCountryList has entries.
        if (viewState.mobileAddressVisibleCountry) {
            InputTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        enabled = viewState.cargoCountryList.isNotEmpty(),
                        onClick = {
                            onTriggerEvent(
                                GuestWithAddressViewEvent.OnModalSelectionVisible(
                                    modalType = AddressFormPickerModalStateEnum.Country,
                                ),
                            )
                        },
                    )
                    .focusable(),
                label = localRemote("country"),
                textColor = localColorsPalette.current.black600,
                value = viewState.country,
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowDown,
                        contentDescription = null,
                    )
                },
                enabled = false,
                validationList = viewState.countryValidationList,
                onValueChange = { },
            )
        }

        // The region picker is clickable only while regionCountryList has entries; in this mode it
        // and the region city picker replace the city picker.
        if (viewState.addressCountryRegionEnabled) {
            InputTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        enabled = viewState.regionCountryList.isNotEmpty(),
                        onClick = {
                            onTriggerEvent(
                                GuestWithAddressViewEvent.OnModalSelectionVisible(
                                    modalType = AddressFormPickerModalStateEnum.RegionCountry,
                                ),
                            )
                        },
                    )
                    .focusable(),
                label = localRemote("region"),
                textColor = localColorsPalette.current.black600,
                value = viewState.countryRegion,
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowDown,
                        contentDescription = null,
                    )
                },
                enabled = false,
                validationList = viewState.regionCountryValidationList,
                onValueChange = { },
            )
        }

        // The region city picker stays unclickable until a region is selected and regionCityList
        // is non-empty, so a user cannot open it before its parent level is chosen.
        if (viewState.addressCountryRegionEnabled) {
            InputTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        enabled = viewState.selectedRegionCountry != null && viewState.regionCityList.isNotEmpty(),
                        onClick = {
                            onTriggerEvent(
                                GuestWithAddressViewEvent.OnModalSelectionVisible(
                                    modalType = AddressFormPickerModalStateEnum.RegionCity,
                                ),
                            )
                        },
                    )
                    .focusable(),
                label = localRemote("region.city"),
                textColor = localColorsPalette.current.black600,
                value = viewState.regionCity,
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowDown,
                        contentDescription = null,
                    )
                },
                enabled = false,
                validationList = viewState.regionCityValidationList,
                onValueChange = { },
            )
        }

        // City is hidden in region mode because region city takes its place; both conditions must
        // hold for the city picker to appear.
        if (!viewState.addressCountryRegionEnabled) {
            // addressCityDisabled hides the city level entirely; the surname and father-name
            // "Next" logic checks the same flag.
            if (!viewState.addressCityDisabled) {
                // City picker: clickable only while cityList is non-empty; the text cannot be
                // typed, so onValueChanged does nothing and the value comes back through
                // viewState.city.
                InputTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            enabled = viewState.cityList.isNotEmpty(),
                            onClick = {
                                onTriggerEvent(
                                    GuestWithAddressViewEvent.OnModalSelectionVisible(
                                        modalType = AddressFormPickerModalStateEnum.City,
                                    ),
                                )
                            },
                        )
                        .focusable(),
                    label = localRemote("city"),
                    textColor = localColorsPalette.current.black600,
                    value = viewState.city,
                    trailingIcon = {
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowDown,
                            contentDescription = null,
                        )
                    },
                    enabled = false,
                    validationList = viewState.cityValidationList,
                    onValueChange = { },
                )
            }
        }

        // County depends on either city chain: it is clickable once a city or a region city is
        // selected and countyList is non-empty, so it serves both the plain and the region address
        // modes.
        if (!viewState.addressCountyDisabled) {
            // County picker; its value is shown from viewState.county and its rules come from
            // countyValidationList.
            InputTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        enabled = (viewState.selectedCity != null || viewState.selectedRegionCity != null) && viewState.countyList.isNotEmpty(),
                        onClick = {
                            onTriggerEvent(
                                GuestWithAddressViewEvent.OnModalSelectionVisible(
                                    modalType = AddressFormPickerModalStateEnum.County,
                                ),
                            )
                        },
                    )
                    .focusable(),
                label = localRemote("county"),
                textColor = localColorsPalette.current.black600,
                value = viewState.county,
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowDown,
                        contentDescription = null,
                    )
                },
                enabled = false,
                validationList = viewState.countyValidationList,
                onValueChange = { },
            )
        }

        // District is shown only when enabled and becomes clickable after a county is selected and
        // districtList has entries.
        if (viewState.addressDistrictEnable) {
            // A 1 dp spacer placed before the district field.
            Spacer(modifier = Modifier.height(1.dp))

            // District picker; opening it sends the District modal type, and the chosen value
            // comes back through viewState.district.
            InputTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        enabled = viewState.selectedCounty != null && viewState.districtList.isNotEmpty(),
                        onClick = {
                            onTriggerEvent(
                                GuestWithAddressViewEvent.OnModalSelectionVisible(
                                    modalType = AddressFormPickerModalStateEnum.District,
                                ),
                            )
                        },
                    )
                    .focusable(),
                label = localRemote("district"),
                textColor = localColorsPalette.current.black600,
                value = viewState.district,
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowDown,
                        contentDescription = null,
                    )
                },
                enabled = false,
                validationList = viewState.districtValidationList,
                onValueChange = { },
            )
        }

        // Street is a picker only when streets are enabled and free-text street is off; the two
        // street fields never appear together because of the second condition.
        if (viewState.addressStreetEnable && !viewState.addressStreetTextEnabled) {
            // Street picker, clickable after a district is selected and streetList has entries; it
            // shares streetValidationList with the free-text variant below.
            InputTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        enabled = viewState.selectedDistrict != null && viewState.streetList.isNotEmpty(),
                        onClick = {
                            onTriggerEvent(
                                GuestWithAddressViewEvent.OnModalSelectionVisible(
                                    modalType = AddressFormPickerModalStateEnum.Street,
                                ),
                            )
                        },
                    )
                    .focusable(),
                label = localRemote("street"),
                textColor = localColorsPalette.current.black600,
                value = viewState.street,
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowDown,
                        contentDescription = null,
                    )
                },
                enabled = false,
                validationList = viewState.streetValidationList,
                onValueChange = { },
            )
        }

        // Free-text street is shown whenever this flag is set, even if addressStreetEnable is
        // false, and carries streetFreeTextFocusRequester so the caller can focus it directly.
        if (viewState.addressStreetTextEnabled) {
            // Street typed by hand; changes go out as OnStreetFreeTextChanged, a separate value
            // from the picked street.
            InputTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester = streetFreeTextFocusRequester),
                label = localRemote("street"),
                textColor = localColorsPalette.current.black600,
                value = viewState.streetFreeText,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Next)
                    },
                ),
                validationList = viewState.streetValidationList,
                singleLine = true,
                showSupporting = true,
                onValueChange = { inputStreetFreeTextValue ->
                    onTriggerEvent(
                        GuestWithAddressViewEvent.OnStreetFreeTextChanged(inputStreetFreeTextValue = inputStreetFreeTextValue),
                    )
                },
            )
        }

        // Optional house field, shown only when the state enables it; "Next" continues to the flat
        // or whatever field follows.
        if (viewState.addressHouseEnabled) {
            // House input; its changes are sent as OnHouseChanged and its rules come from
            // houseValidationList.
            InputTextField(
                modifier = Modifier.fillMaxWidth(),
                label = localRemote("house"),
                textColor = localColorsPalette.current.black600,
                value = viewState.house,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Next)
                    },
                ),
                validationList = viewState.houseValidationList,
                singleLine = true,
                showSupporting = true,
                onValueChange = { inputHouse ->
                    onTriggerEvent(GuestWithAddressViewEvent.OnHouseChanged(inputHouseValue = inputHouse))
                },
            )
        }

        // Optional flat field, following the same pattern as the house field.
        if (viewState.addressFlatEnabled) {
            // Flat input; its changes are sent as OnFlatChanged and its rules come from
            // flatValidationList.
            InputTextField(
                modifier = Modifier.fillMaxWidth(),
                label = localRemote("flat"),
                textColor = localColorsPalette.current.black600,
                value = viewState.flat,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Next)
                    },
                ),
                validationList = viewState.flatValidationList,
                singleLine = true,
                showSupporting = true,
                onValueChange = { inputFlat ->
                    onTriggerEvent(GuestWithAddressViewEvent.OnFlatChanged(inputFlatValue = inputFlat))
                },
            )
        }

        // The address detail field is hidden when addressCityFreeTextEnabled is true;
        // addressDetailFocusRequester is attached only while the field is composed.
        if (!viewState.addressCityFreeTextEnabled) {
            // Allows up to two lines, unlike most fields here, which set singleLine. The hint is
            // shown unless isEgypt or isAzerbaijan is set, in which case the placeholder is an
            // empty string.
            InputTextField(
                modifier = Modifier
                    .focusRequester(
                        focusRequester = addressDetailFocusRequester,
                    ),
                label = localRemote("addressdetail"),
                textColor = localColorsPalette.current.black600,
                value = viewState.addressDetail,
                maxLines = 2,
                alwaysShowPlaceholder = true,
                placeholder = if (!viewState.isEgypt && !viewState.isAzerbaijan) localRemote("adress.title.hint") else "",
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Next)
                    },
                ),
                validationList = viewState.addressDetailValidationList,
                showSupporting = true,
                onValueChange = { inputAddressDetail ->
                    onTriggerEvent(GuestWithAddressViewEvent.OnAddressDetailChanged(inputAddressDetailValue = inputAddressDetail))
                },
            )
        }

        // Postal code length is capped by viewState.postalCodeLength, so the limit can differ per
        // state rather than being fixed here.
        if (viewState.addressPostalCodeEnabled) {
            // Postal code input; its changes are sent as OnPostCodeChanged and its rules come from
            // postalCodeValidationList.
            InputTextField(
                modifier = Modifier.fillMaxWidth(),
                label = localRemote("postcode"),
                textColor = localColorsPalette.current.black600,
                value = viewState.postCode,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Next)
                    },
                ),
                maxLength = viewState.postalCodeLength,
                validationList = viewState.postalCodeValidationList,
                singleLine = true,
                showSupporting = true,
                onValueChange = { inputPostCode ->
                    onTriggerEvent(GuestWithAddressViewEvent.OnPostCodeChanged(inputPostCodeValue = inputPostCode))
                },
            )
        }

        // FIN code field, shown only when enabled; unlike the postal code, its length limit is
        // fixed at 7 characters in this call.
        if (viewState.addressFinCodeEnabled) {
            // FIN code input; its changes are sent as OnFinCodeChanged and its rules come from
            // finCodeValidationList.
            InputTextField(
                modifier = Modifier.fillMaxWidth(),
                label = localRemote("finCodeText"),
                textColor = localColorsPalette.current.black600,
                value = viewState.finCode,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Next)
                    },
                ),
                maxLength = 7,
                validationList = viewState.finCodeValidationList,
                singleLine = true,
                showSupporting = true,
                onValueChange = { inputFinCode ->
                    onTriggerEvent(GuestWithAddressViewEvent.OnFinCodeChanged(inputFinCodeValue = inputFinCode))
                },
            )
        }

        // The address title is the last text field of the address and is always shown; its label
        // and validation both switch on addressNameIsNotRequired.
        InputTextField(
            label = when (viewState.addressNameIsNotRequired) {
                // Optional titles get the "optional" suffix, built the same way as the optional
                // phone label.
                true -> localRemote("addresstitle").plus(" (${localRemote("optional")})")
                else -> localRemote("addresstitle")
            },
            textColor = localColorsPalette.current.black600,
            value = viewState.addressTitle,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                },
            ),
            validationList = if (viewState.addressNameIsNotRequired) {
                // An empty rule list means no validation errors can be shown for an optional
                // title.
                listOf()
            } else {
                // A required title uses the rules supplied by the state.
                viewState.addressTitleValidationList
            },
            singleLine = true,
            showSupporting = true,
            onValueChange = { inputAddressTitle ->
                onTriggerEvent(GuestWithAddressViewEvent.OnAddressTitleChanged(inputAddressTitleValue = inputAddressTitle))
            },
        )

        // Wide gap separating the address block from the invoice and consent sections.
        Spacer(modifier = Modifier.height(40.dp))

        // Invoice type choice and corporate fields appear only when this selection is not
        // disabled.
        if (!viewState.addressInvoiceTypeSelectionDisabled) {
            // The two invoice checkboxes share the row equally by weight with a 16 dp gap, acting
            // as a pair where exactly one matches invoiceType.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The checked state compares invoiceType with the text localRemote returns for
                // "individual", and tapping sends that same text, so the stored value and the
                // comparison stay in step. The new boolean from the checkbox is ignored, so
                // tapping an already checked box sends the same type again rather than clearing
                // it.
                LabelCheckbox(
                    modifier = Modifier.weight(1f),
                    text = localRemote("individual"),
                    checked = viewState.invoiceType == localRemote("individual"),
                    onCheckedChange = {
                        onTriggerEvent(
                            GuestWithAddressViewEvent.OnInvoiceTypeSelected(
                                invoiceTypeValue = localRemote("individual"),
                            ),
                        )
                    },
                )

                // Horizontal gap between the two invoice options.
                Spacer(modifier = Modifier.width(16.dp))

                // Same rule as the individual box, keyed by "Corporate"; if invoiceType matches
                // neither text, both boxes show unchecked.
                LabelCheckbox(
                    modifier = Modifier.weight(1f),
                    text = localRemote("Corporate"),
                    checked = viewState.invoiceType == localRemote("Corporate"),
                    onCheckedChange = {
                        onTriggerEvent(
                            GuestWithAddressViewEvent.OnInvoiceTypeSelected(
                                invoiceTypeValue = localRemote("Corporate"),
                            ),
                        )
                    },
                )
            }

            // Gap between the invoice choice and the corporate fields.
            Spacer(modifier = Modifier.height(8.dp))

            // Firm details are shown only for the corporate type, so switching back to individual
            // removes these fields from the layout while their values stay in the state.
            if (viewState.invoiceType == localRemote("Corporate")) {
                // Firm name length is capped by viewState.addressFirmNameMaxLength.
                InputTextField(
                    modifier = Modifier.fillMaxWidth(),
                    label = localRemote("firmname"),
                    textColor = localColorsPalette.current.black600,
                    value = viewState.firmName,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next,
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = {
                            focusManager.moveFocus(FocusDirection.Next)
                        },
                    ),
                    maxLength = viewState.addressFirmNameMaxLength,
                    validationList = viewState.firmNameValidationList,
                    singleLine = true,
                    showSupporting = true,
                    onValueChange = { inputFirmName ->
                        onTriggerEvent(GuestWithAddressViewEvent.OnFirmNameChanged(inputFirmNameValue = inputFirmName))
                    },
                )

                // Tax number uses the numeric keyboard and a length cap from
                // viewState.firmTaxNumberMaxLength.
                InputTextField(
                    modifier = Modifier.fillMaxWidth(),
                    label = localRemote("firmtaxnumber"),
                    textColor = localColorsPalette.current.black600,
                    value = viewState.firmTaxNumber,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next,
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = {
                            focusManager.moveFocus(FocusDirection.Next)
                        },
                    ),
                    maxLength = viewState.firmTaxNumberMaxLength,
                    validationList = viewState.firmTaxNumberValidationList,
                    singleLine = true,
                    showSupporting = true,
                    onValueChange = { inputFirmTaxNumber ->
                        onTriggerEvent(GuestWithAddressViewEvent.OnFirmTaxNumberChanged(inputFirmTaxNumberValue = inputFirmTaxNumber))
                    },
                )

                // Post office field, with a length cap from viewState.firmPostOfficeMaxLength;
                // "Next" continues to whatever follows.
                InputTextField(
                    modifier = Modifier.fillMaxWidth(),
                    label = localRemote("firmpostoffice"),
                    textColor = localColorsPalette.current.black600,
                    value = viewState.firmPostOffice,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next,
                    ),
                    keyboardActions = KeyboardActions(
                        onNext = {
                            focusManager.moveFocus(FocusDirection.Next)
                        },
                    ),
                    maxLength = viewState.firmPostOfficeMaxLength,
                    validationList = viewState.firmPostOfficeValidationList,
                    singleLine = true,
                    showSupporting = true,
                    onValueChange = { inputFirmPostOffice ->
                        onTriggerEvent(GuestWithAddressViewEvent.OnFirmPostOfficeChanged(inputFirmPostOfficeValue = inputFirmPostOffice))
                    },
                )
            }
        }

        // The newsletter checkbox sends the new checked value directly, unlike the invoice boxes.
        // Its label joins three texts with spaces, and only the middle one is registered as
        // clickable.
        LabelCheckbox(
            checked = viewState.isNewsletterAccepted,
            text = InteractiveTextUtil(
                text = localRemote("promotion.customerissubscribercontract.left") + " " + localRemote("promotion.customerissubscribercontract") + " "
                        + localRemote("promotion.customerissubscribercontract.right"),
                words = listOf(
                    localRemote("promotion.customerissubscribercontract"),
                ),
                isUnderline = true,
            ),
            onCheckedChange = {
                onTriggerEvent(GuestWithAddressViewEvent.OnNewsletterChanged(inputNewsletterValue = it))
            },
            onTextClicked = {
                when (it) {
                    // The tapped segment is matched against the same localRemote text used to
                    // build the label, so the label and this branch must use the same key; any
                    // other tapped value is ignored.
                    localRemote("promotion.customerissubscribercontract") -> {
                        // The contract tap is only reported; opening the contract is left to
                        // whoever handles the event.
                        onTriggerEvent(GuestWithAddressViewEvent.OnSubscriberContractClicked)
                    }
                }
            },
        )

        // Gap between the newsletter checkbox and the legal text.
        Spacer(modifier = Modifier.height(16.dp))

        // Legal notice built from seven texts joined by single spaces; three of them are
        // registered as clickable and uniquely identified by their text. If two of those keys ever
        // gave the same text, the first matching branch below would win.
        InteractiveText(
            modifier = Modifier.fillMaxWidth(),
            text = InteractiveTextUtil(
                text = localRemote("promotion.warning.info1") +
                        " " +
                        localRemote("promotion.kvkk.info") +
                        " " +
                        localRemote("promotion.warning.info2") +
                        " " +
                        localRemote("promotion.contracts.info") +
                        " " +
                        localRemote("and") +
                        " " +
                        localRemote("promotion.abroad.customerissubscribercontract.info") +
                        " " +
                        localRemote("promotion.warning.info3"),
                words = listOf(
                    localRemote("promotion.kvkk.info"),
                    localRemote("promotion.contracts.info"),
                    localRemote("promotion.abroad.customerissubscribercontract.info"),
                ),
            ),
            textStyle = DefactoTypography.current.w300.copy(
                color = localColorsPalette.current.blackDefault,
                fontSize = 10.sp,
            ),
            onTextClicked = {
                when (it) {
                    // The kvkk info segment raises OnKvkkClicked.
                    localRemote("promotion.kvkk.info") -> onTriggerEvent(GuestWithAddressViewEvent.OnKvkkClicked)
                    // The contracts segment raises OnRegisterContractClicked.
                    localRemote("promotion.contracts.info") -> onTriggerEvent(GuestWithAddressViewEvent.OnRegisterContractClicked)
                    // The abroad contract segment raises OnAbroadContractClicked; taps on any
                    // other text do nothing.
                    localRemote("promotion.abroad.customerissubscribercontract.info") -> onTriggerEvent(GuestWithAddressViewEvent.OnAbroadContractClicked)
                }
            },
        )

        // Gap before the save button.
        Spacer(modifier = Modifier.height(24.dp))

        // Save only reports the click; validation and submission happen wherever
        // OnSaveButtonClicked is handled, since nothing here checks the fields first.
        OutlinedIconTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(38.dp),
            onClick = {
                onTriggerEvent(GuestWithAddressViewEvent.OnSaveButtonClicked)
            },
            text = localRemote("save"),
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = localColorsPalette.current.blackDefault,
                contentColor = Color.White,
            ),
            iconRes = null,
        )

        // Bottom padding after the button, so it is not flush with the end of the list.
        Spacer(modifier = Modifier.height(38.dp))
    }

}
