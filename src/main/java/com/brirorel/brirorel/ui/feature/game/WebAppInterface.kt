/*
 * Bridges calls from the game page's JavaScript to the app. Each exposed method posts its work to
 * the main thread. It then either pops the navigation back stack or records a game event through
 * GameViewModel. Event methods also forward a matching BriroRelEvent with the selected game's name
 * to the global listener, if one is set.
 */
package com.brirorel.brirorel.ui.feature.game

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.navigation.NavController
import com.brirorel.brirorel.R
import com.brirorel.brirorel.BriroRel
import com.brirorel.brirorel.BriroRelEvent
import com.brirorel.brirorel.data.network.Event
import com.brirorel.brirorel.ui.main.GameViewModel

class WebAppInterface(private val navController: NavController, private val viewModel: GameViewModel) {
    @JavascriptInterface
    fun closeWebView() {
        // JavaScript bridge calls arrive on a WebView background thread, so navigation and view
        // model work is posted to the main looper.
        Handler(Looper.getMainLooper()).post {
            navController.popBackStack()
        }
    }

    @JavascriptInterface
    fun backToGames() {
        Handler(Looper.getMainLooper()).post {
            // Pops everything above the games screen and leaves gamesFragment itself on top,
            // because inclusive is false.
            navController.popBackStack(R.id.gamesFragment, false)
        }
    }

    @JavascriptInterface
    fun gameStart() {
        Handler(Looper.getMainLooper()).post {
            viewModel.sendEvent(Event.GAME_START.name, hashMapOf())
            BriroRel.briroRelListener?.onEvent(
                BriroRelEvent.GAME_STARTED,
                mapOf("gameName" to viewModel.selectedGame?.name)
            )
        }
    }

    @JavascriptInterface
    fun gameSuccess(gameDuration: String?, gameCoupon: String?) {
        Handler(Looper.getMainLooper()).post {
            // The event is sent under the enum's name string with an empty parameter map, so the
            // page's duration and coupon values reach only the listener.
            viewModel.sendEvent(Event.GAME_SUCCESS.name, hashMapOf())
            BriroRel.briroRelListener?.onEvent(
                BriroRelEvent.GAME_SUCCESS, mapOf(
                    "gameName" to viewModel.selectedGame?.name,
                    "gameDuration" to gameDuration,
                    "gameCoupon" to gameCoupon
                )
            )
        }
    }

    @JavascriptInterface
    fun couponClaimed() {
        Handler(Looper.getMainLooper()).post {
            viewModel.getCoupon()
        }
    }

    @JavascriptInterface
    fun gameOver(gameDuration: String?) {
        Handler(Looper.getMainLooper()).post {
            viewModel.sendEvent(Event.GAME_OVER.name, hashMapOf())
            BriroRel.briroRelListener?.onEvent(
                BriroRelEvent.GAME_FAILED, mapOf(
                    "gameName" to viewModel.selectedGame?.name,
                    "gameDuration" to gameDuration
                )
            )
        }
    }
}
