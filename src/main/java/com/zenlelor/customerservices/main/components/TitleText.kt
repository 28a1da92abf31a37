/*
 * Shows a bold 14sp title in which every space-separated word is lowercased and then given a
 * capital first letter, both steps using Turkish casing rules.
 */
package com.zenlelor.customerservices.main.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import java.util.Locale

@Composable
fun TitleText(text: String, modifier: Modifier = Modifier) {
    // The Turkish locale keeps dotted and dotless i apart, so "İZMİR" becomes "İzmir". Consecutive
    // spaces produce empty words, which pass through unchanged.
    val transformedText = text.lowercase(Locale("tr")).split(" ").joinToString(" ") { word ->
        word.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale("tr")) else it.toString()
        }
    }
    // The fixed bottom padding comes first, and the caller's modifier is chained after it.
    Text(
        modifier = Modifier
            .padding(bottom = 12.dp)
            .then(modifier),
        text = transformedText,
        style = DefactoTypography.current.w800.copy(fontSize = 14.sp)
    )
}
