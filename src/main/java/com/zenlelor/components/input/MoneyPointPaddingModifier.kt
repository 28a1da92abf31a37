/*
 * Can be used wherever a composable Modifier.() -> Modifier is accepted; invoke returns the given
 * modifier with padding appended.
 */
package com.zenlelor.components.input

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Reserves room at the end of the field, plus bottom padding for money point inputs.
class MoneyPointPaddingModifier(private val isMoneyPointInputField: Boolean): @Composable (Modifier) -> Modifier {
    @Composable
    override fun invoke(thisConditional: Modifier): Modifier {
        val borderSize = 8.dp
        // The end padding is always 130dp; the bottom padding is 8dp only when
        // isMoneyPointInputField is true, otherwise 0dp.
        return thisConditional.padding(end = 130.dp, bottom = if (isMoneyPointInputField) borderSize else 0.dp)
    }
}
