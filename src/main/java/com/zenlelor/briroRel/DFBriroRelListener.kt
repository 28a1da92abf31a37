/*
 * Forwards BriroRel game events to Firebase and Insider analytics. Each call to onEvent reads
 * the game name, duration and coupon from the extras map, then chooses the tracking calls by event
 * type. Firebase receives the duration as a string, and Insider receives it as a number. Both
 * services are field-injected, so they must be set before the first event arrives.
 */
package com.zenlelor.briroRel

import com.zenlelor.analyser.firebase.FirebaseService
import com.zenlelor.analyser.insider.InsiderService
import com.zenlelor.extensions.safeGet
import com.brirorel.brirorel.BriroRelEvent
import com.brirorel.brirorel.BriroRelListener
import javax.inject.Inject
import timber.log.Timber

class DFBriroRelListener : BriroRelListener {

    /**
     * Injected from outside; reading either lateinit field before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var firebaseService: FirebaseService
    @Inject
    lateinit var insiderService: InsiderService

    override fun onEvent(event: BriroRelEvent, extras: Map<String, String?>) {
        // Missing keys fall back to an empty string, so every branch below works with three string
        // values.
        val gameName = extras.getOrDefault("gameName", "").safeGet()
        val gameDuration = extras.getOrDefault("gameDuration", "").safeGet()
        val gameCoupon = extras.getOrDefault("gameCoupon", "").safeGet()

        when (event) {
            BriroRelEvent.GAME_CLICKED -> {
                firebaseService.sendGameClickTracking(
                    screenName = "Game Screen",
                    screenClass = getSelfClassName(),
                    gameName = gameName,
                    gameCompany = "Secret Hero"
                )
                insiderService.tagGameClickedEvent(gameName, gameDuration.toDoubleOrNull().safeGet(), gameCoupon)
            }
            BriroRelEvent.GAME_STARTED -> {
                firebaseService.sendGameStartTracking(
                    screenName = "Game Screen",
                    screenClass = getSelfClassName(),
                    gameName = gameName,
                    gameCompany = "Secret Hero"
                )
                insiderService.tagGameStartEvent(gameName, gameDuration.toDoubleOrNull().safeGet(), gameCoupon)
            }
            BriroRelEvent.GAME_FAILED -> {
                // Only the fail and success events also pass the raw duration string and the
                // coupon to Firebase, as gameTimeLose/gameTimeWin and gameCoupon.
                firebaseService.sendFailGameTracking(
                    screenName = "Game Screen",
                    screenClass = getSelfClassName(),
                    gameName = gameName,
                    gameCompany = "Secret Hero",
                    gameTimeLose = gameDuration,
                    gameCoupon = gameCoupon,
                )
                insiderService.tagGameOverEvent(gameName, gameDuration.toDoubleOrNull().safeGet(), gameCoupon)
            }
            BriroRelEvent.GAME_SUCCESS -> {
                firebaseService.sendSuccessGameTracking(
                    screenName = "Game Screen",
                    screenClass = getSelfClassName(),
                    gameName = gameName,
                    gameCompany = "Secret Hero",
                    gameTimeWin = gameDuration,
                    gameCoupon = gameCoupon,
                )
                insiderService.tagGameSuccessEvent(gameName, gameDuration.toDoubleOrNull().safeGet(), gameCoupon)
            }
            BriroRelEvent.COUPON_COPIED -> {
                // A copied coupon is reported to Insider only, with no Firebase call.
                insiderService.tagGameCouponCopiedEvent(gameName, gameDuration.toDoubleOrNull().safeGet(), gameCoupon)
            }
            // Leaderboard and deeplink events are accepted but send nothing.
            BriroRelEvent.LEADERBOARD_OPENED -> Unit
            BriroRelEvent.NAVIGATE_DEEPLINK -> Unit
        }
    }

    // Name of the first Kotlin source file on the current call stack, without its extension
    private fun getSelfClassName(): String {
        // Scans the current thread's stack from the top and takes the first frame whose file ends
        // in ".kt". This method's own frame is on that stack, so when source file names are kept
        // the result is normally this listener's file, e.g. "DFBriroRelListener". If no frame
        // matches, the name is "Unknown".
        val className = Thread.currentThread().stackTrace
            .firstOrNull { it.fileName?.endsWith(".kt") ?: false }
            ?.fileName?.removeSuffix(".kt") ?: "Unknown"
        Timber.d("ClassNameLog:: className: $className")
        return className
    }
}
