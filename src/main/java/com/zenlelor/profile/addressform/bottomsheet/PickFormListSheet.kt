/*
 * Shows a modal bottom sheet where the user narrows a list of labelled options by typing and then
 * taps one. The search text lives in remembered state. Each keystroke replaces that state, which
 * recomposes the list so that only items whose label contains the text, ignoring case, are shown.
 * A tap passes the pair's second value to onItemSelected. A swipe or outside tap goes to
 * onDismissRequest, and nothing here hides the sheet after a selection.
 */
package com.zenlelor.profile.addressform.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.components.input.InputValue
import com.zenlelor.theme.localColorsPalette

import kotlin.Pair

/**
 * In each item, first is the label that is shown and matched, and second is the value handed back
 * on a tap. An empty search text is contained in every label, so all items show at first. A null
 * searchPlaceholder shows no hint.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PickFormListSheet(
    modifier: Modifier = Modifier,
    searchPlaceholder: String? = null,
    items: List<Pair<String, Any>>,
    onItemSelected: (Any) -> Unit,
    onDismissRequest: () -> Unit
) {

    // This is remembered without keys, so the text survives recomposition but starts empty again
    // whenever the sheet leaves and re-enters composition.
    val searchState = remember {
        mutableStateOf(InputValue(""))
    }

    // Skipping the partially expanded state makes the sheet open straight to full expansion, with
    // no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // fillMaxHeight(0.6f) caps the sheet at 60% of the available height. The empty dragHandle
    // lambda removes the default handle, and the Box below draws a custom one instead.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier
            .fillMaxHeight(0.6f),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Color.White,
        dragHandle = {}
    ) {
        Column(
            modifier = Modifier
                .background(Color.White),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Drag handle indicator
            Box(
                modifier = Modifier
                    .padding(start = 15.dp, end = 15.dp, bottom = 15.dp)
                    .clip(shape = CircleShape)
                    .width(30.dp)
                    .height(5.dp)
                    .background(color = localColorsPalette.current.gray50)
            )

            // The palette colour is read during composition. The remember is keyed on it, so the
            // draw lambda is rebuilt only when that colour changes.
            val productDetailSizeOptionColorGray =
                localColorsPalette.current.productDetailSizeOptionColorGray
            // Draws a thin divider along the bottom edge of the search row
            val dividerDraw = remember(productDetailSizeOptionColorGray) {
                { drawScope: DrawScope ->
                    drawScope.drawLine(
                        productDetailSizeOptionColorGray,
                        Offset(0f, drawScope.size.height),
                        Offset(drawScope.size.width, drawScope.size.height),
                        drawScope.run { 0.5.dp.toPx() }
                    )
                }
            }


            // The divider is drawn at y = size.height, which is the row's bottom edge, with a
            // 0.5dp stroke converted to pixels inside the draw scope.
            Row(
                modifier = Modifier.drawBehind(dividerDraw),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .size(24.dp),
                    imageVector = Icons.Default.Search,
                    contentDescription = "Search Icon",
                    tint = localColorsPalette.current.blackDefault
                )

                // The change callback is remembered once because it always writes to the same
                // state object. Wrapping the new string in InputValue replaces the state value and
                // triggers the refilter.
                BasicTextField(
                    value = searchState.value.text,
                    onValueChange = remember {
                        { value: String -> searchState.value = InputValue(value) }
                    },
                    modifier = Modifier
                        .height(36.dp)
                        .background(Color.Transparent),
                    textStyle = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontSize = 14.sp,
                        lineHeight = 14.sp
                    ),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        Box(contentAlignment = Alignment.CenterStart) {
                            // Placeholder shown while the search text is empty
                            if (searchState.value.text.isEmpty() && searchPlaceholder != null) {
                                Text(text = searchPlaceholder)
                            }
                            // innerTextField is drawn after the placeholder, so typed text sits on
                            // top in the same start-aligned box.
                            innerTextField()
                        }
                    }
                )
            }

            // weight(1f, false) lets the list take the column's remaining height without forcing
            // it to fill that space, so a short list stays short.
            LazyColumn(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .weight(1f, false),
            ) {
                // Because this reads searchState, the filter reruns on each keystroke. For
                // example, with labels Ankara, Antalya and Bursa and the search text "an", the
                // first two remain and count is 2.
                val filteredItems = items.filter {
                    it.first.contains(searchState.value.text, ignoreCase = true)
                }

                // Each row reapplies the same filter to items and takes the element at index.
                // Since both filters use the same predicate and text, index i is the i-th filtered
                // item.
                items(
                    count = filteredItems.size,
                    itemContent = { index ->
                        val item = items.filter {
                            it.first.contains(searchState.value.text, ignoreCase = true)
                        }[index]
                        Text(
                            text = item.first,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onItemSelected(item.second) }
                        )
                    }
                )
            }
        }
    }
}
