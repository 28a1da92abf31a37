/*
 * Shows two cargo headers one at a time, switching between them on a timer. The headers go into a
 * remembered list. A coroutine steps a shared index through that list, and AnimatedContent draws
 * the header at that index, sliding and fading whenever the index changes.
 */
package com.zenlelor.checkout.shoppingCart.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import com.zenlelor.checkout.shoppingCart.model.CargoHeader
import kotlinx.coroutines.delay

@Composable
fun CartProgressBarWithAnimation(
    clickAndCollectCargoHeader: CargoHeader,
    addressCargoHeader: CargoHeader
) {
    // Rebuilt only when either header instance changes, so other recompositions reuse the same
    // list.
    val cargoHeaderList = remember(
        clickAndCollectCargoHeader,
        addressCargoHeader
    ) {
        listOfNotNull(clickAndCollectCargoHeader, addressCargoHeader)
    }
    val items = cargoHeaderList
    // Survives recomposition: the effect below writes it and AnimatedContent reads it.
    var index by remember { mutableIntStateOf(0) }

    // Cycles through the headers while there is more than one to show.
    LaunchedEffect(items.size) {
        if (items.size <= 1) return@LaunchedEffect

        val interval = 2500L
        delay(interval)

        while (true) {
            // Wraps around, so with two headers the index runs 0, 1, 0, 1, one step every 2500 ms.
            index = (index + 1) % items.size
            delay(interval)
        }
    }

    // Each change runs an 800 ms transition: the new header slides in from a third of the width on
    // the right while the old one slides a third out to the left, both fading.
    AnimatedContent(
        targetState = items[index],
        transitionSpec = {
            slideInHorizontally(
                initialOffsetX = { fullWidth -> fullWidth / 3 },
                animationSpec = tween(800, easing = FastOutSlowInEasing)
            ) + fadeIn(tween(800)) togetherWith
                    slideOutHorizontally(
                        targetOffsetX = { fullWidth -> -fullWidth / 3 },
                        animationSpec = tween(800, easing = FastOutSlowInEasing)
                    ) + fadeOut(tween(800))
        },
        label = "CargoHeaderAutoSlide"
    ) { targetCargoHeader ->
        targetCargoHeader?.let { CargoHeaderComponent(it) }
    }
}
