/*
 * Draws a horizontal row of tier tabs, one per title, and reports taps back through onTabSelected.
 * Selection is not held here: the caller passes selectedTab and must recompose with a new value
 * for the bold text and underline to move. Each tab measures its own label so that the underline
 * under the selected tab matches the label's width.
 */
package com.zenlelor.profile.giftClub.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.extensions.updateItem
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.localColorsPalette

@Composable
fun GiftClubTierTabBarView(
    tabTitles: List<String>,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit,
) {
    val textMeasurer = rememberTextMeasurer()
    val underlineWidths = remember { mutableStateListOf<Dp>() }
    val density = LocalDensity.current

    // The spacer is a sibling of the Row, so the 10 dp gap only separates them if the caller
    // places this composable inside a Column-like parent.
    Spacer(modifier = Modifier.height(10.dp))

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp),
        horizontalArrangement = Arrangement.Absolute.Left,
        verticalAlignment = Alignment.Top
    ) {
        // With three titles and selectedTab 1, only the middle tab is bold and underlined; a
        // selectedTab outside 0 until size marks no tab.
        tabTitles.forEachIndexed { index, title ->
            val isSelected = index == selectedTab
            // The same combined string is both measured and displayed, so the underline width
            // follows the whole visible label, suffix included.
            val fullTitle = "$title ${localRemote("member")}"
            // Width of the title text, used for the underline of the selected tab
            val measuredWidthDp = with(density) {
                // The measurement is repeated on every recomposition, using the label's typography,
                // 14 sp size and weight, and the pixel width is converted to dp with the current density.
                textMeasurer
                    .measure(
                        text = fullTitle,
                        style = DefactoTypography.current.w400.copy(
                            fontSize = 14.sp,
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                        )
                    )
                    .size.width.toDp()
            }

            underlineWidths.updateItem(index, measuredWidthDp)

            Column(
                modifier = Modifier.padding(end = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The remember keys rebuild the click lambda only when the callback or index
                // changes, so each tab reports its own position.
                val onTabClicked = remember(onTabSelected, index) {
                    {
                        onTabSelected(index)
                    }
                }
                Text(
                    text = fullTitle,
                    fontSize = 14.sp,
                    modifier = Modifier.safeClickable(onClick = onTabClicked),
                    style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.blackDefault,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                    )
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The underline is 1 dp tall and sits 4 dp below the label, taking the width
                // measured above.
                if (isSelected) {
                    Box(
                        modifier = Modifier
                            .width(measuredWidthDp)
                            .height(1.dp)
                            .background(localColorsPalette.current.blackDefault)
                    )
                }
            }
        }
    }
}
