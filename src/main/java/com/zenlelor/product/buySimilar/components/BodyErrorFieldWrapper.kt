/*
 * Draws a full-width, 38 dp bordered box that holds a caller-supplied text field and a down-arrow
 * icon pinned to its right edge. The border turns red when the body error flag is set. The flag is
 * fixed when the object is built, and the object is then called like a function with the field
 * content.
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

class BodyErrorFieldWrapper(private val hasBodyError: Boolean) {

	@Composable
	operator fun invoke(textFieldContent: @Composable () -> Unit) {
		val colors = localColorsPalette.current
		// Any true flag gives red500, and false gives softGray, so the border only ever shows
		// these two colours.
		val wrapperBorderColor = if (hasBodyError) colors.red500 else colors.softGray
		Box(
			modifier = Modifier
				.fillMaxWidth()
				.height(38.dp)
				.border(1.dp, wrapperBorderColor, RoundedCornerShape(0.dp))
				.padding(horizontal = 10.dp, vertical = 8.dp),
			contentAlignment = Alignment.CenterStart
		) {
			// Box stacks its children in order, so the arrow is drawn first and the text field
			// drawn after it sits on top wherever the two overlap.
			Image(
				painter = painterResource(R.drawable.ic_arrow_down_24),
				contentDescription = null,
				modifier = Modifier.align(Alignment.CenterEnd),
			)
			textFieldContent()
		}
	}
}
