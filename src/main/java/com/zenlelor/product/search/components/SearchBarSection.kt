/*
 * Draws the search screen's top bar: a back arrow, a single-line query field with a clear icon,
 * and a close button. Every user action goes up as a SearchEvent through onTriggerEvent. The field
 * keeps no text of its own. It shows searchQuery, and each edit is sent as OnSearchQueryChanged,
 * so the caller must pass the new query back in before typed text appears. Submitting a non-blank
 * query sends SaveSearchQuery and then ShowProductList, both with the normalized query.
 */
package com.zenlelor.product.search.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.extensions.normalizedQuery
import com.zenlelor.product.search.SearchEvent
import com.zenlelor.product.search.SearchState
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

/**
 * searchGenderId is passed unchanged into every query-changed and ShowProductList event. viewState
 * supplies productListQuery for the startup check, and genderKey and genderValue for the product
 * list request.
 */
@Composable
fun SearchBarSection(
    modifier: Modifier = Modifier,
    searchQuery: String,
    searchGenderId: String,
    onTriggerEvent: (SearchEvent) -> Unit,
    viewState: SearchState
) {

    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // remember keeps one FocusRequester across recompositions. That lets the instance attached
    // through the focusRequester modifier be the same one the startup effect asks for focus.
    val focusRequester = remember { FocusRequester() }

    // Focus the field and open the keyboard when the screen opens without a query
    LaunchedEffect(Unit) {
        // With Unit as the key, this check runs once when the bar enters composition and sees only
        // that composition's values. If the screen opens with searchQuery "shoes", focus is never
        // requested, even if the query is cleared later.
        if (searchQuery.isEmpty() && viewState.productListQuery == null) {
            focusRequester.requestFocus()
            keyboardController?.show()
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The outer row is 36dp tall. The field row takes all width left after the 8dp spacer and
        // the close box.
        Row(
            modifier = Modifier
                .height(36.dp)
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Row(
                modifier = Modifier.weight(1f).background(LocalColorsPalette.current.lightGray),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Padding comes after safeClickable, so it insets the arrow inside the 22dp square
                // while the whole square stays tappable.
                Box(
                    modifier = Modifier
                        .height(22.dp)
                        .width(22.dp)
                        .safeClickable {
                            // The keyboard is hidden before NavigateBack is sent, in the same
                            // order the close button uses.
                            keyboardController?.hide()
                            onTriggerEvent(SearchEvent.NavigateBack)
                        }
                        .padding(start = 8.dp),
                    contentAlignment = Alignment.Center
                ) {

                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_left),
                        contentDescription = "Back",
                    )

                }

                Spacer(modifier = Modifier.width(16.dp))

                // Gives the text field below its own selection colors: handles use
                // textDefaultBlack, and the selection highlight uses the palette's transparent
                // color.
                CompositionLocalProvider(
                    LocalTextSelectionColors provides
                            TextSelectionColors(
                                handleColor = LocalColorsPalette.current.textDefaultBlack,
                                backgroundColor = LocalColorsPalette.current.transparent,
                            )
                ) {
                    val textStyle = DefactoTypography.current.w400.copy(
                        color = LocalColorsPalette.current.blackDefault,
                        fontSize = 10.sp,
                        lineHeight = 12.sp
                    )
                    // The field is fully controlled by searchQuery. onValueChange reports the
                    // whole new text rather than a delta.
                    BasicTextField(
                        value = searchQuery,
                        onValueChange = {
                            onTriggerEvent(
                                SearchEvent.OnSearchQueryChanged(
                                    query = it,
                                    searchGenderId = searchGenderId
                                )
                            )
                        },
                        modifier = Modifier
                            .height(36.dp)
                            .focusRequester(focusRequester)
                            .background(Color.Transparent),
                        textStyle = textStyle,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(
                            onSearch = {

                                if (searchQuery.isNotBlank()) {
                                // Only queries with a non-whitespace character get here: "   "
                                // does nothing, while " shoes " hides the keyboard, clears focus
                                // and is normalized for both events. The query is saved before the
                                // product list is requested.
                                keyboardController?.hide()
                                focusManager.clearFocus()
                                onTriggerEvent(SearchEvent.SaveSearchQuery(searchQuery.normalizedQuery()))
                                // Gender key and value come from viewState, while the gender id
                                // comes from the parameter, so the caller must keep the two
                                // consistent.
                                onTriggerEvent(
                                    SearchEvent.ShowProductList(
                                        searchQuery.normalizedQuery(),
                                        viewState.genderKey,
                                        viewState.genderValue,
                                        searchGenderId
                                    )
                                )
                                }
                            }
                        ),
                        singleLine = true,
                        cursorBrush = SolidColor(Color.Black),
                        decorationBox = { innerTextField ->
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // The weighted box lets the text fill the row and pushes the clear
                                // icon to the trailing edge.
                                Box(modifier = Modifier.weight(1f)) {
                                    innerTextField()
                                }
                                // The icon uses isNotEmpty while search uses isNotBlank, so a
                                // query of "  " shows the clear icon even though submitting it is
                                // ignored.
                                if (searchQuery.isNotEmpty()) {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_close_2),
                                        contentDescription = null,
                                        modifier = Modifier.safeClickable {
                                            // Clearing reuses the typing event with an empty
                                            // string, so the caller handles it like any other
                                            // edit. Per the startup check, the field is not
                                            // refocused.
                                            onTriggerEvent(
                                                SearchEvent.OnSearchQueryChanged(
                                                    query = "",
                                                    searchGenderId = searchGenderId
                                                )
                                            )
                                        }
                                    )
                                }
                            }
                        }
                    )
                }

            }

            Spacer(modifier = Modifier.width(8.dp))

            // The close box sends NavigateBack and hides the keyboard, exactly like the back
            // arrow. The two differ only in look and placement.
            Box(
                modifier = Modifier
                    .background(LocalColorsPalette.current.lightGray)
                    .height(36.dp)
                    .safeClickable {
                        keyboardController?.hide()
                        onTriggerEvent(SearchEvent.NavigateBack)
                    },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_close_2),
                    contentDescription = "Close",
                    modifier = Modifier.padding(10.dp)
                )
            }

        }

    }

}

/**
 * The preview uses a default SearchState and the query "sample", so the clear icon is drawn and
 * the startup focus is skipped.
 */
@Preview
@Composable
fun PreviewSearchBarSection() {
         SearchBarSection(
              searchQuery = "sample",
              searchGenderId = "",
              onTriggerEvent = { },
             modifier = Modifier.padding(bottom = 50.dp),
             viewState = SearchState()
         )
}
