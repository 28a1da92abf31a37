/*
 * Draws a square, tappable checkbox whose look depends on which optional inputs are given. One Box
 * is clipped to a single rounded shape. Its click handler reports the inverted checked value. It
 * picks its fill and border from three cases in priority order: image, explicit background colour,
 * then checked state. The caller owns the checked value, and the function keeps no state beyond a
 * remembered interaction source. The image is drawn first and the check icon over it.
 */
package com.zenlelor

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.zenlelor.features.common.R
import com.zenlelor.theme.localColorsPalette

@Composable
fun DynamicCheckBox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    size: Int = 24,
    cornerRadius: Int = 4,
    backgroundColor: Color? = null,  // Optional background color
    iconColor: Color = Color.White,
    imageUrl: String? = null,  // Optional image URL
    showImage: Boolean = false,  // Option to display image
    borderColor: Color = Color.Gray,  // Border color, except when checked without a background color
    borderWidth: Int = 1
) {
    // Remembered so the same source survives recomposition; together with indication = null below,
    // a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Only reports the new value: if checked is true, a tap calls onCheckedChange(false), and the
    // box looks unchanged until the caller recomposes with the new value.
    val onClick = { onCheckedChange(!checked) }

    // The same shape is used for clipping, fill and border so the corners line up; cornerRadius 4
    // on a size-24 box gives 4.dp corners on a 24.dp square.
    val shape = RoundedCornerShape(cornerRadius.dp)  // Reusable RoundedCornerShape

    Box(
        modifier = modifier
            .size(size.dp)
            .clip(shape)  // Ensures clipping to the custom shape
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            .then(
                if (showImage && imageUrl != null) {
                    // Image case wins whenever showImage is true and imageUrl is non-null, so
                    // backgroundColor is ignored and no fill is painted behind the image.
                    Modifier.border(
                        width = borderWidth.dp,
                        color = borderColor,
                        shape = shape
                    )
                } else if (backgroundColor != null) {
                    // An explicit background ignores the checked state, so checking is shown only
                    // by the icon.
                    Modifier.background(backgroundColor, shape)
                        .border(
                            width = borderWidth.dp,
                            color = borderColor,
                            shape = shape
                        )
                } else
                // Set background color based on checked state
                    if (checked) {
                        // Checked with no background gives a black fill and black border, ignoring
                        // borderColor.
                        Modifier
                            .background(
                                color = Color.Black,
                                shape = shape
                            )
                            .border(borderWidth.dp, Color.Black, shape)
                    } else {
                        // Unchecked with no background reads lightGray from the current colour
                        // palette and uses borderColor for the edge.
                        Modifier
                            .background(
                                color = localColorsPalette.current.lightGray,
                                shape = shape
                            )
                            .border(
                                width = borderWidth.dp,
                                color = borderColor,
                                shape = shape
                            )
                    }
            ),
        contentAlignment = Alignment.Center
    ) {
        // Display the image inside the checkbox if provided
        if (showImage && imageUrl != null) {
            // Crop fills the whole size.dp square, and the parent's clip rounds its corners.
            AsyncImage(
                model = imageUrl,  // Use the provided image URL
                contentDescription = null,
                modifier = Modifier.size(size.dp),
                contentScale = ContentScale.Crop
            )
        }

        // Show the checkmark if checked, overlay it on top of the image
        if (checked) {
            // Drawn after the image so it sits on top; 2.dp padding on a 24.dp box leaves a 20.dp
            // icon.
            Icon(
                painter = painterResource(R.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(2.dp),
                tint = iconColor
            )
        }
    }
}
