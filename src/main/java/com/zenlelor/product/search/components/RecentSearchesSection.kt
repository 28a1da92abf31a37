/*
 * Shows the user's recent search queries under a header row with a clear-all link, where tapping a
 * query reruns the search and a trailing icon removes that one query. The composable keeps no
 * state of its own: every action goes upward as a SearchEvent through onTriggerEvent. The
 * displayed rows change only when the caller passes a new recentSearches list. Gender key and
 * value are read from viewState at tap time and sent along with the query and the optional
 * category.
 */
package com.zenlelor.product.search.components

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
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.search.SearchEvent
import com.zenlelor.product.search.SearchState
import com.zenlelor.features.common.R
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

/**
 * Renders one header row and then one row per query. The whole section fills the available width,
 * and category defaults to null when the caller has no category filter.
 */
@Composable
fun RecentSearchesSection(
    recentSearches: List<String>,
    category: String? = null,
    onTriggerEvent: (SearchEvent) -> Unit,
    viewState: SearchState,
) {
        // Captured during composition so the click lambdas below can use them; the keyboard
        // controller may be null, which is why it is later called with a safe call.
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        Column(modifier = Modifier.fillMaxWidth()) {
                Row(
                        modifier = Modifier
                                .fillMaxWidth()
                                .padding(8.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                ) {
                        // Header label, resolved at runtime from the localRemote string key.
                        Text(
                                text = localRemote("searchhistory"),
                                style = DefactoTypography.current.w500.copy(
                                        color = localColorsPalette.current.blackDefault,
                                        fontSize = 12.sp
                                ),
                        )
                        // Right-aligned underlined link in a fixed grey that sits opposite the
                        // header label because the row uses SpaceBetween.
                        Text(
                                text = localRemote("clear"),
                                modifier = Modifier.safeClickable {
                                        // Fires ClearAllHistory straight away with no confirmation
                                        // step; the rows only disappear once the caller supplies
                                        // an emptied list.
                                        onTriggerEvent(SearchEvent.ClearAllHistory)
                                },
                                style = DefactoTypography.current.w300.copy(
                                        color = Color(0xFF908E97),
                                        fontSize = 10.sp,
                                        textDecoration = TextDecoration.Underline,
                                        textAlign = TextAlign.Right,
                                        lineHeight = 12.sp
                                ),
                        )
                }
                Spacer(modifier = Modifier.height(8.dp))
                // Rows follow list order. An empty list leaves only the header and spacer, and a
                // repeated query string produces repeated identical rows.
                recentSearches.forEach { query ->
                        Row(
                                modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 8.dp, vertical = 3.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                        ) {
                                // weight(1f) gives this tappable area all the width left after the
                                // 16dp delete icon. Because padding comes after safeClickable, the
                                // 8dp vertical padding counts as part of the touch target.
                                Row(
                                        modifier = Modifier
                                                .weight(1f)
                                                .safeClickable {
                                                        // The keyboard is hidden and focus is cleared before
                                                        // the event is sent, so the search field is no
                                                        // longer focused when the product list opens.
                                                        keyboardController?.hide()
                                                        focusManager.clearFocus()
                                                        // Reads genderKey and genderValue from the viewState
                                                        // passed in this composition, together with the raw
                                                        // query and the possibly null category.
                                                        onTriggerEvent(
                                                                SearchEvent.ShowProductList(
                                                                        query, viewState.genderKey,
                                                                        viewState.genderValue, category
                                                                )
                                                        )
                                                }
                                                .padding(horizontal = 0.dp, vertical = 8.dp),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically
                                ) {
                                        Icon(
                                                painter = painterResource(id = R.drawable.ic_recent),
                                                contentDescription = "Recent",
                                                modifier = Modifier.size(24.dp),
                                                tint = localColorsPalette.current.blackDefault
                                        )
                                        Spacer(modifier = Modifier.width(4.dp))
                                        // Uppercasing affects display only. For example, "Apple"
                                        // shows as "APPLE", but the event still carries "Apple".
                                        Text(
                                                text = query.uppercase(),
                                                style = DefactoTypography.current.w400.copy(
                                                        color = localColorsPalette.current.blackDefault,
                                                        fontSize = 10.sp,
                                                        lineHeight = 12.sp
                                                ),
                                        )
                                }
                                // Removes just this row's query by sending its exact string in
                                // DeleteSingleQuery, and it does not hide the keyboard or clear
                                // focus.
                                Icon(
                                        modifier = Modifier
                                                .size(16.dp)
                                                .safeClickable {
                                                        onTriggerEvent(
                                                                SearchEvent.DeleteSingleQuery(
                                                                        query
                                                                )
                                                        )
                                                },
                                        painter = painterResource(id = R.drawable.ic_delete),
                                        contentDescription = "Delete",
                                        tint = localColorsPalette.current.blackDefault
                                )
                        }
                }
        }
}

@Preview
@Composable
fun PreviewRecentSearchesSection() {
        // Two sample queries, enough to show the header and a pair of rows.
        val recentSearches = listOf("Apple", "Samsung")

        // A no-op handler and a default SearchState let the preview render without any search
        // logic behind it.
        RecentSearchesSection(
                recentSearches = recentSearches,
                category = null,
                onTriggerEvent = {},
                viewState = SearchState()
        )
}
