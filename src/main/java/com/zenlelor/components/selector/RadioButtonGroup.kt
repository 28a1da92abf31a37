/*
 * Draws a radio button group that holds no state, in either a column or a row. The caller owns the
 * selection: it passes selectedItem in and updates it from onSelect. Each item is a clickable row
 * with a CustomRadioButtonM3 and a text label, and a spacer is placed only between items. A
 * preview renders three items on a red background.
 */
package com.zenlelor.components.selector

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

/**
 * An item is marked selected by comparing its label with selectedItem, not by position, so
 * duplicate labels light up together while onSelect still reports the clicked index; an empty
 * items list renders an empty container.
 */
@Composable
fun RadioButtonGroup(
    modifier: Modifier = Modifier,
    items: List<String> = emptyList(),
    onSelect: (String, Int) -> Unit = { _, _ -> },
    selectedItem: String = "",
    isVertical: Boolean = true,
    singleLine: Boolean = false,
    radioSize: Dp = 18.dp,
    radioInnerSize: Dp = 14.dp,
    textSize: TextUnit = 12.sp,
    spacing: Dp = 16.dp,
    onClick: () -> Unit = {},
) {
   if (isVertical){
       Column(
           modifier = modifier,
           verticalArrangement = Arrangement.Top,
           horizontalAlignment = Alignment.Start
       ) {
           // Each label and its index go to the row's click handler, so the callback receives the
           // same position the item has in items.
           items.forEachIndexed { index, label ->
               Row(
                   modifier = Modifier.safeClickable {
                       // In the vertical layout, each tap calls onClick first and then onSelect
                       // with the tapped label and its index.
                       onClick()
                       onSelect(label, index)
                   },
                   verticalAlignment = Alignment.CenterVertically
               ) {
                   CustomRadioButtonM3(
                       selected = selectedItem == label,
                       size = radioSize,
                       dotSize = radioInnerSize,
                       strokeWidth = 1.dp,
                       selectedColor = localColorsPalette.current.blackDefault
                   )
                   Spacer(Modifier.width(4.dp))

                   // When singleLine is false, maxLines is Int.MAX_VALUE, so long labels wrap
                   // instead of being cut off.
                   Text(
                       text = label,
                       color = localColorsPalette.current.black800,
                       fontSize = textSize,
                       maxLines = if (singleLine) 1 else Int.MAX_VALUE,
                       style = DefactoTypography.current.w400
                   )
               }
               // The gap goes only between items, so three items get two spacing gaps and none
               // after the last.
               if (index != items.lastIndex){
                   Spacer(Modifier.height(spacing))
               }
           }

       }
   }else{
       Row(
           modifier = modifier,
           horizontalArrangement = Arrangement.Start,
           verticalAlignment = Alignment.Top
       ) {
           items.forEachIndexed { index, label ->
               Row(
                   modifier = Modifier.safeClickable {
                       // This branch calls only onSelect; onClick is not invoked for horizontal
                       // groups.
                       onSelect(label, index)
                   },
                   verticalAlignment = Alignment.CenterVertically
               ) {
                   CustomRadioButtonM3(
                       selected = selectedItem == label,
                         size = radioSize,
                           dotSize = radioInnerSize,
                         strokeWidth = 1.dp,
                            selectedColor = localColorsPalette.current.blackDefault
                   )
                   // A fixed 6.dp separates the radio from its label, independent of the spacing
                   // parameter.
                   Spacer(Modifier.width(6.dp))
                   Text(
                       text = label,
                       color = localColorsPalette.current.black800,
                       fontSize = textSize,
                       maxLines = if (singleLine) 1 else Int.MAX_VALUE,
                       style = DefactoTypography.current.w400
                   )
               }
               // In the horizontal layout the same between-items rule applies, using a width
               // spacer.
               if (index != items.lastIndex){
                   Spacer(Modifier.width(spacing))
               }
           }
       }
   }
}

@Preview
@Composable
fun PreviewRadioButtonGroup() {
    Column(
        modifier = Modifier
            .background(Color.Red)
            .padding(10.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment =  Alignment.CenterHorizontally
    ) {
        // The three labels are identical, so a selection matched by text would mark all three at
        // once.
        RadioButtonGroup(
            modifier = Modifier,
            items = listOf("RadioButtonGroup", "RadioButtonGroup","RadioButtonGroup")
        )
    }
}
