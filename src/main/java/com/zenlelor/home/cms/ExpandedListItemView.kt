/*
 * Renders each entry of the model's list as an ExpandableItem with 8dp of top padding, in list
 * order. A null header or body value is shown as an empty string.
 */
package com.zenlelor.home.cms

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zenlelor.customerservices.main.components.ExpandableItem
import com.zenlelor.home.cms.model.ExpandedItemListModel

@Composable
fun ExpandedListItemView(viewState: ExpandedItemListModel) {
    viewState.list.forEach {
        Box(modifier = Modifier.padding(top = 8.dp)) {
            val header = it.headerValue ?: ""
            val body = it.bodyValue ?: ""
            ExpandableItem(header, body)
        }
    }
}
