/*
 * Two Compose sections each draw a caller-supplied header, a 16dp gap, and then uppercase text
 * chips on a light grey background; tapping a chip passes its item to onItemClick. The
 * style-suggestion variant lays chips out in one horizontally scrolling row. The popular-search
 * variant wraps chips across as many lines as needed. Both build the same 10sp centred text style
 * from theme composition locals. A preview feeds three sample items to the scrolling variant.
 */
package com.zenlelor.product.search.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.product.search.models.popularsearch.PopularSearchItemUi
import com.zenlelor.product.search.models.stylesuggestion.StyleSuggestionItemUi
import com.zenlelor.safeClickable
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun StyleSuggestionChipsSection(
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit,
    items: List<StyleSuggestionItemUi>,
    onItemClick: (StyleSuggestionItemUi) -> Unit = {},
) {
    // The style is read from composition locals on each recomposition, so theme changes reach the
    // chips, and one instance is shared by every chip in the row.
    val textStyle = DefactoTypography.current.w400.copy(
        color = LocalColorsPalette.current.blackDefault,
        fontSize = 10.sp,
        textAlign = TextAlign.Center,
        lineHeight = 12.sp
    )

    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        header()

        Spacer(modifier = Modifier.height(16.dp))

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Counting items and indexing into the list lets the row compose only the chips that
            // are visible; each click lambda captures its own item, so a tap reports that chip and
            // not the last one built.
            items(items.size) {
                val item = items[it]
                // The fixed 38dp height with the text centred inside keeps every chip in the row
                // equally tall; Text's own align overrides the box's TopStart alignment.
                Box(
                    modifier = Modifier
                        .height(38.dp)
                        .background(Color(0xFFF5F5F5))
                        .safeClickable(onClick = { onItemClick(item) })
                        .padding(horizontal = 12.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = item.styleTitle.orEmpty().uppercase(),
                        modifier = Modifier.align(Alignment.Center),
                        style = textStyle
                    )
                }
            }
        }
    }
}

@Composable
fun PopularCategoryChipsSection(
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit,
    items: List<PopularSearchItemUi>,
    onItemClick: (PopularSearchItemUi) -> Unit = {},
) {
    val textStyle = DefactoTypography.current.w400.copy(
        color = LocalColorsPalette.current.blackDefault,
        fontSize = 10.sp,
        textAlign = TextAlign.Center,
        lineHeight = 12.sp
    )
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        header()

        Spacer(modifier = Modifier.height(16.dp))

        // FlowRow composes every chip at once and starts a new line when the width runs out, with
        // 8dp between chips and between lines, so a long list adds height instead of scrolling.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items.forEach {
                // There is no fixed height here: the 12dp vertical padding sizes each chip from
                // its text, so a chip whose text wraps grows taller than its neighbours.
                Box(
                    modifier = Modifier
                        .background(Color(0xFFF5F5F5))
                        .safeClickable(onClick = { onItemClick(it) })
                        .padding(horizontal = 12.dp, vertical = 12.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = it.popularSearchName.orEmpty().uppercase(),
                        style = textStyle
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun CategoryChipsSectionPreview() {
    // Three one-element lists joined with + give a three-item list in the order written.
    val items = listOf(StyleSuggestionItemUi("Category 1", "categoryUrl")) +
        listOf(StyleSuggestionItemUi("Category 2", "categoryUrl")) +
        listOf(StyleSuggestionItemUi("Category 3", "categoryUrl"))

    StyleSuggestionChipsSection(
        header = {
            Text(
                text = "Home & Decoration Decoration",
                style = DefactoTypography.current.w700.copy(fontSize = 24.sp)
            )
        },
        items = items
    )
}
