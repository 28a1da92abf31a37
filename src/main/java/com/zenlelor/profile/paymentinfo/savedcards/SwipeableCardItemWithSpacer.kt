/*
 * Wraps one saved card as a swipeable list entry, passing onTriggerEvent down so events raised by
 * SwipeableItemCard reach the caller, then adds a 10 dp gap.
 */
package com.zenlelor.profile.paymentinfo.savedcards

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zenlelor.profile.paymentinfo.savedcards.model.CardModel

@Composable
fun LazyItemScope.SwipeableCardItemWithSpacer(
    card: CardModel,
    onTriggerEvent: (SavedCardsEvent) -> Unit
) {
    SwipeableItemCard(card, onTriggerEvent)
    Spacer(Modifier.height(10.dp))
}
