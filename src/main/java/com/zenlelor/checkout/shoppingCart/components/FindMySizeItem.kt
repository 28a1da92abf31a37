/*
 * Renders a lazy-list row with underlined text, centred horizontally and sized 12sp. Clicking the
 * text passes the product long code to findMySizeCallback and then calls onDismiss. All state
 * comes from the constructor values, so each invocation draws the same row. A 24dp spacer closes
 * the padded column.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.BasePalette

class FindMySizeItem(
    private val colorPalette: BasePalette,
    private val findMySizeCallback: (String, Int) -> Unit,
    private val productLongCode: String,
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val refreshItemContentModifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)

        val refreshItemTextStyle = DefactoTypography.current.w300.copy(
            color = colorPalette.blackDefault,
            fontSize = 12.sp,
            textDecoration = TextDecoration.Underline
        )

        Column(
            modifier = refreshItemContentModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The click lambda is remembered, keyed on all three captured values, so
            // recompositions reuse one instance until one of them changes.
            val onFindMySizeClick = remember(findMySizeCallback, productLongCode, onDismiss) {
                {
                    // The Int argument is always 0. The callback runs before onDismiss, so it
                    // fires even though the dismissal follows right after.
                    findMySizeCallback(productLongCode, 0)
                    onDismiss()
                }
            }

            Text(
                text = "find.my.size".localRemote(),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .safeClickable {
                        onFindMySizeClick()
                    },
                style = refreshItemTextStyle,
            )

            // Adds 24dp of blank space below the text, inside the column's 16dp padding.
            Spacer(Modifier.height(24.dp))
        }
    }
}
