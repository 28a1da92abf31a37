/*
 * Draws a 48dp-high row of search shortcuts under the search field: upload image, voice and scan.
 * Each shortcut is an icon and a short label, and a tap calls the matching callback passed in by
 * the caller. Upload appears only when the state's syteSearchSimilarEnabled flag is set. Voice
 * appears only when the state allows it and the device reports a speech recognizer. Scan is always
 * shown.
 */
package com.zenlelor.product.search.components

import android.speech.SpeechRecognizer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.features.common.R
import com.zenlelor.localStorage.localRemote
import com.zenlelor.product.search.SearchState
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun SearchWithIcons(
    modifier: Modifier = Modifier,
    onUploadClicked: () -> Unit,
    onVoiceClicked: () -> Unit,
    onScanClicked: () -> Unit,
    viewState: SearchState
) {
    // One label style is shared by all three shortcuts; 10sp text with a 12sp line height keeps
    // the label beside its icon within the 48dp row.
    val style = DefactoTypography.current.w400.copy(
        color = LocalColorsPalette.current.blackDefault,
        fontSize = 10.sp,
        lineHeight = 12.sp
    )
    // Every shortcut takes weight(1f), so visible shortcuts split the width left after the
    // dividers equally: three visible shortcuts each get a third, and scan alone gets it all.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The divider after upload sits inside this block, so hiding upload removes that divider
        // too.
        if (viewState.syteSearchSimilarEnabled) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .clickable(onClick = onUploadClicked),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_upload_image),
                    contentDescription = "Upload",
                    tint = Color(0xFF22242A)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = localRemote("upload.image"), style = style)
            }
            VerticalDivider(
                modifier = Modifier.padding(vertical = 6.dp),
                color = LocalColorsPalette.current.stroke
            )
        }

        // Both conditions must hold, and availability is queried through the current context each
        // time this composes.
        if (SpeechRecognizer.isRecognitionAvailable(LocalContext.current) && viewState.voiceEnabled) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .clickable(onClick = onVoiceClicked),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_upload_voice),
                    contentDescription = "Voice",
                    tint = Color(0xFF22242A)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = localRemote("voice"), style = style)
            }
            // Like upload's, this divider is drawn only with voice, between voice and scan.
            VerticalDivider(
                modifier = Modifier.padding(vertical = 6.dp),
                color = LocalColorsPalette.current.stroke
            )
        }

        // Scan has no condition, so the row always holds at least one tappable shortcut.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .clickable(onClick = onScanClicked),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_scan_image),
                contentDescription = "Scan",
                tint = Color(0xFF22242A)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = localRemote("scan"), style = style)
        }
    }
    // This spacer and the divider are emitted after the Row rather than inside it, so where they
    // land depends on the layout that calls this function.
    Spacer(modifier = Modifier.height(5.dp))
    HorizontalDivider(color = LocalColorsPalette.current.stroke)
}
