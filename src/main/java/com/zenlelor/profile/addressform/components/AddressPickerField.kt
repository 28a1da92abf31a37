/*
 * Renders the address form's input fields from a single AddressFormViewState. Each field is a
 * private composable that draws nothing unless its isVisible flag, built from state booleans, is
 * true. Picker fields are read-only text fields. Tapping one sends OnModalSelectionVisible with a
 * picker enum, and the chosen value comes back through the state. Free-text fields send a typed
 * change event for every edit. Nothing is held locally: values are read from viewState and edits
 * go out through onTriggerEvent, so typed text appears only after the handler updates the state.
 * Text fields share one FocusManager to move on the IME Next action, and two take caller-supplied
 * FocusRequesters.
 */
package com.zenlelor.profile.addressform.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.zenlelor.components.input.InputPhoneField
import com.zenlelor.components.input.InputTextField
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.ContentManager
import com.zenlelor.localStorage.localRemote
import com.zenlelor.profile.addressform.AddressFormPickerModalStateEnum
import com.zenlelor.profile.addressform.AddressFormViewEvent
import com.zenlelor.profile.addressform.AddressFormViewState
import com.zenlelor.theme.LocalColorsPalette

/**
 * Fields are emitted in call order, so the parent layout stacks them in this order. Several pairs
 * are switched by the same flag so that only one of each pair shows. Region pickers and the city
 * picker depend on addressCountryRegionEnabled. The street picker and street text depend on
 * addressStreetEnable. The postal code and house layout depends on addressCityFreeTextEnabled.
 */
@Composable
fun AddressPickerField(
    focusManager: FocusManager,
    addressDetailFocusRequester: FocusRequester,
    streetFreeTextFocusRequester: FocusRequester,
    viewState: AddressFormViewState,
    onTriggerEvent: (AddressFormViewEvent) -> Unit,
) {
    CountryPickerField(
        isVisible = viewState.mobileAddressVisibleCountry,
        viewState,
        onTriggerEvent
    )

    // The region country picker and the region city picker below both read
    // addressCountryRegionEnabled, so they always appear and disappear together.
    RegionCountryPickerField(
        isVisible = viewState.addressCountryRegionEnabled,
        viewState,
        onTriggerEvent
    )

    // This flag is independent of the picker flags, so if both are true the free-text city field
    // shows alongside a city picker.
    CityTextField(
        isVisible = viewState.addressCityFreeTextEnabled,
        focusManager = focusManager,
        viewState,
        onTriggerEvent
    )

    RegionCityPickerField(
        isVisible = viewState.addressCountryRegionEnabled,
        viewState,
        onTriggerEvent
    )

    // Shown only when region mode is off and the city is not disabled. With
    // addressCountryRegionEnabled true, the two region pickers show and this one hides. With it
    // false and addressCityDisabled false, only this picker shows.
    CityPickerField(
        isVisible = viewState.addressCountryRegionEnabled.not() && viewState.addressCityDisabled.not(),
        viewState,
        onTriggerEvent
    )

    // Visible unless addressCountyDisabled is set. Whether it can be tapped also depends on a city
    // having been selected (see CountyPickerField).
    CountyPickerField(
        isVisible = viewState.addressCountyDisabled.not(),
        viewState,
        onTriggerEvent
    )

    DistrictPickerField(
        isVisible = viewState.addressDistrictEnable,
        viewState,
        onTriggerEvent
    )

    StreetPickerField(
        isVisible = viewState.addressStreetEnable,
        viewState,
        onTriggerEvent
    )

    // The free-text street field shows only when the street picker is off and
    // addressStreetTextEnabled is true, so the two street inputs never show together.
    StreetTextField(
        isVisible = viewState.addressStreetEnable.not() && viewState.addressStreetTextEnabled,
        focusManager = focusManager,
        focusRequester = streetFreeTextFocusRequester,
        viewState,
        onTriggerEvent
    )

    // In free-text city mode, postal code and house sit side by side in one Row. The calls to
    // HouseTextField and PostalCodeTextField further down use the negated city flag. Each of those
    // fields is therefore rendered at most once per pass.
    if (viewState.addressCityFreeTextEnabled) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            PostalCodeTextField(
                isVisible = viewState.addressPostalCodeEnabled,
                focusManager = focusManager,
                viewState,
                onTriggerEvent
            )

            // The 6dp gap is added only when both neighbours are visible, so a lone field in the
            // Row has no stray spacing.
            if (viewState.addressPostalCodeEnabled && viewState.addressHouseEnabled) {
                Spacer(modifier = Modifier.width(6.dp))
            }

            HouseTextField(
                isVisible = viewState.addressHouseEnabled,
                focusManager = focusManager,
                viewState,
                onTriggerEvent
            )
        }
    }

    // House field for the normal, non-free-text layout. Flat and address detail below are likewise
    // hidden in free-text city mode.
    HouseTextField(
        isVisible = viewState.addressCityFreeTextEnabled.not() && viewState.addressHouseEnabled,
        focusManager = focusManager,
        viewState,
        onTriggerEvent
    )

    FlatTextField(
        isVisible = viewState.addressCityFreeTextEnabled.not() && viewState.addressFlatEnabled,
        focusManager = focusManager,
        viewState,
        onTriggerEvent
    )

    AddressDetailTextField(
        isVisible = viewState.addressCityFreeTextEnabled.not(),
        focusManager = focusManager,
        focusRequester = addressDetailFocusRequester,
        viewState,
        onTriggerEvent
    )

    // The first argument is passed positionally and is the isVisible flag.
    PostalCodeTextField(
        viewState.addressCityFreeTextEnabled.not() && viewState.addressPostalCodeEnabled,
        focusManager = focusManager,
        viewState,
        onTriggerEvent
    )

    // Needs both isAzerbaijan and the addressFinCodeEnabled setting. That setting is read from
    // ContentManager.regionsSettingModel, which is nullable, and passed through safeGetFalse to
    // get a Boolean.
    FinCodeTextField(
        isVisible = viewState.isAzerbaijan && ContentManager.regionsSettingModel?.addressFinCodeEnabled.safeGetFalse(),
        focusManager = focusManager,
        viewState,
        onTriggerEvent
    )

    // The phone field is always shown. Whether it is marked optional is decided inside
    // AddressPhoneField from addressMobilePhoneIsRequired.
    AddressPhoneField(
        isVisible = true,
        focusManager = focusManager,
        viewState,
        onTriggerEvent
    )
    // A 2dp gap between the phone field and the title field, which takes no visibility flag here.
    Spacer(modifier = Modifier.height(2.dp))

    AddressTitleField(
        focusManager = focusManager,
        viewState,
        onTriggerEvent
    )
}

/**
 * Template shared by every picker in this file. The InputTextField is disabled and not focusable,
 * so it cannot be typed into, and its empty onValueChange is never relied on; the shown text is
 * always state.country. Tapping works only when cargoCountryList is non-empty, and then asks for
 * the Country selection modal. The click lambda is remembered per onTriggerEvent, so
 * recompositions reuse one instance until the callback changes.
 */
@Composable
private fun CountryPickerField(
    isVisible: Boolean,
    state: AddressFormViewState,
    onTriggerEvent: (AddressFormViewEvent) -> Unit,
) {
    if (isVisible) {
        // Palette colour read once into a local. The other pickers read LocalColorsPalette inline,
        // which gives the same value.
        val onSurface = LocalColorsPalette.current.black600
        InputTextField(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = state.cargoCountryList.isNotEmpty(), onClick = remember(onTriggerEvent) {
                    {
                        onTriggerEvent(AddressFormViewEvent.OnModalSelectionVisible(AddressFormPickerModalStateEnum.Country))
                    }
                })
                .focusable(false),
            value = state.country,
            onValueChange = { },
            placeholder = localRemote(key = "country"),
            trailingIcon = {
                Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = null)
            },
            enabled = false,
            textColor = onSurface,
            validationList = state.countryValidationList
        )
    }
}

/**
 * Same read-only picker pattern. It is tappable only when regionCountryList has entries, shows
 * state.countryRegion, and opens the RegionCountry modal.
 */
@Composable
private fun RegionCountryPickerField(
    isVisible: Boolean,
    state: AddressFormViewState,
    onTriggerEvent: (AddressFormViewEvent) -> Unit,
) {
    if (isVisible) {
        InputTextField(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = state.regionCountryList.isNotEmpty(), onClick = remember(onTriggerEvent) {
                    {
                        onTriggerEvent(AddressFormViewEvent.OnModalSelectionVisible(AddressFormPickerModalStateEnum.RegionCountry))
                    }
                })
                .focusable(false),
            value = state.countryRegion,
            onValueChange = { },
            placeholder = localRemote(key = "region"),
            trailingIcon = {
                Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = null)
            },
            enabled = false,
            textColor = LocalColorsPalette.current.black600,
            validationList = state.regionCountryValidationList
        )
    }
}

/**
 * Same picker pattern for the region city. It is tappable when regionCityList is non-empty and
 * shows state.regionCity. It does not check that a region country is selected, so that ordering
 * rests on how the state fills regionCityList.
 */
@Composable
private fun RegionCityPickerField(
    isVisible: Boolean,
    state: AddressFormViewState,
    onTriggerEvent: (AddressFormViewEvent) -> Unit,
) {
    if (isVisible) {
        InputTextField(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = state.regionCityList.isNotEmpty(), onClick = remember(onTriggerEvent) {
                    {
                        onTriggerEvent(AddressFormViewEvent.OnModalSelectionVisible(AddressFormPickerModalStateEnum.RegionCity))
                    }
                })
                .focusable(false),
            value = state.regionCity,
            onValueChange = { },
            placeholder = localRemote(key = "region.city"),
            trailingIcon = {
                Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = null)
            },
            enabled = false,
            textColor = LocalColorsPalette.current.black600,
            validationList = state.regionCityValidationList
        )
    }
}

/**
 * City picker used outside region mode. It is tappable only when cityList has entries and shows
 * state.city with cityValidationList.
 */
@Composable
private fun CityPickerField(
    isVisible: Boolean,
    state: AddressFormViewState,
    onTriggerEvent: (AddressFormViewEvent) -> Unit,
) {
    if (isVisible) {
        InputTextField(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = state.cityList.isNotEmpty(), onClick = remember(onTriggerEvent) {
                    {
                        onTriggerEvent(AddressFormViewEvent.OnModalSelectionVisible(AddressFormPickerModalStateEnum.City))
                    }
                })
                .focusable(false),
            value = state.city,
            onValueChange = { },
            placeholder = localRemote(key = "city"),
            trailingIcon = {
                Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = null)
            },
            enabled = false,
            textColor = LocalColorsPalette.current.black600,
            validationList = state.cityValidationList
        )
    }
}

/**
 * Editable city input. Every change is forwarded as OnCityFreeTextChanged, and the field shows
 * state.cityFreeText, so input is visible only once the handler writes it back. Text can wrap to
 * two lines, and the IME Next key moves focus to the next focusable field.
 */
@Composable
private fun CityTextField(
    isVisible: Boolean,
    focusManager: FocusManager,
    state: AddressFormViewState,
    onTriggerEvent: (AddressFormViewEvent) -> Unit,
) {
    if (isVisible) {
        InputTextField(
            value = state.cityFreeText,
            onValueChange = remember(onTriggerEvent) {
                { inputValue ->
                    onTriggerEvent(AddressFormViewEvent.OnCityFreeTextChanged(inputValue))
                }
            },
            placeholder = localRemote(key = "city"),
            validationList = state.cityFreeTextValidationList,
            maxLines = 2,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = {
                focusManager.moveFocus(FocusDirection.Next)
            }),
            textColor = LocalColorsPalette.current.black600
        )
    }
}

/**
 * First step of a cascade: county needs selectedCity, district needs selectedCounty, street needs
 * selectedDistrict. For example, with a city chosen but countyList empty the county field stays
 * untappable. With no city chosen it is untappable even if countyList is filled.
 */
@Composable
private fun CountyPickerField(
    isVisible: Boolean,
    state: AddressFormViewState,
    onTriggerEvent: (AddressFormViewEvent) -> Unit,
) {
    if (isVisible) {
        InputTextField(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    enabled = state.selectedCity != null && state.countyList.isNotEmpty(),
                    onClick = remember(onTriggerEvent) {
                        {
                            onTriggerEvent(AddressFormViewEvent.OnModalSelectionVisible(AddressFormPickerModalStateEnum.County))
                        }
                    }
                )
                .focusable(false),
            value = state.county,
            onValueChange = { },
            placeholder = localRemote(key = "county"),
            trailingIcon = {
                Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = null)
            },
            enabled = false,
            textColor = LocalColorsPalette.current.black600,
            validationList = state.countyValidationList
        )
    }
}

/**
 * Second step of the cascade: it opens the District modal only when selectedCounty is non-null and
 * districtList is non-empty.
 */
@Composable
private fun DistrictPickerField(
    isVisible: Boolean,
    state: AddressFormViewState,
    onTriggerEvent: (AddressFormViewEvent) -> Unit,
) {
    if (isVisible) {
        // This 1dp spacer is emitted only while the district field is visible, so it adds no space
        // when the field is hidden.
        Spacer(modifier = Modifier.height(1.dp))
        InputTextField(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    enabled = state.selectedCounty != null && state.districtList.isNotEmpty(),
                    onClick = remember(onTriggerEvent) {
                        {
                            onTriggerEvent(AddressFormViewEvent.OnModalSelectionVisible(AddressFormPickerModalStateEnum.District))
                        }
                    }
                )
                .focusable(false),
            value = state.district,
            onValueChange = { },
            placeholder = localRemote(key = "district"),
            trailingIcon = {
                Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = null)
            },
            enabled = false,
            textColor = LocalColorsPalette.current.black600,
            validationList = state.districtValidationList
        )
    }
}

/**
 * Last step of the cascade: the street modal opens only after a district is selected and
 * streetList has entries.
 */
@Composable
private fun StreetPickerField(
    isVisible: Boolean,
    state: AddressFormViewState,
    onTriggerEvent: (AddressFormViewEvent) -> Unit,
) {
    if (isVisible) {
        InputTextField(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    enabled = state.selectedDistrict != null && state.streetList.isNotEmpty(),
                    onClick = remember(onTriggerEvent) {
                        {
                            onTriggerEvent(AddressFormViewEvent.OnModalSelectionVisible(AddressFormPickerModalStateEnum.Street))
                        }
                    }
                )
                .focusable(false),
            value = state.street,
            onValueChange = { },
            placeholder = localRemote(key = "street"),
            trailingIcon = {
                Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = null)
            },
            enabled = false,
            textColor = LocalColorsPalette.current.black600,
            validationList = state.streetValidationList
        )
    }
}

/**
 * Free-text alternative to the street picker. It reuses streetValidationList, the same list the
 * picker shows, which works because at most one of the two is visible. The caller's FocusRequester
 * is attached so the caller can move focus straight to this field.
 */
@Composable
private fun StreetTextField(
    isVisible: Boolean,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    state: AddressFormViewState,
    onTriggerEvent: (AddressFormViewEvent) -> Unit,
) {
    if (isVisible) {
        InputTextField(
            modifier = Modifier.focusRequester(focusRequester),
            value = state.streetFreeText,
            onValueChange = remember(onTriggerEvent) {
                { inputValue ->
                    onTriggerEvent(AddressFormViewEvent.OnStreetFreeTextChanged(inputValue))
                }
            },
            placeholder = localRemote(key = "street"),
            validationList = state.streetValidationList,
            maxLines = 2,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = {
                focusManager.moveFocus(FocusDirection.Next)
            }),
            textColor = LocalColorsPalette.current.black600
        )
    }
}

/**
 * House number input. The same composable is used both inside the free-text Row and in the normal
 * layout, and the visibility flags keep exactly one call active.
 */
@Composable
private fun HouseTextField(
    isVisible: Boolean,
    focusManager: FocusManager,
    state: AddressFormViewState,
    onTriggerEvent: (AddressFormViewEvent) -> Unit,
) {
    if (isVisible) {
        InputTextField(
            value = state.house,
            onValueChange = remember(onTriggerEvent) {
                { inputValue ->
                    onTriggerEvent(AddressFormViewEvent.OnHouseChanged(inputValue))
                }
            },
            placeholder = localRemote(key = "house"),
            validationList = state.houseValidationList,
            maxLines = 2,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = {
                focusManager.moveFocus(FocusDirection.Next)
            }),
            textColor = LocalColorsPalette.current.black600
        )
    }
}

/**
 * Flat input, shown only outside free-text city mode. Edits are sent as OnFlatChanged and the text
 * is read back from state.flat.
 */
@Composable
private fun FlatTextField(
    isVisible: Boolean,
    focusManager: FocusManager,
    state: AddressFormViewState,
    onTriggerEvent: (AddressFormViewEvent) -> Unit,
) {
    if (isVisible) {
        InputTextField(
            value = state.flat,
            onValueChange = remember(onTriggerEvent) {
                { inputValue ->
                    onTriggerEvent(AddressFormViewEvent.OnFlatChanged(inputValue))
                }
            },
            placeholder = localRemote(key = "flat"),
            validationList = state.flatValidationList,
            maxLines = 2,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = {
                focusManager.moveFocus(FocusDirection.Next)
            }),
            textColor = LocalColorsPalette.current.black600
        )
    }
}

/**
 * Address detail input, marked required and bound to the caller's FocusRequester. Its placeholder
 * is the remote "adress.title.hint" text, except when isEgypt or isAzerbaijan is true; then it is
 * the empty string.
 */
@Composable
private fun AddressDetailTextField(
    isVisible: Boolean,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    state: AddressFormViewState,
    onTriggerEvent: (AddressFormViewEvent) -> Unit,
) {
    if (isVisible) {
        InputTextField(
            modifier = Modifier.focusRequester(focusRequester),
            value = state.addressDetail,
            onValueChange = remember(onTriggerEvent) {
                { inputValue ->
                    onTriggerEvent(AddressFormViewEvent.OnAddressDetailChanged(inputValue))
                }
            },
            label = localRemote(key = "addressdetail"),
            placeholder = if (!state.isEgypt && !state.isAzerbaijan) localRemote("adress.title.hint") else "",
            validationList = state.addressDetailValidationList,
            maxLines = 2,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = {
                focusManager.moveFocus(FocusDirection.Next)
            }),
            textColor = LocalColorsPalette.current.black600
        )
    }
}

/**
 * Postal code input. Its maximum length comes from state.postalCodeLength, so the limit changes
 * with the state rather than being fixed here. Like the house field, its two call sites have
 * opposite visibility conditions.
 */
@Composable
private fun PostalCodeTextField(
    isVisible: Boolean,
    focusManager: FocusManager,
    state: AddressFormViewState,
    onTriggerEvent: (AddressFormViewEvent) -> Unit,
) {
    if (isVisible) {
        InputTextField(
            value = state.postCode,
            onValueChange = remember(onTriggerEvent) {
                { inputValue ->
                    onTriggerEvent(AddressFormViewEvent.OnPostCodeChanged(inputValue))
                }
            },
            placeholder = localRemote(key = "postcode"),
            validationList = state.postalCodeValidationList,
            maxLength = state.postalCodeLength,
            maxLines = 2,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = {
                focusManager.moveFocus(FocusDirection.Next)
            }),
            textColor = LocalColorsPalette.current.black600
        )
    }
}

/**
 * Public FIN code input, limited to 7 characters. Each change is sent as OnFinCodeChanged, and
 * errors come from finCodeValidationList.
 */
@Composable
fun FinCodeTextField(
    isVisible: Boolean,
    focusManager: FocusManager,
    viewState: AddressFormViewState,
    onTriggerEvent: (AddressFormViewEvent) -> Unit,
) {
    if (isVisible) {
        InputTextField(
            value = viewState.finCode,
            onValueChange = remember(onTriggerEvent) {
                { inputValue ->
                    onTriggerEvent(AddressFormViewEvent.OnFinCodeChanged(inputValue))
                }
            },
            placeholder = localRemote(key = "finCodeText"),
            validationList = viewState.finCodeValidationList,
            maxLength = 7,
            maxLines = 2,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = {
                focusManager.moveFocus(FocusDirection.Next)
            }),
            textColor = LocalColorsPalette.current.black600
        )
    }
}

/**
 * Phone input built on InputPhoneField. The hint adds the localized "optional" label in
 * parentheses when addressMobilePhoneIsRequired is false. The field is single line, uses the phone
 * keyboard and accepts at most 10 characters.
 */
@Composable
private fun AddressPhoneField(
    isVisible: Boolean,
    focusManager: FocusManager,
    state: AddressFormViewState,
    onTriggerEvent: (AddressFormViewEvent) -> Unit,
) {
    if (isVisible) {
        // The placeholder is the state's phone placeholder with each "#" shown as "x".
        InputPhoneField(
            value = state.mobilePhone,
            onValueChange = remember(onTriggerEvent) {
                { inputValue ->
                    onTriggerEvent(AddressFormViewEvent.OnMobilePhoneChanged(inputValue))
                }
            },
            label = if (state.addressMobilePhoneIsRequired.not()) "${localRemote("mobilephone")} (${localRemote("optional")})" else localRemote(
                "mobilephone"
            ),
            placeholder = state.phonePlaceHolder.replace("#", "x"),
            validationList = state.mobilePhoneValidationList,
            maxLength = 10,
            singleLine = true,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = {
                focusManager.moveFocus(FocusDirection.Next)
            }),
        )
    }
}
