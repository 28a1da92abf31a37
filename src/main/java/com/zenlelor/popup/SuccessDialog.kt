/*
 * Compose UI for success popups. Two dialog shells each stack a content slot, a fixed 20dp gap and
 * a buttons slot in a white column: one is padded and has configurable dismissal, the other fills
 * the window and closes on a tap anywhere outside a consuming child. DialogContent (optional icon,
 * HTML-parsed title, plain body) and DialogButtons (up to two equal-size buttons in a row or a
 * column) build pieces that fit those slots. Nothing is shared between them; all behaviour comes
 * from parameters and callbacks.
 */
package com.zenlelor.popup

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zenlelor.DefactoTypography
import com.zenlelor.common.parseHtmlToAnnotatedStringWithAlignment
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.features.common.R
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

/**
 * A composable that displays a success dialog.
 *
 * @param modifier The modifier to be applied to the dialog content column.
 * @param dialogContent The content shown at the top of the dialog (optional).
 * @param buttonsContent The content shown below the dialog content (optional).
 * @param dismissible Flag indicating whether the dialog is dismissed by back press or outside click.
 * @param onDismiss Callback function that is called when the dialog is dismissed.
 */
@Composable
fun SuccessDialog(
    modifier: Modifier = Modifier.padding(16.dp),
    dialogContent: @Composable (() -> Unit)? = null,
    buttonsContent: @Composable (() -> Unit)? = null,
    dismissible: Boolean = true,
    onDismiss: () -> Unit,
) {
    // The one dismissible flag gates both back-press and outside-tap dismissal, so with false
    // neither of them calls onDismiss.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissible, dismissible, false)
    ) {
        // The caller's modifier comes before the background, so the default 16dp padding is a
        // margin outside the white area; passing another modifier replaces that margin rather than
        // adding to it.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 24.dp)
        ) {
            dialogContent?.invoke()
            // The 20dp gap is drawn even when one or both slots are null.
            Spacer(modifier = Modifier.height(20.dp))
            buttonsContent?.invoke()
        }
    }
}

/**
 * Uses default DialogProperties, and a full-size Box inside the dialog catches taps. Taps on the
 * white column that no child consumes reach that Box too, so clicking blank space inside the card
 * also calls onDismiss.
 */
@Composable
fun SuccessDialogFillSize(
    modifier: Modifier = Modifier,
    dialogContent: @Composable (() -> Unit)? = null,
    buttonsContent: @Composable (() -> Unit)? = null,
    onDismiss: () -> Unit,
) {
    Dialog(
        onDismissRequest = { onDismiss() },
    ) {
        Box(
            modifier = Modifier.fillMaxSize().safeClickable(onClick = { onDismiss() }),
            contentAlignment = Alignment.Center
        ) {
            // Unlike SuccessDialog, there is no default or inner padding here, so spacing must
            // come from the caller's modifier or the slot content.
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .background(Color.White)
            ) {
                dialogContent?.invoke()
                Spacer(modifier = Modifier.height(20.dp))
                buttonsContent?.invoke()
            }
        }
    }
}

/**
 * Displays the dialog content.
 *
 * @param title The title text of the dialog.
 * @param body The body text of the dialog.
 */
@Composable
fun DialogContent(
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    @DrawableRes imageRes: Int? = null,
    title: String? = null,
    body: String? = null
) {
    // Each optional block is emitted only when its parameter is non-null. An empty string still
    // renders an empty Text and its spacer.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment,
    ) {
        // The icon is fixed at 48dp and always gets the same content description, whatever the
        // image is.
        if (imageRes != null) {
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = "Dialog Image",
                modifier = Modifier.size(48.dp),
            )
            Spacer(modifier = Modifier.height(15.dp))
        }
        if (title != null) {
            // Only the title goes through the HTML parser, so markup is interpreted in the title
            // but shown literally in the body.
            Text(
                text = title.parseHtmlToAnnotatedStringWithAlignment(),
                modifier = Modifier.fillMaxWidth(),
                textAlign = textAlign,
                style = DefactoTypography.current.w600.copy(
                    color = localColorsPalette.current.blackDefault,
                fontSize = 16.sp
                ),
            )
            // The 8dp gap follows the title even when there is no body.
            Spacer(modifier = Modifier.height(8.dp))
        }
        if (body != null) {
            // Both texts use textAlign over full width, so Start or Center alignment applies per
            // line of text, independent of horizontalAlignment for the icon.
            Text(
                text = body,
                modifier = Modifier.fillMaxWidth(),
                textAlign = textAlign,
                style = DefactoTypography.current.w500.copy(
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 14.sp
                ),
            )
        }
    }
}

/**
 * Preview function.
 */
@Composable
@PreviewLightDark
private fun SuccessDialogPreview() {
    // Renders only the content part, without a dialog shell or buttons.
    DialogContent( imageRes = R.drawable.ic_circle_outlined_check_personalinformation, title = "Title",)
}

/**
 * Each button appears only when its text is non-null. A null click callback leaves the button
 * visible but inert, because the click is forwarded with a safe call.
 */
@Composable
fun DialogButtons(
    modifier: Modifier = Modifier,
    primaryText: String? = null,
    secondaryText: String? = null,
    onPrimaryClick: (() -> Unit)? = null,
    onSecondaryClick: (() -> Unit)? = null,
    horizontal: Boolean = true,
) {
    Box(contentAlignment = Alignment.TopStart) {
        // horizontal picks a Row where the buttons share width, otherwise a Column of full-width
        // buttons.
        if (horizontal) {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                if (primaryText != null) {
                    // weight(1f) on each button splits the remaining row width equally. With only
                    // one text set, that button takes all width left after the spacer.
                    OutlinedIconTextButton(
                        modifier = Modifier
                            .weight(1f)
                            .height(38.dp),
                        onClick = { onPrimaryClick?.invoke() },
                        text = primaryText,
                        colors = ButtonDefaults.buttonColors().copy(
                            containerColor = localColorsPalette.current.blackDefault,
                            contentColor = Color.White
                        ),
                        textStyle = DefactoTypography.current.w400.copy(
                            color = localColorsPalette.current.white,
                            fontSize = 14.sp
                        )
                    )
                }

                // The spacer is unconditional, so a single button still leaves an 8dp gap beside
                // it.
                Spacer(modifier = Modifier.width(8.dp))

                if (secondaryText != null) {
                    OutlinedIconTextButton(
                        modifier = Modifier
                            .weight(1f)
                            .height(38.dp),
                        onClick = { onSecondaryClick?.invoke() },
                        text = secondaryText,
                        colors = ButtonDefaults.buttonColors().copy(
                            containerColor = localColorsPalette.current.blackDefault,
                            contentColor = Color.White
                        )
                    )
                }
            }
        } else {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (primaryText != null) {
                    // In the Column each button fills the width at a fixed 38dp height, matching
                    // the row variant's height.
                    OutlinedIconTextButton(
                        onClick = { onPrimaryClick?.invoke() },
                        text = primaryText,
                        colors = ButtonDefaults.buttonColors().copy(
                            containerColor = localColorsPalette.current.blackDefault,
                            contentColor = Color.White
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(38.dp)
                    )
                }
                // The 8dp vertical gap likewise appears even when only one button is shown.
                Spacer(modifier = Modifier.height(8.dp))

                if (secondaryText != null) {
                    OutlinedIconTextButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(38.dp),
                        onClick = { onSecondaryClick?.invoke() },
                        text = secondaryText,
                        colors = ButtonDefaults.buttonColors().copy(
                            containerColor = localColorsPalette.current.blackDefault,
                            contentColor = Color.White
                        )
                    )
                }
            }
        }
    }
}
