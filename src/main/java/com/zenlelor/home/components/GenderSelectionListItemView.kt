/*
 * Renders a tappable tile: a remote photo filling the tile with a gender label centred on top, in
 * two variants. Both stack CoilImage under a single Text inside a Box, and a tap anywhere on the
 * tile calls onClick. The second variant takes its font size from a GenderSelectionState. Whenever
 * its laid-out label overflows, it sends UpdateFontSize through onTriggerEvent, so whatever owns
 * that state decides how the size changes before the next recomposition.
 */
package com.zenlelor.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.zenlelor.DefactoTypography
import com.zenlelor.home.viewModel.gender.GenderSelectionEvent
import com.zenlelor.home.viewModel.gender.GenderSelectionState
import com.zenlelor.theme.localColorsPalette

/**
 * Fixed style: dark 14sp text in a white box with a thin dark border, drawn over the image; the
 * border is drawn before the padding, so it wraps the padded area rather than the bare text.
 */
@Composable
fun GenderSelectionListItemView(
    gender: String,
    imagePath: String,
    onClick: () -> Unit = {},
) {
    val textStyle = DefactoTypography.current.w500.copy(
        color = localColorsPalette.current.blackDefault,
        fontSize = 14.sp,
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() },
        contentAlignment = Alignment.TopStart,
    ) {
        CoilImage(
            url = imagePath,
            modifier = Modifier
                .fillMaxSize(),
        )
        Text(
            text = gender,
            modifier =
                Modifier
                    .align(Alignment.Center)
                    .background(color = localColorsPalette.current.white)
                    .border(1.dp, localColorsPalette.current.blackDefault, RoundedCornerShape(1.dp))
                    .padding(horizontal = 10.dp, vertical = 8.dp),
            style = textStyle,
        )
    }
}

@Composable
fun GenderSelectionListItemViewNew(
    gender: String,
    imagePath: String,
    onClick: () -> Unit = {},
    viewState: GenderSelectionState,
    onTriggerEvent: (GenderSelectionEvent) -> Unit,
) {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() },
        contentAlignment = Alignment.TopStart,
    ) {
        CoilImage(
            url = imagePath,
            modifier = Modifier
                .fillMaxSize(),
        )

        // The size comes from the state rather than a constant, so each new genderTextFontSize
        // value recomposes the label at that size; the Text below also passes the same value as
        // its fontSize argument.
        val textStyle = DefactoTypography.current.w500.copy(
            color = localColorsPalette.current.white,
            fontSize = viewState.genderTextFontSize.sp,
        )
        // With softWrap off and maxLines 1, a label too wide for the tile stays on one line and
        // shows up as visual overflow instead of wrapping, and TextOverflow.Visible draws it
        // unclipped.
        Text(
            text = gender,
            modifier =
                Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 10.dp, vertical = 8.dp),
            fontSize = viewState.genderTextFontSize.sp,
            overflow = TextOverflow.Visible,
            softWrap = false,
            maxLines = 1,
            // Ask for a smaller font while the label doesn't fit
            onTextLayout = { textLayoutResult ->
                if (textLayoutResult.hasVisualOverflow) {
                    // Every layout that still overflows sends another event, so the label keeps
                    // asking until a layout reports no overflow.
                    onTriggerEvent(GenderSelectionEvent.UpdateFontSize)
                }
            },
            style = textStyle,


        )
    }
}

/**
 * Crop scaling anchored at TopCenter fills the given bounds and keeps the top of the picture
 * visible; clip stops the cropped overflow from drawing outside them. A null contentDescription
 * leaves the image undescribed for accessibility services.
 */
@Composable
fun CoilImage(url: String, modifier: Modifier = Modifier) {
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier.graphicsLayer { clip = true },
        alignment = Alignment.TopCenter,
        contentScale = ContentScale.Crop,
    )
}
