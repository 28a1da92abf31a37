/*
 * Draws a full-width, 38 dp bordered box that holds a caller-supplied text field and a down-arrow
 * icon on its right edge. The border turns red when the length error flag is set. The flag is
 * fixed at construction, and the object is then invoked with the field content, the same way as
 * the body wrapper.
 */
package com.zenlelor.product.buySimilar.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zenlelor.features.product.R
import com.zenlelor.theme.localColorsPalette

class LengthErrorFieldWrapper(private val hasLengthError: Boolean) {

	@Composable
	operator fun invoke(textFieldContent: @Composable () -> Unit) {
		val colors = localColorsPalette.current
		// Any true flag gives red500, and false gives softGray, so the border only ever shows
		// these two colours.
		val wrapperBorderColor = if (hasLengthError) colors.red500 else colors.softGray
		Box(
			modifier = Modifier
				.fillMaxWidth()
				.height(38.dp)
				.border(1.dp, wrapperBorderColor, RoundedCornerShape(0.dp))
				.padding(horizontal = 10.dp, vertical = 8.dp),
			contentAlignment = Alignment.CenterStart
		) {
			// Box draws its children in order, so the text field added after the icon sits above
			// it where they overlap.
			Image(
				painter = painterResource(R.drawable.ic_arrow_down_24),
				contentDescription = null,
				modifier = Modifier.align(Alignment.CenterEnd),
			)
			textFieldContent()
		}
	}
}
