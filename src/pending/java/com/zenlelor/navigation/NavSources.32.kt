/*
 * Defines serializable destination types carrying optional arguments, on an abstract base holding
 * a fullscreen flag.
 */
package com.zenlelor.navigation

import kotlinx.serialization.Serializable

@Serializable
abstract class NavSources(private var isFullScreen: Boolean = false){

    @Serializable
    data class NavProfileScreen(
        val shouldOpenGameScreen: Boolean? = null,
        val gameId: String? = null
    ): NavSources()

    /**
     * Unlike the profile screen, customerId and securityCode have no defaults, so callers must
     * pass them, even as null.
     */
    @Serializable
    data class NavResetPasswordScreen(
        val customerId: String?,
        val securityCode: String?,
        val isEmail: Boolean? = false): NavSources()
}
