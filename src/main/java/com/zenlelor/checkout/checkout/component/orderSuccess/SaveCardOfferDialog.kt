/*
 * Shows a dialog after an order that offers to save the payment card, with all texts fetched by
 * key through localRemote. Every way out by button or icon calls onDismiss first and then reports
 * its own OrderSuccessEvent through onTriggerEvent, so the caller hides the dialog and learns
 * which choice was made. The close icon and the "not save" button also send a fixed location label
 * and a class name read from the current thread's stack trace. InfoRow lays out the two icon-led
 * info lines, and a preview renders the dialog with the extra points line shown.
 */
package com.zenlelor.checkout.checkout.component.orderSuccess

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.checkout.checkout.orderSuccess.OrderSuccessEvent
import com.zenlelor.components.button.OutlinedIconTextButton
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.LocalColorsPalette

import timber.log.Timber

/**
 * onTriggerEvent defaults to a no-op, so a caller that omits it, like the preview, only gets
 * onDismiss calls. isOfferForSavedCard only decides whether the centered points line appears
 * between the description and the info rows.
 */
@Composable
fun SaveCardOfferDialog(
    onDismiss: () -> Unit,
    onTriggerEvent: (OrderSuccessEvent) -> Unit = {},
    isOfferForSavedCard: Boolean,
) {
    // A back press or outside tap reaches onDismiss alone and sends no event, unlike the close
    // icon and the two buttons.
    Dialog(
        onDismissRequest = onDismiss,
    ) {
        // background comes before padding in the modifier chain, so the white fill also covers the
        // 16dp inner margin.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = localRemote("summary.save.card.title"),
                    style = DefactoTypography.current.w500.copy(
                        color = LocalColorsPalette.current.blackDefault,
                        fontSize = 14.sp
                    )
                )
                // The weighted spacer takes whatever width the title leaves, which pushes the
                // close icon to the end of the row.
                Spacer(modifier = Modifier.weight(1f))
                // contentDescription is null, so this clickable icon has no spoken label.
                Icon(
                    painter = painterResource(com.zenlelor.features.common.R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier.safeClickable(
                        onClick = {
                            onDismiss()
                            // Name of the first Kotlin file found on the call stack
                            val currentClassName =
                                Thread.currentThread().stackTrace.firstOrNull { it.fileName?.endsWith(".kt") == true }?.fileName?.removeSuffix(".kt") ?: "Unknown"
                            Timber.d("ClassNameLog:: className: $currentClassName")
                            onTriggerEvent(
                                OrderSuccessEvent.OnCloseSavedCardDialogSummaryEvent(
                                    screenName = "Order Success Screen",
                                    screenClass = currentClassName,
                                    buttonText = "1.X"
                                )
                            )
                        }
                    )
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = localRemote("summary.save.card.description"),
                modifier = Modifier.fillMaxWidth(),
                style = DefactoTypography.current.w300.copy(
                    fontSize = 12.sp,
                    color = LocalColorsPalette.current.textDefaultBlack,
                )
            )

            // When false, nothing takes this slot and the description is followed directly by the
            // 20dp spacer.
            if (isOfferForSavedCard) {
                Text(
                    text = localRemote("summary.save.card.description.point"),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                    textAlign = TextAlign.Center,
                    style = DefactoTypography.current.w500.copy(
                        fontSize = 14.sp,
                        color = LocalColorsPalette.current.textDefaultBlack,
                    )
                )
            }

            Spacer(modifier = Modifier.height(20.dp))

            // Only this row's string goes through parseHtmlBold with the body style. The second
            // row shows its string as plain text in the same style.
            InfoRow {
                Text(
                    text = localRemote(
                        "summary.save.card.description.1"
                    ).parseHtmlBold(
                        textStyle = DefactoTypography.current.w300.copy(
                            fontSize = 12.sp,
                            color = LocalColorsPalette.current.textDefaultBlack,
                        )
                    )
                )
            }
            Spacer(modifier = Modifier.height(10.dp))

            // Same layout as the row above, with the content given as a named argument instead of
            // a trailing lambda.
            InfoRow(
                infoText = {
                    Text(
                        text = localRemote("summary.save.card.description.2"),
                        style = DefactoTypography.current.w300.copy(
                            fontSize = 12.sp,
                            color = LocalColorsPalette.current.textDefaultBlack,
                        )
                    )
                }
            )

            Spacer(modifier = Modifier.height(24.dp))

            // The primary action sends only SaveCardClicked, with no location, class name or
            // button text attached.
            OutlinedIconTextButton(
                modifier = Modifier
                    .fillMaxWidth(),
                onClick = {
                    onDismiss()
                    onTriggerEvent(OrderSuccessEvent.SaveCardClicked)
                },
                text = localRemote("summary.save.card"),
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = LocalColorsPalette.current.blackDefault,
                    contentColor = Color.White,
                )
            )

            Spacer(modifier = Modifier.height(20.dp))

            // This label is read once per composition, while the click handler below reads the
            // same key again when the event is built.
            val buttonText = localRemote("summary.not.save.card")

            // The secondary button is white with a 1dp black border, in contrast to the filled
            // black save button above.
            OutlinedIconTextButton(
                modifier = Modifier
                    .fillMaxWidth(),
                onClick = {
                    onDismiss()
                    // Name of the first Kotlin file found on the call stack
                    val currentClassName =
                        Thread.currentThread().stackTrace.firstOrNull{it.fileName?.endsWith(".kt") == true}?.fileName?.removeSuffix(".kt") ?: "Unknown"
                    Timber.d("ClassNameLog:: className: $currentClassName")
                    onTriggerEvent(
                        OrderSuccessEvent.OnNotSaveCardButtonClickEvent(
                            screenName = "Order Success Screen",
                            screenClass = currentClassName,
                            buttonText = localRemote("summary.not.save.card")
                        )
                    )
                },
                text = buttonText,
                colors = ButtonDefaults.buttonColors().copy(
                    containerColor = LocalColorsPalette.current.white,
                    contentColor = Color.Black,
                ),
                border = BorderStroke(1.dp, LocalColorsPalette.current.blackDefault)
            )
        }
    }
}

/**
 * Places a 14dp info icon, a 10dp gap and then the caller's content in a full-width row. Top
 * alignment keeps the icon level with the first line when the text wraps.
 */
@Composable
fun InfoRow(
    infoText: @Composable () -> Unit,
) {

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The description is the resource name itself, which accessibility services read aloud.
        Image(
            modifier = Modifier
                .size(14.dp),
            painter = painterResource(id = com.zenlelor.features.common.R.drawable.ic_info_common),
            contentDescription = "ic_info_common"
        )
        Spacer(modifier = Modifier.width(10.dp))

        infoText()
    }
}


/**
 * Renders the dialog with isOfferForSavedCard true, so the points line is visible, and with a
 * no-op dismiss.
 */
@Preview
@Composable
private fun PreviewSavedCardResultDialog() {
    SaveCardOfferDialog(
        onDismiss = {},
        isOfferForSavedCard = true
    )
}
