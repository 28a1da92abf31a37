/*
 * Draws a fixed-height footer bar with one full-width button that turns the edit-size screen's
 * flags into a single EditSizeEvent. The caller supplies isSizeSelected and isSelectable. The
 * button takes its label from remote text keys and its colors from the theme palette. Clicks pass
 * through safeClick before onTriggerEvent is called.
 */
package com.zenlelor.editsize.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.editsize.EditSizeEvent
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClick
import com.zenlelor.theme.localColorsPalette

@Composable
fun UpdateSizeFooter(
    onTriggerEvent: (EditSizeEvent) -> Unit,
    modifier: Modifier = Modifier,
    noSizeAvailable:Boolean = false,
    isSizeSelected: Boolean,
    isSelectable: Boolean = false
) {
    // The bar is 84dp tall with 8dp vertical padding, and its 38dp button is centered vertically
    // inside.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(84.dp)
            .background(color = localColorsPalette.current.gray50New)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The button is enabled when either isSizeSelected or isSelectable is true. When both are
        // false it shows the gray200 disabled color and ignores taps.
        Button(
            onClick = safeClick{
                // A selected size always sends UpdateBasket, whatever isSelectable is. Without a
                // selection, isSelectable decides between NotifyWhenArrives and ShowWarning.
                if(!isSizeSelected){
                    if (isSelectable) {
                        onTriggerEvent(EditSizeEvent.NotifyWhenArrives)
                    } else {
                        onTriggerEvent(EditSizeEvent.ShowWarning)
                    }
                } else {
                    onTriggerEvent(EditSizeEvent.UpdateBasket)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(38.dp)
                .weight(1f),
            enabled = if (isSizeSelected || isSelectable) true else false,
            shape = RoundedCornerShape(0.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = localColorsPalette.current.productDetailColorHeaderBlack,
                contentColor = localColorsPalette.current.productDetailColorHeaderBlack,
                disabledContainerColor = localColorsPalette.current.gray200
            )
        ) {
            // The label depends only on isSizeSelected. An unselected state shows the "notify"
            // text whether the button is enabled or not.
            Text(
                text = localRemote(key = if(isSizeSelected){
                    "sizecolor.update"
                }else{
                    "notify"
                }),
                style = DefactoTypography.current.w400.copy(
                    color = localColorsPalette.current.white,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
