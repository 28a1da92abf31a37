/*
 * Shows Paycell credit details as bulleted lines whose text is looked up by key through
 * localRemote, followed by a toggle that expands or collapses the list. A single remembered flag,
 * showMore, drives everything. Collapsed, only timeline entries 1 to 3 are shown. Expanded,
 * entries 1 to 7 appear, plus up to three sub-messages. Tapping the bottom label flips the flag,
 * and the recomposition that follows rebuilds the list.
 */
package com.zenlelor.checkout.checkoutpayment.components.otherpayments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.checkout.checkout.component.paymentTypeViews.turkiye.SubMessageView
import com.zenlelor.localStorage.isLocalRemoteExist
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
fun PaycellCreditContent() {

    // This style applies only to the toggle label; the bullet lines use the lighter w300 weight
    // instead.
    val style = DefactoTypography.current.w400.copy(color = localColorsPalette.current.blackDefault, fontSize = 10.sp)
    // The flag is held with remember, so it survives recomposition but resets to collapsed
    // whenever this composable leaves composition.
    var showMore by remember { mutableStateOf(false) }

    // Expanded view lists more timeline entries
    val maxInfoIndex = if (showMore) 7 else 3

    Column(
        modifier = Modifier.padding(top = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Keys are built from the index, so collapsed yields info1, info2 and info3. A missing key
        // is skipped rather than ending the loop, so later indices still render.
        for (i in 1..maxInfoIndex) {
            val key = "paycell.credit.timeline.info$i"
            if (isLocalRemoteExist(key)) {
                Text(
                    text = "• ${localRemote(key)}",
                    modifier = Modifier.padding(vertical = 4.dp),
                    style = DefactoTypography.current.w300.copy(color = localColorsPalette.current.blackDefault, fontSize = 10.sp)
                )
            }
        }

        // These three messages are fetched without an existence check, unlike the timeline
        // bullets.
        if (showMore) {
            val messages = listOf(
                localRemote("paycell.credit.info1"),
                localRemote("paycell.credit.info2"),
                localRemote("paycell.credit.info3")
            )
            Spacer(modifier = Modifier.height(16.dp))

            for (message in messages) {
                // Empty messages are dropped together with their trailing 8dp spacer, so no blank
                // gaps stack up.
                if (message.isNotEmpty()) {
                    SubMessageView(text = message)
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }

        // The label text comes from the showless or showmore key depending on the flag.
        Text(
            text = if (showMore) localRemote("showless") else localRemote("showmore"),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp)
                .safeClickable { showMore = !showMore },
            textAlign = TextAlign.Center,
            style = style
        )
    }
}
