/*
 * Renders the second-level filter screen of a product list. Everything it draws comes from a
 * ProductListState, and every user action goes back out as a ProductListEvent through a single
 * callback, so none of these composables keep state of their own. SubFilterScreen chooses between
 * a price editor and a checkbox list of sub-categories by the selected category code, and uses a
 * ConstraintLayout to place a header above and a full-width button below. PriceFilterContent shows
 * min and max text fields plus a list of preset price ranges, CategoryHeader shows back, title and
 * an optional clear link, and SubCategoryItem draws one checkbox row. Typed prices live in state
 * as raw strings and are parsed here on every recomposition to derive a price error flag, which is
 * pushed back to the state holder.
 */
package com.zenlelor.product.productList.pages

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zenlelor.DefactoTypography
import com.zenlelor.DynamicCheckBox
import com.zenlelor.baseScreen
import com.zenlelor.rtl
import com.zenlelor.safeClick
import com.zenlelor.safeClickable
import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.input.InputValue
import com.zenlelor.components.input.TextValidation
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.model.productlist.PriceFilterUiModel
import com.zenlelor.model.productlist.ProductCategoryDetail
import com.zenlelor.product.productList.ProductListEvent
import com.zenlelor.product.productList.ProductListState
import com.zenlelor.theme.LocalColorsPalette

/**
 * Reads the selection and the typed price strings from viewState on each recomposition. The price
 * branch is used only when selectedCategoryCode is exactly "fx_r"; any other code, including null,
 * shows the sub-category list. The header back icon and the system back gesture both send
 * BackToFilterScreen, so the caller decides where to go next.
 */
@Composable
fun SubFilterScreen(
    viewState: ProductListState,
    onTriggerEvent: ((ProductListEvent) -> Unit),
) {
    val isPriceFilter = viewState.selectedCategoryCode == "fx_r"
    val subCategoryList = viewState.selectedSubCategory ?: emptyList()
    val minValue = viewState.typedMinInput
    val maxValue = viewState.typedMaxInput
    val selectedIndex = viewState.selectedPriceIndex
    val priceFilterList = viewState.priceFilterList
    // Empty or unparsable input counts as 0.0. For example, min "abc" with max "50" compares 50 <
    // 0, so there is no error, while min "100" with max "" compares 0 < 100, so priceError is
    // true.
    val minVal = minValue.toDoubleOrNull() ?: 0.0
    val maxVAl = maxValue.toDoubleOrNull() ?: 0.0
    val priceError = maxVAl < minVal

    // Keyed on the Boolean, so SetPriceError is sent once on first composition and again only when
    // the flag flips, not on every keystroke.
    LaunchedEffect(priceError) {
        onTriggerEvent(ProductListEvent.SetPriceError(priceError))
    }


    // Intercepts system back while this screen is composed and routes it to the same event as the
    // header back icon.
    BackHandler {
        onTriggerEvent(ProductListEvent.BackToFilterScreen)
    }

    ConstraintLayout(
        modifier = Modifier
            .baseScreen(viewState.isFullScreen)
            .fillMaxSize(),
    ) {

        // The content ref is linked between the header's bottom and the button's top, so the
        // middle area sizes itself from the other two.
        val (header, content, button) = createRefs()


        // showClear is false for the price filter, because the price panel draws its own clear
        // link next to the fields.
        CategoryHeader(
            modifier = Modifier.constrainAs(header) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                width = Dimension.fillToConstraints
            },
            onBackPressed = { onTriggerEvent(ProductListEvent.BackToFilterScreen) },
            onFilterClear = ClearFilterClick(isPriceFilter, onTriggerEvent),
            headerTitle = viewState.selectedSubCategoryTitle,
            viewState = viewState,
            clearText = localRemote("clear"),
            showClear = !isPriceFilter
        )


        // Applies the price bounds or the checked sub-filters through ApplyFilterAction. The button
        // spans the full width minus 8dp on each side.
        Button(
            onClick = safeClick(
                onClick = ApplyFilterAction(isPriceFilter, viewState, priceFilterList, selectedIndex, onTriggerEvent, minValue, maxValue)
            ),
            modifier = Modifier
                .constrainAs(button) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                }
                .padding(horizontal = 8.dp),
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = LocalColorsPalette.current.blackDefault
            )
        ) {
            Text(
                text = localRemote("apply"),
                style = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.white,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 14.sp
                )
            )
        }


        Box(
            modifier = Modifier.constrainAs(content) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(header.bottom)
                bottom.linkTo(button.top)
                // fillToConstraints gives the box exactly the height between header and button, so
                // the lazy list inside scrolls within that space instead of being measured without
                // bounds.
                height = Dimension.fillToConstraints
            },
        ) {
            if (isPriceFilter) {

                PriceFilterContent(
                    modifier = Modifier,
                    list = priceFilterList,
                    typedMin = minValue,
                    typedMax = maxValue,
                    selectedIndex = selectedIndex,
                    onMinChange = { onTriggerEvent(ProductListEvent.UserTypedMin(it)) },
                    onMaxChange = { onTriggerEvent(ProductListEvent.UserTypedMax(it)) },
                    onCheckClicked = { onTriggerEvent(ProductListEvent.PriceOptionSelected(it)) },
                    currencySymbol = viewState.currencySymbol,
                    state = viewState,
                    onTriggerEvent = onTriggerEvent
                )

            } else {

                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 16.dp, top = 4.dp, end = 16.dp),
                ) {
                    // Iterates by index over subCategoryList, which is empty when
                    // selectedSubCategory is null. The Boolean a row reports is forwarded as
                    // isNoSelected unchanged.
                    items(subCategoryList.size) { itemIndex ->
                        SubCategoryItem(
                            detail = subCategoryList[itemIndex],
                            state = viewState,
                            function = { item, check ->
                                onTriggerEvent(
                                    ProductListEvent.SelectedSubFilters(
                                        subCategory = item,
                                        isChecked = check
                                    )
                                )
                            }
                        )
                    }
                }
            }


        }

    }

}

/**
 * Stateless price editor. typedMin and typedMax are shown exactly as passed, and each edit is
 * forwarded as raw text through onMinChange or onMaxChange, so a field only changes once the
 * caller's state changes. selectedIndex is handed to every PriceFilterItem so each one can compare
 * it with its own index.
 */
@Composable
private fun PriceFilterContent(
    modifier: Modifier = Modifier,
    list: List<PriceFilterUiModel>,
    typedMin: String,
    typedMax: String,
    selectedIndex: Int,
    onMinChange: (String) -> Unit,
    onMaxChange: (String) -> Unit,
    onCheckClicked: (Int) -> Unit,
    currencySymbol: String,
    state: ProductListState,
    onTriggerEvent: (ProductListEvent) -> Unit,
) {

    // The keyboard controller can be null, which is why every hide call below uses a safe call.
    val keyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Tapping any empty part of the panel hides the keyboard and clears focus, so a field loses
    // focus when the user taps outside it.
    Column(
        modifier = modifier
            .padding(16.dp)
            .fillMaxSize()
            .clickable {
                keyboard?.hide()
                focusManager.clearFocus()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Rebuilt only when typedMin changes, because the lambda captures typedMin. It parses the
        // max field's text against typedMin with the same 0.0 fallback used for priceError. For
        // example, min "100" with max "40" makes validate return true.
        val maxPriceError = remember(typedMin) {
            listOf(
                TextValidation(
                    message = localRemote("filter.maxprice.v.notvalid"),
                    validate = {
                        val maxAmount = it.toDoubleOrNull() ?: 0.0
                        val minAmount = typedMin.toDoubleOrNull() ?: 0.0
                        maxAmount < minAmount
                    }
                )
            )
        }

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {

            // Both field columns use weight 1f, so they split equally whatever width is left after
            // the 20dp and 24dp spacers and the clear link.
            Column(modifier = Modifier.weight(1f)) {
                // The Done action on this field hides the keyboard and clears focus.
                // KeyboardType.Number only asks for a numeric keyboard, and nothing in this code
                // restricts the characters, so non-numeric text can reach state and is then parsed
                // as 0.0.
                InputTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = InputValue(text = typedMin),
                    label = localRemote("filter.min.price.label"),
                    onValueChange = {
                        onMinChange(it.text)
                    },
                    trailingIcon = {
                        Text(
                            text = currencySymbol,
                            modifier = Modifier.offset(x = 20.dp, y = 8.dp),
                            style = DefactoTypography.current.w400.copy(fontSize = 14.sp)
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboard?.hide()
                            focusManager.clearFocus()
                        }
                    ),
                    textStyle = DefactoTypography.current.w300.copy(
                        color = LocalColorsPalette.current.productDetailColorHeaderGray,
                        fontSize = 10.sp
                    )
                )
            }

            Spacer(modifier = Modifier.width(20.dp))

            Column(modifier = Modifier.weight(1f)) {
                // Only this field receives maxPriceError, so the not-valid message is attached to
                // the max input and never to the min input.
                InputTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = InputValue(text = typedMax),
                    label = localRemote("filter.max.price.label"),
                    onValueChange = {
                        onMaxChange(it.text)
                    },
                    trailingIcon = {
                        Text(
                            text = currencySymbol,
                            modifier = Modifier.offset(x = 20.dp, y = 8.dp),
                            style = DefactoTypography.current.w400.copy(fontSize = 14.sp)
                        )
                    },
                    validationList = maxPriceError,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    textStyle = DefactoTypography.current.w300.copy(
                        color = LocalColorsPalette.current.productDetailColorHeaderGray,
                        fontSize = 10.sp
                    )
                )
            }

            Spacer(modifier = Modifier.width(24.dp))


            // Hides the keyboard and clears focus before sending ClearPriceFilter. It is aligned
            // to the bottom of the row so it sits level with the lower edge of the fields.
            Text(
                text = localRemote("clear"),
                modifier = Modifier
                    .safeClickable {
                        keyboard?.hide()
                        focusManager.clearFocus()
                        onTriggerEvent(ProductListEvent.ClearPriceFilter)
                    }
                    .align(Alignment.Bottom)
                    .padding(end = 4.dp, bottom = 4.dp),
                style = DefactoTypography.current.w300.copy(
                    color = LocalColorsPalette.current.blackDefault,
                    fontSize = 12.sp,
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Right
                )
            )

        }


        // Lists the preset ranges in their given order. The index from itemsIndexed is the item's
        // position in list, and that Int is what reaches onCheckClicked and becomes
        // SetPriceFilter. The keyboard is dismissed first, so picking a preset also ends any
        // typing.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 0.dp),
        ) {
            itemsIndexed(list) { index, item ->
                PriceFilterItem(
                    item = item,
                    selectedIndex = selectedIndex,
                    onCheckClicked = {
                        keyboard?.hide()
                        focusManager.clearFocus()
                        onCheckClicked(it)
                    },
                    index = index
                )
            }
        }

    }
}

/**
 * A three-slot row weighted 1:2:1. Because the side slots always take equal width, the title stays
 * centred whether or not the clear link is shown. When showClear is false, a 24dp spacer takes the
 * right slot instead.
 */
@Composable
private fun CategoryHeader(
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit,
    onFilterClear: () -> Unit,
    headerTitle: String,
    viewState: ProductListState,
    clearText: String,
    showClear: Boolean
) {

    val clearStyle = DefactoTypography.current.w300.copy(
        color = LocalColorsPalette.current.blackDefault,
        fontSize = 12.sp,
        textDecoration = TextDecoration.Underline,
        textAlign = TextAlign.Right
    )

    Row(
        modifier = modifier
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        Row(
            modifier = Modifier.weight(1F),
            horizontalArrangement = Arrangement.Start,
        ) {


            // The back icon is the only clickable element in the left slot, and it simply calls
            // onBackPressed.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_left_common),
                contentDescription = "Back Button",
                modifier = Modifier
                    .rtl()
                    .safeClickable {
                        onBackPressed()
                    }
            )

        }

        Row(modifier = Modifier.weight(2F), horizontalArrangement = Arrangement.Center) {
            Text(
                text = headerTitle,
                modifier = Modifier.weight(1F),
                textAlign = TextAlign.Center,
                style = DefactoTypography.current.w400.copy(
                    color = LocalColorsPalette.current.blackDefault,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            )
        }

        Row(modifier = Modifier.weight(1F), horizontalArrangement = Arrangement.End) {
            if (showClear) {
                Text(
                    text = clearText,
                    style = clearStyle,
                    modifier = Modifier.safeClickable {
                        onFilterClear()
                    },
                )
            } else {
                Spacer(modifier = Modifier.width(24.dp))
            }
        }

    }
}

/**
 * The whole 38dp row is clickable and calls function with the inverse of detail.isSelected, while
 * the checkbox passes its own new value. Either way the check mark reflects detail.isSelected, so
 * it only changes after the caller updates the list. A null checkmarkColor falls back to the
 * palette white.
 */
@Composable
internal fun SubCategoryItem(
    detail: ProductCategoryDetail,
    state: ProductListState,
    function: (ProductCategoryDetail, Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .height(38.dp)
            .fillMaxWidth()
            .safeClickable { function(detail, !detail.isSelected) },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        DynamicCheckBox(
            checked = detail.isSelected,
            iconColor = detail.checkmarkColor ?: LocalColorsPalette.current.white,
            backgroundColor = detail.backgroundColor,
            onCheckedChange = { function(detail, it) },
            imageUrl = detail.imageUrl,
            showImage = detail.isImage,
            borderColor = LocalColorsPalette.current.black400,
        )

        Spacer(modifier = Modifier.width(12.dp))

        Text(
            text = detail.name,
            style = DefactoTypography.current.w300.copy(
                color = LocalColorsPalette.current.black800,
                fontSize = 12.sp,
                lineHeight = 12.sp
            )
        )
    }
}
