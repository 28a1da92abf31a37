/*
 * Draws a bottom share sheet over a dimmed full-screen backdrop. The sheet holds a header with a
 * close icon, a row of four share icons, and a link box with a copy button. ShareView only lays
 * out these three sections and passes each one the callbacks it needs, so the caller owns every
 * action: a tap on the backdrop and a tap on the close icon both call onClose. The only state kept
 * here is the copy button's flag, which ShareLinkContent holds and clears two seconds after a
 * copy. Labels come from localRemote keys, and colours come from localColorsPalette.
 */
package com.zenlelor.share

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClick
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every callback defaults to a no-op and link defaults to empty text, so callers pass only the
 * actions they support. With an empty link the box and the button still render, and a copy puts an
 * empty string on the clipboard.
 */
@Composable
fun ShareView(
    link: String = "",
    onClose: () -> Unit = {},
    onFacebook: () -> Unit = {},
    onWhatsapp: () -> Unit = {},
    onTwitter: () -> Unit = {},
    onMore: () -> Unit = {},
    onCopy: () -> Unit = {}
) {
    // This box is the backdrop. BottomCenter alignment pins the panel to the bottom edge, and a
    // tap on the backdrop calls onClose.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(localColorsPalette.current.transParentBlack)
            .safeClickable { onClose.invoke() },
        contentAlignment = Alignment.BottomCenter
    ) {
        // The white panel sizes itself to its content and stacks the header, the share options and
        // the link row in that order.
        Column(
            modifier = Modifier
                .background(localColorsPalette.current.white)
                .safeClickable { }
                .padding(
                    horizontal = 12.dp,
                    vertical = 16.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ShareViewHeader(onClose)
            // Padding on an empty Spacer adds the amount on every side, so this gap is 24dp tall;
            // the 8dp spacers elsewhere give 16dp gaps.
            Spacer(modifier = Modifier.padding(12.dp))
            ShareViewContents(onFacebook, onWhatsapp, onTwitter, onMore)
            Spacer(modifier = Modifier.padding(8.dp))
            ShareLinkContent(link, onCopy)
        }
    }
}

/**
 * The title sits at the start and the close icon at the end, because SpaceBetween pushes them
 * apart across the full width.
 */
@Composable
private fun ShareViewHeader(onClose: () -> Unit = {}) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title text is looked up under the "customerCollection.share" key.
        Text(
            text = localRemote("customerCollection.share"),
            color = localColorsPalette.current.blackDefault,
            style = DefactoTypography.current.w500.copy(fontSize = 14.sp)
        )
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "Close",
            modifier = Modifier.safeClickable { onClose.invoke() }
        )
    }
}

@Composable
private fun ShareViewContents(
    onFacebook: () -> Unit = {},
    onWhatsapp: () -> Unit = {},
    onTwitter: () -> Unit = {},
    onMore: () -> Unit = {}
) {
    // This column centres the prompt, the icon row and the copy prompt horizontally within the
    // full-width panel.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = localRemote("shareThisLinkWith"),
            color = localColorsPalette.current.blackDefault,
            style = DefactoTypography.current.w400.copy(fontSize = 12.sp)
        )
        Spacer(modifier = Modifier.padding(8.dp))
        ShareViewButtons(onFacebook, onWhatsapp, onTwitter, onMore)
        Spacer(modifier = Modifier.padding(8.dp))
        Text(
            text = localRemote("orCopyLink"),
            color = localColorsPalette.current.blackDefault,
            style = DefactoTypography.current.w400.copy(fontSize = 12.sp)
        )
    }
}

@Composable
private fun ShareViewButtons(
    onFacebook: () -> Unit = {},
    onWhatsapp: () -> Unit = {},
    onTwitter: () -> Unit = {},
    onMore: () -> Unit = {}
) {
    // The icons stay in a fixed order (Facebook, WhatsApp, Twitter, more), each wired to exactly
    // one callback. The 8dp-padding spacers between them leave 16dp gaps.
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_share_facebook),
            contentDescription = "Close",
            modifier = Modifier.safeClickable { onFacebook.invoke() }
        )
        Spacer(modifier = Modifier.padding(8.dp))
        Image(
            painter = painterResource(R.drawable.ic_share_whatsapp),
            contentDescription = "Close",
            modifier = Modifier.safeClickable { onWhatsapp.invoke() }
        )
        Spacer(modifier = Modifier.padding(8.dp))
        Image(
            painter = painterResource(R.drawable.ic_share_twitter),
            contentDescription = "Close",
            modifier = Modifier.safeClickable { onTwitter.invoke() }
        )
        Spacer(modifier = Modifier.padding(8.dp))
        Image(
            painter = painterResource(R.drawable.ic_share_more),
            contentDescription = "Close",
            modifier = Modifier.safeClickable { onMore.invoke() }
        )
    }
}

/**
 * Shows the link next to a copy button that copies the link, reports the copy to the caller, and
 * briefly switches to a copied style.
 */
@Composable
private fun ShareLinkContent(
    link: String = "",
    onCopy: () -> Unit = {}
) {
    // True while the button shows the copied state. It picks both the label key ("copied" or
    // "copy") and the container colour.
    var isThatCopy by remember {
        mutableStateOf(false)
    }
    // This scope belongs to this composable, so a pending reset is cancelled if the sheet leaves
    // composition.
    val copyCoroutineScope = rememberCoroutineScope()
    val clipboardManager: ClipboardManager = LocalClipboardManager.current
    Row(
        modifier = Modifier
            .safeClickable { },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The weights split the width left after the 8dp spacer in a 6:4 ratio. For a 300dp row,
        // 292dp remains, giving 175.2dp to the link box and 116.8dp to the button.
        Row(
            modifier = Modifier
                .weight(6f)
                .border(
                    width = 1.dp,
                    color = localColorsPalette.current.black400
                )
                .padding(10.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_share_copy),
                contentDescription = "Kopyala",
                modifier = Modifier.padding(end = 10.dp)
            )
            // The link is kept to one line and ends in an ellipsis, so a long URL never grows the
            // row; the full value is still what gets copied.
            Text(
                text = link,
                color = localColorsPalette.current.blackDefault,
                style = DefactoTypography.current.w400.copy(fontSize = 12.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Button(
            onClick = safeClick {
                // The caller is notified first. The link then goes to the clipboard, and the flag
                // recomposes the button with the successDark colour and the "copied" label.
                onCopy.invoke()
                clipboardManager.setText(AnnotatedString(link))
                isThatCopy = true
                // Show the "copied" label for two seconds
                copyCoroutineScope.launch {
                    // Every click launches its own reset. With two clicks one second apart, the
                    // first reset clears the flag at two seconds, which is one second after the
                    // second click.
                    delay(2000)
                    isThatCopy = false
                }
            },
            modifier = Modifier
                .weight(4f),
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = if (isThatCopy) localColorsPalette.current.successDark else localColorsPalette.current.blackDefault,
                contentColor = localColorsPalette.current.white
            ),
            content = {
                Text(
                    text = localRemote(if (isThatCopy) "copied" else "copy"),
                    style = DefactoTypography.current.w500.copy(
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                )
            }
        )
    }
}
