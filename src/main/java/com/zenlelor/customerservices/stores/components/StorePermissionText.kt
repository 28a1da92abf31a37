/*
 * Shows a light-gray, bordered box with the text that localRemote returns for
 * "location.denied.ask". Tapping anywhere on the box sends StoreEvent.OpenSettings to the handler
 * the caller passes in.
 */
package com.zenlelor.customerservices.stores.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.customerservices.stores.viewmodel.StoreEvent
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
internal fun StorePermissionText(onTriggerEvent: (StoreEvent) -> Unit) {
	Box(
		modifier = Modifier
			.background(localColorsPalette.current.lightGray)
			.border(1.dp, localColorsPalette.current.gray200)
			.safeClickable {
				// This composable keeps no state, so the caller's handler decides what
				// OpenSettings does.
				onTriggerEvent(StoreEvent.OpenSettings)
			},
		contentAlignment = Alignment.TopStart,
	) {
		// The padding is on the Text, not the Box, so the 8dp inset is still inside the tappable,
		// colored area.
		Text(
			text = localRemote("location.denied.ask"), modifier = Modifier
				.padding(8.dp), style = DefactoTypography.current.w400.copy(
				color = localColorsPalette.current.productDetailColorHeaderBlack, fontSize = 13.sp
			)
		)
	}
}
