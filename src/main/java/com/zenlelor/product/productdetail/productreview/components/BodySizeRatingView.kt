/*
 * Draws a list of fit ratings as rows. Each row has a label, a horizontal bar filled in proportion
 * to the item's percent, and either a percentage text or a tappable choice text. Selection is
 * owned by the caller: it passes selectedIndex and receives taps through onItemClick with the
 * row's index. The highlight therefore moves only when the caller recomposes with a new index. Two
 * previews render the read-only mode and the selectable mode.
 */
package com.zenlelor.product.productdetail.productreview.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.safeClickable
import com.zenlelor.features.product.R
import com.zenlelor.theme.localColorsPalette

/**
 * The default modifier carries 22dp of vertical padding, so passing any modifier replaces that
 * padding. An empty item list renders only the title.
 */
@Composable
fun BodySizeRatingView(
    modifier: Modifier = Modifier.padding(vertical = 22.dp),
    title: String? = null,
    items: List<MockBodySize> = listOf(),
    isSelectable: Boolean = false,
    placeholder: String? = null,
    selectedText: String? = null,
    selectedIndex: Int? = null,
    onItemClick: (Int) -> Unit = {}
) {
    // The 8dp spacing applies between the title and the first row as well as between rows.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // A null title skips the header entirely, and the rows start at the top of the column.
        title?.let {
            Text(
                text = title,
                style = DefactoTypography.current.w700.copy(
                    color = localColorsPalette.current.productDetailColorHeaderBlack,
                    fontSize = 16.sp,
                    lineHeight = 17.57.sp
                ),
            )
        }
        // Row widths are split by weight after the 8dp gaps: label 0.16, bar 0.6, and trailing
        // 0.15 or 0.16. In read-only mode the total weight is 0.92, so the bar gets about 0.6 /
        // 0.92 ≈ 65% of the free width.
        items.forEachIndexed { index, item ->
            Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.spacedBy(
                    8.dp,
                    Alignment.CenterHorizontally
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    modifier = Modifier.weight(.16f),
                    text = item.title,
                    style = DefactoTypography.current.w400.copy(
                        color = localColorsPalette.current.productDetailColorHeaderBlack,
                        fontSize = 12.sp,
                        lineHeight = 15.06.sp,
                        textAlign = TextAlign.Start,
                    ),
                )

                // Bar filled to the item's percentage
                Box(
                    modifier = Modifier
                        .weight(.6f)
                        .height(7.dp)
                        .background(localColorsPalette.current.white)
                        .border(
                            width = 1.dp,
                            color = localColorsPalette.current.borderGray
                        )
                ) {
                    // The fill is a fraction of the bordered box's width. For example, percent 30f
                    // gives 0.3, 100f fills the whole bar, and 0f leaves only the white background
                    // and gray border.
                    Spacer(
                        modifier = Modifier
                            .background(localColorsPalette.current.productDetailColorHeaderBlack)
                            .height(7.dp)
                            .fillMaxWidth(item.percent / 100)
                    )
                }
                // In selectable mode the percentage text is replaced by a choice text; in the else
                // branch the percentage is shown.
                if (isSelectable) {

                    Row(
                        modifier = Modifier
                            .weight(.15f),
                        horizontalArrangement = Arrangement.spacedBy(
                            8.dp,
                            Alignment.Start
                        ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {

                        // The selected row shows selectedText and every other row shows
                        // placeholder, with null strings rendered as empty text. A null
                        // selectedIndex means no row matches, so all rows show the placeholder.
                        // Single-line, non-wrapping text keeps the choice within its 0.15 weight.
                        Text(
                            text = if (selectedIndex != null && selectedIndex == index) {
                                selectedText.orEmpty()
                            } else {
                                placeholder.orEmpty()
                            },
                            modifier = Modifier.safeClickable { onItemClick(index) },
                            style = DefactoTypography.current.w400.copy(
                                color = if (selectedIndex == null || selectedIndex != index) {
                                    localColorsPalette.current.productDetailColorHeaderBlack
                                } else {
                                    // The success color is used only for the selected row, and it
                                    // matches the tint of the check icon drawn next to it.
                                    localColorsPalette.current.successDefault
                                },
                                fontSize = 12.sp,
                                lineHeight = 15.06.sp,
                                textDecoration = TextDecoration.Underline,
                                textAlign = TextAlign.End,
                            ),
                            softWrap = false,
                            maxLines = 1,
                        )

                        // The icon appears on at most one row, the one whose index equals
                        // selectedIndex, and it has no content description.
                        if (selectedIndex != null && selectedIndex == index) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_success_24),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = localColorsPalette.current.successDefault,
                            )
                        }
                    }
                } else {
                    // The percent sign is placed before the number, and the Float is printed with
                    // its decimal part, so 30f shows as "%30.0".
                    Text(
                        modifier = Modifier
                            .weight(.16f),
                        text = "%${item.percent}",
                        style = DefactoTypography.current.w400.copy(
                            color = localColorsPalette.current.productDetailColorHeaderBlack,
                            fontSize = 12.sp,
                            lineHeight = 15.06.sp,
                            textAlign = TextAlign.End,
                            textDecoration = TextDecoration.None,
                        ),
                    )
                }
            }
        }
    }
}

/**
 * Read-only preview showing three bars filled to 30%, 100% and 0%, each with a percentage text on
 * the right.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewComponent() {
    BodySizeRatingView(
        title = "Kalıp Değerlendirmesi",
        items = listOf(
            MockBodySize(
                title = "Küçük Geldi",
                30f,
            ),
            MockBodySize(
                title = "Tam Oldu",
                100f,
            ),
            MockBodySize(
                title = "Büyük Geldi",
                0f,
            )
        )
    )
}

@Preview(showBackground = true)
@Composable
private fun PreviewComponentSelect() {
    // Selectable preview with selectedIndex 1: the middle row shows "Seçili" in the success color
    // with the check icon, while the first and last rows show the placeholder "Seçiniz".
    BodySizeRatingView(
        title = "Kalıp Değerlendirmesi",
        items = listOf(
            MockBodySize(
                title = "Küçük Geldi",
                0f,
            ),
            MockBodySize(
                title = "Tam Oldu",
                100f,
            ),
            MockBodySize(
                title = "Büyük Geldi",
                0f,
            )
        ),
        isSelectable = true,
        placeholder = "Seçiniz",
        selectedText = "Seçili",
        selectedIndex = 1,
    )
}
