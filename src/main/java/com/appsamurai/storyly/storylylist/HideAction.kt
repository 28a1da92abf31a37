/*
 * Wraps the controller's stopAndHide as a no-argument callback for a timer's finish.
 */
package com.appsamurai.storyly.storylylist

internal class HideAction(private val owner: PlaybackController) : Function0<Unit> {
    override fun invoke() {
        owner.stopAndHide()
    }
}
