/*
 * Draws a section with a bold clickable title, a 10 dp gap, then a horizontally scrolling row with
 * one DfChatSectionItemContent per tag. The same argument-free onItemClick goes to the title and
 * to every item, so a tap gives the caller no tag value. The preview below shows it with sample
 * Turkish tags.
 */
package com.zenlelor.product.search.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.theme.LocalColorsPalette

@Composable
fun DfChatSection(
    title: String,
    onItemClick: () -> Unit,
    tags: List<String>,
) {
    Column(
        modifier = Modifier.padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the text's own bounds take clicks, not the whole column width.
        Text(
            text = title,
            modifier = Modifier.clickable { onItemClick.invoke() },
            style = DefactoTypography.current.w800.copy(
                color = LocalColorsPalette.current.blackDefault,
                fontSize = 14.sp
            )
        )
        Spacer(modifier = Modifier.height(10.dp))
        // If tags is empty, the row shows nothing but the title and spacer still appear.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(
                8.dp
            )
        ) {
            // With no key given, items are tracked by position, so duplicate tag strings still
            // work.
            items(tags) { tag ->
                DfChatSectionItemContent(
                    tag = tag,
                    onItemClick = onItemClick,
                )
            }
        }
    }
}

@Preview
@Composable
private fun DehaSectionPreview() {
    // The padded Box gives the preview some margin.
    Box(modifier = Modifier.padding(16.dp),
        contentAlignment = Alignment.TopStart) {
        DfChatSection(
            title = "DEHA Akıllı Alışveriş Asistanına Sor",
            onItemClick = {},
            tags = listOf("Bu yaz ne giysem?", "Hediye önerileri", "Siyah elbise kombinleri", "Ofis şıklığı")
        )
    }
}
