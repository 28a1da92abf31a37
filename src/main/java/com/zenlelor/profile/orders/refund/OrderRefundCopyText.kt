/*
 * Shows an underlined, tappable label that copies the refund's order number to the clipboard.
 * After a tap, the label switches from the copy text key to the copied text key, and both keys are
 * resolved through localRemote.
 */
package com.zenlelor.profile.orders.refund

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
fun OrderRefundCopyText(
    isCopiedToClipboard: MutableState<Boolean>,
    clipboardManager: ClipboardManager,
    viewState: State<OrderRefundState>,
) {
    Text(
        text = (if (!isCopiedToClipboard.value) "copy" else "copiedtoclipboard").localRemote(),
        modifier = Modifier.safeClickable {
            clipboardManager.setText(
                AnnotatedString(
                    (viewState.value.orderRefundUiModel?.shipmentRefundInfo?.orderNo.toString())
                )
            )
            // Nothing here resets this flag, so the label keeps the copied text until the caller
            // clears the shared state.
            isCopiedToClipboard.value = true
        },
        textDecoration = TextDecoration.Underline,
        style = DefactoTypography.current.w500.copy(
            color = localColorsPalette.current.blackDefault,
            fontSize = 12.sp,
        )
    )
}
