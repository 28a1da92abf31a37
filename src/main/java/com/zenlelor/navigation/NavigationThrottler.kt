/*
 * Gates navigation so canNavigate answers true at most once per 500 ms, recording each accepted
 * time.
 */
package com.zenlelor.navigation

object NavigationThrottler {
    private var lastNavigateTime = 0L

    fun canNavigate(): Boolean {
        val now = System.currentTimeMillis()
        return if (now - lastNavigateTime > 500) {
            lastNavigateTime = now
            true
        } else false
    }
}
