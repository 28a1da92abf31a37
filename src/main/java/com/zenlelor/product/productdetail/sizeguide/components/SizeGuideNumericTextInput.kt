/*
 * Four Compose form fields for a size-guide screen: three numeric text inputs and a read-only
 * selector with a dropdown. The numeric fields share one input filter: an edit is passed to
 * `onValueChange` only when it is within `maxLength` and all digits, a blank edit is sent as null,
 * and any other edit is dropped. Because `value` comes from the caller, a dropped edit leaves the
 * field showing the last accepted text. The IME action is Done or Next; Done clears focus and Next
 * moves focus down through the given `FocusManager`, so the fields chain in layout order. The
 * selector shows `value`, opens a menu on click and reports the chosen list item.
 */
package com.zenlelor.product.productdetail.sizeguide.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.components.input.InputTextField
import com.zenlelor.components.input.InputValue
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

import kotlinx.coroutines.delay
import com.zenlelor.safeClickable

/**
 * Numeric input with a floating label that rises and shrinks while the field is focused or holds
 * text. Unlike the other numeric fields, its Done and Next actions also send the current `value`
 * to `onValueChange` before moving focus. That value is a String, so an empty field is sent here
 * as an empty string, not null. `imeDone` is nullable, and only an explicit true selects Done.
 */
@Composable
fun SizeGuideNumericTextInput(
    value: String,
    onValueChange: (String?) -> Unit,
    label: String,
    maxLength: Int,
    isError: Boolean,
    errorText: String,
    focusManager: FocusManager? = null,
    imeDone: Boolean? = false
) {
    // Set only by `onFocusChanged` on the input, and read by both label animations.
    var isFocused by remember { mutableStateOf(false) }

    // Eases over 200 ms to 0.75 when focused or non-empty. It is used as a multiplier on the
    // label's font size, so the 10sp label shrinks to 7.5sp.
    val labelAlpha by animateFloatAsState(
        targetValue = if (isFocused || value.isNotEmpty()) 0.75f else 1f,
        animationSpec = tween(200),
        label = ""
    )

    // Lifts the label 16dp above the input's line with the same 200 ms timing, so the raised label
    // does not overlap typed text.
    val labelOffset by animateDpAsState(
        targetValue = if (isFocused || value.isNotEmpty()) -16.dp else 0.dp,
        animationSpec = tween(200),
        label = ""
    )

    val underlineColor =
        if (isError) localColorsPalette.current.errorDefault else localColorsPalette.current.productDetailSizeOptionColorGray

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The label and the input are stacked at the same origin, and the input is drawn after the
        // label; only the animated offset separates them.
        Box {
            Text(
                text = label,
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.black600,
                    fontSize = 10.sp  * labelAlpha
                ),
                modifier = Modifier
                    .offset(y = labelOffset)
            )

            // `InputTextField` works on an `InputValue` wrapper, so the filter below reads
            // `newValue.text` rather than a plain string.
            InputTextField(
                value = InputValue(text = value),
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number,
                    imeAction = if (imeDone == true) ImeAction.Done else ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        onValueChange(value)
                        focusManager?.clearFocus()
                    },
                    onNext = {
                        onValueChange(value)
                        focusManager?.moveFocus(FocusDirection.Down)

                    }
                ),
                textStyle =  DefactoTypography.current.w400.copy(
                    fontSize = 14.sp, lineHeight = 14.sp,
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )
                ),
                onValueChange = { newValue ->
                    // Accept digits only, up to maxLength; a blank input clears the value
                    if (newValue.text.length <= maxLength && newValue.text.all { it.isDigit() }) {
                        // Example with maxLength 3: "12" is forwarded, "1234" and "12a" are
                        // dropped, and deleting the last digit gives "" and sends null.
                        if (newValue.text.isBlank())
                            onValueChange(null)
                        else onValueChange(newValue.text)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 36.dp)
                    .onFocusChanged { isFocused = it.isFocused }
            )
        }

        // The 8dp gap is always present, so the input keeps its position whether or not the error
        // line appears.
        Spacer(modifier = Modifier.height(8.dp))

        // The error line exists only while `isError` is true. Its explicit `color` argument sets
        // the red, over the gray in the style.
        if (isError) {
            Text(
                text = errorText,
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.black600,
                    fontSize = 10.sp
                ),
                color = localColorsPalette.current.errorDefault
            )
        }
    }
}

/**
 * Numeric input with a fixed label above it and an underline drawn behind a 36dp box. The caret is
 * transparent, and `decorationBox` adds nothing around the inner field. `maxLength` defaults to 1,
 * so by default a single digit is accepted. Its keyboard actions only move or clear focus and send
 * no value.
 */
@Composable
fun CustomTextField(
    value: String, onValueChange: (String?) -> Unit,
    label: String, isError: Boolean, errorText: String, maxLength: Int = 1,
    imeDone: Boolean = false, focusManager: FocusManager?
) {
    var isFocused by remember { mutableStateOf(false) }

    val labelAlpha by animateFloatAsState(
        targetValue = if (isFocused || value.isNotEmpty()) 0.75f else 1f,
        animationSpec = tween(200),
        label = ""
    )

    val labelOffset by animateDpAsState(
        targetValue = if (isFocused || value.isNotEmpty()) -16.dp else 0.dp,
        animationSpec = tween(200),
        label = ""
    )

    val underlineColor =
        if (isError) localColorsPalette.current.errorDefault else localColorsPalette.current.productDetailSizeOptionColorGray

    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = label,
            style = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.black600,
                fontSize = 10.sp,
            ),
        )

        Spacer(Modifier.height(4.dp))
        // `drawBehind` draws the underline along the box's bottom edge (y = size.height), 1dp
        // thick, in red while `isError` is set and gray otherwise.
        Box(
            Modifier
                .fillMaxWidth()
                .height(36.dp)
                .drawBehind {
                    // Underline along the bottom edge
                    val y = size.height
                    drawLine(
                        color = underlineColor,
                        start = Offset(0f, y),
                        end = Offset(size.width, y),
                        strokeWidth = 1.dp.toPx()
                    )
                }) {
            // Works on a plain String, so the filter below checks `newValue` directly.
            // `padding(bottom = 4.dp)` keeps the text off the drawn underline.
            BasicTextField(
                value = value,
                onValueChange = { newValue ->
                    // Accept digits only, up to maxLength; a blank input clears the value
                    if (newValue.length <= maxLength && newValue.all { it.isDigit() }) {
                        // Same rule as the other fields: with maxLength 1, "7" is forwarded, "77"
                        // is dropped and "" sends null.
                        if (newValue.isBlank())
                            onValueChange(null)
                        else onValueChange(newValue)
                    }
                },
                readOnly = false,
                textStyle = DefactoTypography.current.w400.copy(
                    fontSize = 14.sp, lineHeight = 14.sp,
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )
                ),
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number,
                    imeAction = if (imeDone) ImeAction.Done else ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager?.clearFocus()
                    },
                    onNext = {
                        focusManager?.moveFocus(FocusDirection.Down)
                    }
                ),
                cursorBrush = SolidColor(Color.Transparent),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp)
                    .onFocusChanged { isFocused = it.isFocused },
                decorationBox = { innerTextField -> innerTextField() }
            )
        }

        // The 4dp spacer sits inside the error branch, so the field grows by the spacer and the
        // text only while an error is shown.
        if (isError) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = errorText,
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.errorDefault,
                    fontSize = 10.sp,
                ),
            )
        }
    }
}

/**
 * Numeric input that accepts a nullable `value` and shows null as an empty field. Here the
 * underline is a separate 1dp box below the input, not a drawn line. `maxLength` defaults to 3.
 * The caller's `modifier` is applied to the outer Column, and `fillMaxWidth` is added to it.
 */
@Composable
fun CustomInputField(
    value: String?, onValueChange: (String?) -> Unit, label: String, isError: Boolean = false,
    errorText: String = "", maxLength: Int = 3, imeDone: Boolean = false,
    focusManager: FocusManager? = null, modifier: Modifier = Modifier
) {
    var isFocused by remember { mutableStateOf(false) }
    val underlineColor =
        if (isError) localColorsPalette.current.errorDefault else localColorsPalette.current.productDetailSizeOptionColorGray
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = label,
            style = DefactoTypography.current.w400.copy(
                color = localColorsPalette.current.black600,
                fontSize = 10.sp
            )
        )

        Spacer(Modifier.height(4.dp))
        // The box is 40dp high with 16dp of bottom padding, which leaves 24dp for the text field.
        // The text field's own 6dp bottom padding leaves about 18dp for the text. `clipToBounds`
        // comes before the padding, so drawing is cut at the full 40dp edge, not the padded one.
        Box(
            Modifier
                .fillMaxWidth()
                .height(40.dp)
                .clipToBounds()
                .padding(bottom = 16.dp)
        ) {
            // Null is mapped to "" for display. When an edit clears the field, the filter below
            // sends null, not "".
            BasicTextField(
                value = value ?: "",
                onValueChange = { newValue ->
                    // Accept digits only, up to maxLength; a blank input clears the value
                    if (newValue.length <= maxLength && newValue.all { it.isDigit() }) {
                        // With the default maxLength 3, "250" is forwarded, "2500" is dropped and
                        // a cleared field sends null.
                        if (newValue.isBlank())
                            onValueChange(null)
                        else onValueChange(newValue)
                    }
                },
                readOnly = false,
                textStyle = DefactoTypography.current.w400.copy(
                    fontSize = 14.sp, lineHeight = 14.sp,
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )
                ),
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number,
                    imeAction = if (imeDone) ImeAction.Done else ImeAction.Next
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        focusManager?.clearFocus()
                    },
                    onNext = {
                        focusManager?.moveFocus(FocusDirection.Down)
                    }
                ),
                cursorBrush = SolidColor(Color.Transparent),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 6.dp)
                    .onFocusChanged { isFocused = it.isFocused },
            )
        }

        // The 1dp underline is a filled box below the input, red while `isError` is set and gray
        // otherwise, using the same condition as `underlineColor`.
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .then(
                    Modifier.background(
                        if (isError) localColorsPalette.current.errorDefault else localColorsPalette.current.productDetailSizeOptionColorGray
                    )
                )
        )

        // As in the other fields, the spacer and the error text are added only while the error is
        // shown.
        if (isError) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = errorText,
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.errorDefault,
                    fontSize = 10.sp
                )
            )
        }
    }
}

/**
 * Read-only selector. A click anywhere on the column opens a dropdown of `genderList` and calls
 * `isKeyboardOpen`. Picking an entry closes the menu and passes that entry's string to
 * `onValueChange`. The menu is shifted upward according to the index of the current value.
 */
@Composable
fun GenderSelectionTextField(
    modifier: Modifier = Modifier, value: String, onValueChange: (String) -> Unit,
    label: String, iconRes: Int, genderList: List<String>, isKeyboardOpen: () -> Unit
) {
    // Opened by the column's click handler, and closed by dismissal or by picking an item.
    var isMenuExpanded by remember { mutableStateOf(false) }
    // Index into `genderList` used only to compute the menu offset. It starts at 0 until the
    // effect below runs.
    var selectedItem by remember { mutableIntStateOf(0) }

    // Find the index of the current value so the menu opens over it
    LaunchedEffect(key1 = value) {
        // The effect is keyed on `value`, so a new value cancels a pending wait and starts the 300
        // ms delay again before the lookup.
        delay(300)
        // Each list entry is passed through `localRemote` before it is compared with `value`. If
        // nothing matches, `indexOfFirst` returns -1, and the offset below then works out to 0dp.
        selectedItem = genderList.indexOfFirst {
            localRemote(it) == value
        }
    }

    Column(
        modifier = modifier.safeClickable {
            isMenuExpanded = true
            isKeyboardOpen()
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box {
            Text(
                text = label,
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.black600,
                    fontSize = 12.sp,
                    lineHeight = 15.sp
                ),
                modifier = Modifier
                    .offset(y = -16.dp) // Always show label at the top
            )

            // Disabled and read-only with a no-op `onValueChange`, so `value` changes only through
            // a menu pick passed back by the caller.
            BasicTextField(
                value = value,
                onValueChange = {},
                enabled = false,
                readOnly = true,
                textStyle = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.productDetailSizeOptionColorBlack,
                    fontSize = 14.sp,
                    lineHeight = 16.sp
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
            )

            // The vertical offset is -(selectedItem + 1) × 48dp. For index 2 that is -144dp, which
            // lifts the menu by three 48dp steps.
            DropdownMenu(
                expanded = isMenuExpanded,
                onDismissRequest = { isMenuExpanded = false },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .shadow(1.dp),
                offset = DpOffset(0.dp, (-(selectedItem + 1) * 48).dp)
            ) {
                // `onClick` closes the menu before reporting the item, so the menu is already
                // collapsing when the caller updates `value`.
                genderList.forEach { item ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = item,
                                style = DefactoTypography.current.w400.copy(
                                    color = localColorsPalette.current.blackDefault,
                                    fontSize = 12.sp,
                                    lineHeight = 15.sp
                                )
                            )
                        },
                        onClick = {
                            isMenuExpanded = false
                            onValueChange(item)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White)
                    )
                }
            }

            // The weighted spacer takes the remaining width, which pushes the icon to the right
            // edge over the text.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = "Cinsiyet Seçimi",
                    tint = localColorsPalette.current.blackDefault
                )
            }
        }
        // Unlike the numeric fields, this underline has no error state and is always gray.
        Spacer(modifier = Modifier.height(12.dp))
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .then(
                    Modifier.background(
                       localColorsPalette.current.productDetailSizeOptionColorGray
                    )
                )
        )
    }
}
