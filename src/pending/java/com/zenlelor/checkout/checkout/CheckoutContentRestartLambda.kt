/*
 * Matches the Compose restart-function shape, taking a Composer and change flags. The runtime can
 * then call it again when this content needs recomposing, and invoke replays every captured value
 * into restartCheckoutContent.
 */
package com.zenlelor.checkout.checkout

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composer

/**
 * Recomposition callback that re-invokes the checkout content with its captured arguments.
 */
class CheckoutContentRestartLambda(
    val state: CheckoutState,
    val firstCallback: Function1<*, *>,
    val scrollState: ScrollState,
    val secondCallback: Function1<*, *>,
    val thirdCallback: Function1<*, *>,
    val fourthCallback: Function1<*, *>,
    val fifthCallback: Function1<*, *>,
    val sixthCallback: Function1<*, *>,
    val bringIntoViewRequester: BringIntoViewRequester,
    val seventhCallback: Function1<*, *>,
    val changed: Int,
    val default: Int,
) : Function2<Composer, Int, Any?> {

    /**
     * Argument order must match restartCheckoutContent's parameters exactly. The callbacks all
     * share the type Function1<*, *>, so a swap would still compile.
     */
    override fun invoke(composer: Composer, changedFlags: Int): Any? {
        return restartCheckoutContent(state, firstCallback, scrollState, secondCallback, thirdCallback, fourthCallback, fifthCallback, sixthCallback, bringIntoViewRequester, seventhCallback, changed, default, composer, changedFlags)
    }
}
