/*
 * Shows the confirm label of a card deletion prompt as clickable row text, its label fetched by
 * key through localRemote and its colour and type from theme locals.
 */
package com.zenlelor.profile.paymentinfo.savedcards

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
fun RowScope.ConfirmButtonContent(onConfirm: () -> Unit) {
    Text(
        text = localRemote("account.mobilexpress.deletecard.delete"),
        color = localColorsPalette.current.textDefaultBlack,
        style = DefactoTypography.current.w400,
        modifier = Modifier
            .safeClickable { onConfirm() }
    )
}
