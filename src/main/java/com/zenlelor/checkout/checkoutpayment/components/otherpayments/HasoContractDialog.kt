/*
 * Shows a full-width modal dialog with a localized title, a close button and a divider above a
 * scrollable contract body of fixed height. HasoContractDialog builds the frame and passes the raw
 * contract string to HasoContractContent. HasoContractContent parses the string into paragraphs
 * and shows each one as its own lazy list item. If parsing gives no paragraphs, the whole string
 * is turned from HTML into plain text and shown as one item. An outside tap, the back action and
 * the icon button all call the same onDismiss, so the caller decides when the dialog is shown.
 */
package com.zenlelor.checkout.checkoutpayment.components.otherpayments

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.zenlelor.DefactoTypography
import com.zenlelor.localDefactoTypography
import com.zenlelor.checkout.R
import com.zenlelor.common.fromHtmlToString
import com.zenlelor.common.parseHtmlToParagraphs
import com.zenlelor.localStorage.localRemote
import com.zenlelor.theme.localColorsPalette

@Composable
fun HasoContractDialog(
    contractText: String,
    onDismiss: () -> Unit
) {
    // usePlatformDefaultWidth = false lets the dialog use the full screen width, so fillMaxWidth
    // with 16dp side padding sets its width instead of the platform default.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // Padding comes before background, so the 16dp side margins stay transparent and the white
        // panel is inset from the screen edges.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(Color.White)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(start = 16.dp),
                verticalAlignment = Alignment.CenterVertically

            ) {
                // weight(1f) gives the title all the width left after the fixed close button, so a
                // long title wraps instead of pushing the button out of the row.
                Text(
                    text = localRemote ("promotion.kvkk.info"),
                    modifier = Modifier.weight(1f),
                    style = DefactoTypography.current.w400.copy(
                        fontSize = 14.sp
                    )
                )
                IconButton(onClick = onDismiss) {
                    Image(
                        modifier = Modifier
                            .height(40.dp)
                            .width(40.dp),
                        painter = painterResource(R.drawable.quit),
                        contentDescription = "quit button"
                    )
                }
            }
            HorizontalDivider(
                thickness = 0.5.dp,
                color = localColorsPalette.current.softGray
            )
            // The fixed 340dp height bounds the LazyColumn, so a long contract scrolls inside the
            // dialog instead of growing it.
            HasoContractContent(
                contractText = contractText,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(340.dp)
                    .padding(16.dp)
            )
        }
    }
}

@Composable
private fun HasoContractContent(
    contractText: String,
    modifier: Modifier = Modifier
) {
    // Keying remember on contractText means the string is parsed again only when it changes, not
    // on every recomposition.
    val paragraphs = remember(contractText) {
        parseHtmlToParagraphs(contractText)
    }

    LazyColumn(modifier = modifier) {
        if (paragraphs.isNotEmpty()) {
            items(paragraphs.size) { index ->
                val paragraph = paragraphs[index]

                // A paragraph with no explicit size is drawn at 10sp.
                val fontSize = paragraph.fontSize
                    ?: 10f
                // A paragraph whose text is only a newline gets half its font size as line height,
                // so 10f gives 5sp and blank spacer lines stay short. A sized paragraph gets its
                // size plus 4, so 16f gives 20sp. An unsized paragraph gets a fixed 14sp.
                val lineHeight = when {
                    paragraph.text.toString() == "\n" -> (fontSize / 2).sp
                    paragraph.fontSize != null -> (fontSize + 4).sp
                    else -> 14.sp
                }

                Text(
                    text = paragraph.text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = localColorsPalette.current.blackDefault,
                    fontSize = fontSize.sp,
                    fontFamily = localDefactoTypography.current.w300.fontFamily,
                    textAlign = TextAlign.Start,
                    lineHeight = lineHeight
                )
            }
        } else {
            // HTML parse edilemezse fallback olarak düz text olarak kullan
            item {
                // The fallback uses the same color and font family at 10sp, like unsized
                // paragraphs, but sets no line height.
                Text(
                    text = fromHtmlToString(contractText),
                    modifier = Modifier.fillMaxWidth(),
                    color = localColorsPalette.current.blackDefault,
                    fontSize = 10.sp,
                    fontFamily = localDefactoTypography.current.w300.fontFamily,
                    textAlign = TextAlign.Start
                )
            }
        }
    }
}
