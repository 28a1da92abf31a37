/*
 * Lays out one saved card in a lazy list without any event callback: the card view fills the width
 * at 80 dp high, then a 10 dp gap precedes the next item.
 */
package com.zenlelor.profile.paymentinfo.savedcards

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.profile.paymentinfo.savedcards.model.CardModel

@Composable
fun LazyItemScope.PreviewSavedCardItem(card: CardModel) {
    SavedCardItemView(card, Modifier.fillMaxWidth().height(80.dp))
    Spacer(Modifier.height(10.dp))
}
