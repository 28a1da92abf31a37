/*
 * Draws a one-line dropdown field: a label row, the current value or placeholder with a chevron,
 * and an underline that turns to the error colour when flagged. Tapping the field calls onClick
 * and then opens a focusable Popup listing dropdownItems. The popup is sized from the field's
 * measured size and placed from the index of the last item tapped. Both values live only in this
 * composable's remembered state. Choosing an item reports the text and index through
 * onItemSelected and closes the popup, while the shown text still comes only from the caller's
 * value.
 */
package com.zenlelor.checkout.checkout.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties

import com.zenlelor.DefactoTypography
import com.zenlelor.components.input.InputValue
import com.zenlelor.features.common.R
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

import java.time.Year

/**
 * The caller owns the shown text through value and must update it from onItemSelected, because a
 * tap here only stores the index and closes the popup.
 */
@Composable
fun CheckoutPicker(
    modifier: Modifier = Modifier,
    dropdownItems: List<String> = emptyList(),
    placeholder: String = "",
    value: InputValue = InputValue(""),
    onItemSelected: (String, Int) -> Unit = { _, _ -> },
    onClick: () -> Unit = {},
    isError: Boolean = false,
    color: Color = localColorsPalette.current.blackDefault,
    errorColor: Color = localColorsPalette.current.errorDefault,
    placeholderStyle: TextStyle? = null,
    textStyle: TextStyle? = null
) {
    // Stays null until the field's first layout pass, so the popup cannot appear before the field
    // has been measured.
    val anchorSize = remember { mutableStateOf<IntSize?>(null) }
    // Starts at -1, meaning nothing has been picked yet. It is set only by taps in this popup and
    // is never read from value, so a value set from outside leaves it at -1.
    var selectedIndex by remember { mutableIntStateOf(-1) }
    var expanded by remember { mutableStateOf(false) }

    // This per-row height sets each row and the popup's vertical offset. For the offset it is
    // converted to pixels with the current density.
    val itemHeight = 48.dp
    val density = LocalDensity.current

    Box(
        modifier = modifier
            .background(Color.White)
            .height(60.dp)
            .padding(
                start = 0.dp,
                end = 0.dp,
                top = 8.dp,
                bottom = 6.dp,
            )
            .onGloballyPositioned { coordinates ->
                anchorSize.value = coordinates.size
            }
            .safeClickable {
                // onClick runs before the popup opens, so the caller's handler always sees the tap
                // first.
                onClick()
                expanded = true
            },
        contentAlignment = Alignment.TopStart,
    ) {
        Column {
            Text(
                text = "",
                style = DefactoTypography.current.w500
                    .copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = if (value.text.isNotEmpty()) {
                            10.sp
                        } else {
                            12.sp
                        },
                    ),
            )
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Shows the placeholder when the value is empty. The caller's placeholderStyle or
                // textStyle is used when given; otherwise both cases fall back to the same 14sp
                // black w400 style. The text stays on one line and ends in an ellipsis.
                Text(
                    text = value.text.ifEmpty { placeholder },
                    modifier = Modifier.weight(1f),
                    style = if (value.text.isEmpty()) {
                        placeholderStyle
                            ?: DefactoTypography.current.w400.copy(
                                color = localColorsPalette.current.blackDefault,
                                fontSize = 14.sp,
                            )
                    } else{
                        textStyle?: DefactoTypography.current.w400.copy(
                            color = localColorsPalette.current.blackDefault,
                            fontSize = 14.sp,
                        )
                    },
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                )
                Icon(
                    painter = painterResource(R.drawable.ic_chevron_down_common_24dp),
                    contentDescription = "Dropdown Icon",
                    modifier = Modifier.size(16.dp),
                    tint = Color.Gray,
                )
            }
            // The underline uses errorColor while isError is true and otherwise uses color.
            HorizontalDivider(
                color = if (isError) {
                    errorColor
                } else {
                    color
                },
                thickness = 1.dp,
            )
        }

        // Both conditions must hold. The null check is what makes the later anchorSize.value!!
        // inside the popup content hold.
        if (expanded && anchorSize.value != null) {
            Popup(
                popupPositionProvider = object : PopupPositionProvider {
                    // Places the popup above the anchor, shifted down by the selected item's offset
                    override fun calculatePosition(
                        anchorBounds: IntRect,
                        windowSize: IntSize,
                        layoutDirection: LayoutDirection,
                        popupContentSize: IntSize,
                    ): IntOffset {
                        // The offset is selectedIndex rows of itemHeight in pixels. With no
                        // selection it is zero. For example, index 2 at density 2 gives 2 × 96 =
                        // 192 px.
                        val itemOffset = with(density) {
                            if (selectedIndex >= 0) {
                                (selectedIndex * itemHeight.toPx()).toInt()
                            } else 0
                        }
                        // The base y puts the popup's bottom edge at the anchor's top, and the
                        // item offset then moves it down. With anchor top 800, popup height 600
                        // and offset 192, y = 800 − 600 + 192 = 392. With no selection, y = 200.
                        // The x position always matches the anchor's left edge.
                        return IntOffset(
                            anchorBounds.left,
                            anchorBounds.top - popupContentSize.height + itemOffset,
                        )
                    }
                },
                onDismissRequest = { expanded = false },
                properties = PopupProperties(
                    focusable = true,
                ),
                content = {
                    LazyColumn(
                        modifier = Modifier
                            .width(with(density) { anchorSize.value!!.width.toDp() } + 12.dp)
                            .background(Color.White)
                            .shadow(1.dp),
                    ) {
                        // Each row's click stores the index before reporting, so that the next
                        // opening can position the popup from it. An empty dropdownItems list
                        // gives an empty popup.
                        itemsIndexed(dropdownItems) { index, item ->
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(itemHeight)
                                    .safeClickable {
                                        // The index is recorded first, then the caller is told,
                                        // then the popup closes, all inside one click.
                                        selectedIndex = index
                                        onItemSelected(item, index)
                                        expanded = false
                                    }
                                    .padding(horizontal = 14.dp),
                                contentAlignment = Alignment.CenterStart,
                            ) {
                                Text(
                                    text = item,
                                    color = localColorsPalette.current.textDefaultBlack,
                                    style = DefactoTypography.current.w400,
                                )
                            }
                        }
                    }
                },
            )
        }
    }
}

@Preview
@Composable
fun PreviewCheckoutPicker() {
    // Builds 12 year strings, starting with the current year and ending eleven years later.
    val years = (Year.now().value..Year.now().value + 11).map { it.toString() }

    CheckoutPicker(
        modifier = Modifier,
        dropdownItems = years,
        placeholder = "Expire year",
        value = InputValue(""),
        onItemSelected = {
                         _,
                         _ -> 
        },
        onClick = {},
        isError = false,
    )
}
