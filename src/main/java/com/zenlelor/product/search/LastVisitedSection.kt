/*
 * Shows recently visited products as a titled horizontal row within the search list. The section
 * holds the search state along with focus, keyboard and event handles. For each row element it
 * passes the last three to LastVisitedItemContent, which wires up the quick-add and navigation
 * clicks. LastVisitedItemType supplies the content type for every element.
 */
package com.zenlelor.product.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.extensions.safeGetFalse
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

internal class LastVisitedSection(
    private val viewState: SearchState,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val onTriggerEvent: (SearchEvent) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The section is skipped when the list is null or empty, or when
        // searchBarNewDesingEnableForApp is set.
        viewState.lastVisitedList?.let { lastVisitedList ->
            if (lastVisitedList.isNotEmpty() && !viewState.searchBarNewDesingEnableForApp.safeGetFalse()) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    // The heading text comes from localRemote under the recentlyvisitedproducts
                    // key and is drawn bold in the palette's default black.
                    Text(
                        localRemote("recentlyvisitedproducts"),
                        modifier = Modifier.padding(start = 8.dp),
                        fontSize = 14.sp,
                        style = DefactoTypography.current.w700.copy(color = LocalColorsPalette.current.blackDefault)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // With key = null, elements are identified by position. If the list is
                    // reordered, each slot is treated as whatever item now sits at that index.
                    // Every slot gets its content type from LastVisitedItemType, and a fresh
                    // LastVisitedItemContent is built for each index on every composition.
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        content = {
                            items(
                                count = lastVisitedList.size,
                                key = null,
                                contentType = LastVisitedItemType(lastVisitedList),
                                itemContent = { index ->
                                    LastVisitedItemContent(
                                        items = lastVisitedList,
                                        focusManager = focusManager,
                                        keyboardController = keyboardController,
                                        onTriggerEvent = onTriggerEvent
                                    ).invoke(this, index)
                                }
                            )
                        }
                    )
                }
            }
        }
    }
}
