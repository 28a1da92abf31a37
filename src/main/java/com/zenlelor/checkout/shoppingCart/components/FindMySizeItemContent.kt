/*
 * Shows a centered, underlined link as a lazy-list item. Tapping it passes the product long code
 * to the find-my-size callback and then calls onDismiss. The label comes from localRemote with the
 * find.my.size key and uses the w300 typography at 12sp in the palette's default black.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenlelor.DefactoTypography
import com.zenlelor.localStorage.localRemote
import com.zenlelor.safeClickable
import com.zenlelor.theme.BasePalette

class FindMySizeItemContent(
    private val colorPalette: BasePalette,
    private val findMySizeCallback: (String, Int) -> Unit,
    private val productLongCode: String,
    private val onDismiss: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    16.dp
                )
        ) {
            Text(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .safeClickable {
                        // This entry point always passes 0 as the integer argument.
                        findMySizeCallback(productLongCode, 0)
                        // Dismissal runs after the callback, so the callback has already started
                        // when onDismiss is called.
                        onDismiss()
                    },
                text = localRemote("find.my.size"),
                style = DefactoTypography.current.w300.copy(
                    color = colorPalette.blackDefault,
                    fontSize = 12.sp,
                    textDecoration = TextDecoration.Underline
                )
            )
            // This 24dp spacer adds to the column's 16dp padding, leaving 40dp below the link.
            Spacer(Modifier.height(24.dp))
        }
    }
}
